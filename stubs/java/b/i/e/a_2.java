// Stand-in for the compatibility library's activity helpers: a(activity, permissions, requestCode) asks
// the system for runtime permissions (API 23 and up); the answer comes to onRequestPermissionsResult.
package b.i.e;

import android.app.Activity;
import android.os.Build;

public class a_2 {
    public static void a(Activity activity, String[] permissions, int requestCode) {
        // Below 23 nothing is reported; the library posts the current grant results to the
        // activity's callback.
        if (Build.VERSION.SDK_INT >= 23) {
            activity.requestPermissions(permissions, requestCode);
        }
    }
}
