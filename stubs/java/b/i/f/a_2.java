// Stand-in for the compatibility library's context helpers: a(context, permission) checks whether this
// process holds the permission (PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED).
package b.i.f;

import android.content.Context;
import android.os.Process;

public class a_2 {
    public static int a(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
