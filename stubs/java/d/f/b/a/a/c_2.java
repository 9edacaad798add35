// Stand-in for the mobile ads SDK's ad loader: loading does nothing, so no ad ever fills.
package d.f.b.a.a;

import android.content.Context;

public class c_2 {

    public c_2(Context context, Object built) {
    }

    /** Loads an ad for the request: does nothing. */
    public void a(d_2 request) {
    }
}
