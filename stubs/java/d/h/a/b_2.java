// Stand-in for the permission library's builder: b_2(activity).a(permissions...), listener in b,
// then a() checks the permissions through the shared checker e and reports to the listener.
package d.h.a;

import android.app.Activity;

import java.util.Arrays;
import java.util.List;

public class b_2 {
    /** The shared checker, made on first use. */
    public static f_2 e;
    public final Activity activity;
    public List<String> permissions;
    public d.h.a.o.f.b_2 b;

    public b_2(Activity activity) {
        this.activity = activity;
    }

    public b_2 a(String... permissions) {
        this.permissions = Arrays.asList(permissions);
        return this;
    }

    /** Checks the permissions and reports to b. */
    public void a() {
        if (e == null) {
            e = new f_2(activity, new a_2(), new g_2());
        } else {
            e.a(activity);
        }
        try {
            e.a(b, permissions, new h_2());
        } catch (d_2 ignored) {
            // Nothing was asked for; nothing to report.
        }
    }
}
