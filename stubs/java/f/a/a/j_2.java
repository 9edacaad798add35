// Stand-in for the photo editor library's item gesture helper: a tap on the item (a()) shows or
// hides its border and close button; a tap on the close button removes the item from the editor.
package f.a.a;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class j_2 {
    public final i_2 editor;
    public final FrameLayout border;
    public final ImageView close;
    public final TextView text;
    public final View root;

    public j_2(final i_2 editor, FrameLayout border, ImageView close, TextView text, final View root) {
        this.editor = editor;
        this.border = border;
        this.close = close;
        this.text = text;
        this.root = root;
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This only takes the item out, while the library's close button also keeps it for
                // redo and tells the remove listener.
                editor.b(root);
            }
        });
    }

    /** Tap on the item: toggles its selection frame. */
    public void a() {
        boolean selected = close.getVisibility() == View.VISIBLE;
        close.setVisibility(selected ? View.GONE : View.VISIBLE);
        border.setBackgroundColor(selected ? 0 : 0x40FFFFFF);
    }
}
