// Stand-in for the compatibility library's popup menu, on android.widget.PopupMenu: a is the context,
// b_4 the menu to fill, c.d() shows it, and a tapped item goes to the listener in d.
package b.b.p;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

public class q0 {
    public interface b_2 {
        boolean onMenuItemClick(MenuItem item);
    }

    public Context a;
    public Menu b_4;
    public Popup c;
    public b_2 d;

    public q0(Context context, View anchor) {
        a = context;
        c = new Popup(context, anchor);
        b_4 = c.getMenu();
        c.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                return d != null && d.onMenuItemClick(item);
            }
        });
    }

    public static class Popup extends PopupMenu {
        public Popup(Context context, View anchor) {
            super(context, anchor);
        }

        public void d() {
            show();
        }
    }
}
