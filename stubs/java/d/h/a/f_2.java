// Stand-in for the permission library's checker. a(listener, permissions, thread) checks each
// permission: all granted reports granted; otherwise the listener gets the missing ones (rationale)
// with a token, the system is asked for them once (Activity.requestPermissions) and they are
// reported as denied now.
package d.h.a;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import d.h.a.o.e_2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class f_2 {
    public static final int REQUEST_CODE = 42;
    public WeakReference<Context> a;

    public f_2(Context context, a_2 service, g_2 provider) {
        a = new WeakReference<>(context);
    }

    /** Replaces the context the checks use. */
    public void a(Context context) {
        a = new WeakReference<>(context);
    }

    public void a(final d.h.a.o.f.b_2 listener, List<String> permissions, h_2 thread) throws d_2 {
        if (permissions == null || permissions.isEmpty()) {
            throw new d_2("No permissions requested", d.h.a.o.a_2.NO_PERMISSIONS_REQUESTED);
        }
        final Context context = a.get();
        if (context == null) {
            throw new d_2("No context to check permissions with", d.h.a.o.a_2.NO_CONTEXT);
        }
        final List<String> missing = new ArrayList<>();
        List<e_2> requests = new ArrayList<>();
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
                requests.add(new e_2(permission));
            }
        }
        if (missing.isEmpty()) {
            listener.a(new k(true));
            return;
        }
        l token = new l(new Runnable() {
            @Override
            public void run() {
                if (context instanceof Activity) {
                    ((Activity) context).requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
                }
                // Denied is reported at once, without waiting for the user's answer as the library
                // does.
                listener.a(new k(false));
            }
        });
        // Every missing permission goes to the rationale callback here, while the library passes
        // only those that need a rationale.
        listener.a(requests, token);
        // A listener that does not continue the token still gets its answer.
        token.a();
    }
}
