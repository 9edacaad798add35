// Stand-in for the image loading library's entry point: c_2.a(Context) gives a loader whose b()
// starts a bitmap request (j_2) bound to that context.
package d.c.a;

import android.content.Context;

public class c_2 {
    public final Context context;

    public c_2(Context context) {
        this.context = context;
    }

    public static c_2 a(Context context) {
        return new c_2(context);
    }

    /** A new bitmap request. */
    public j_2 b() {
        return new j_2(context);
    }
}
