// Stand-in for the app-platform options read from the app's resources; nothing is read here.
package d.f.c;

import android.content.Context;

public class c_2 {

    /** The options for the given context. */
    public static c_2 a(Context context) {
        // This is never null here, while the library gives null when the app's resources hold no
        // app id.
        return new c_2();
    }
}
