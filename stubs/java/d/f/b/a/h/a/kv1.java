// Stand-in for the mobile ads SDK's internal client registry: kv1.i.b.a(...) makes an ad-loader
// builder.
package d.f.b.a.h.a;

import android.content.Context;

public class kv1 {

    /** Makes loader builders. */
    public static class a_2 {
        /**
         * All three arguments are ignored here, while the SDK's builder ties its loader to that
         * context and ad unit.
         */
        public rv1 a(Context context, String adUnitId, w7 adapterCreator) {
            return new rv1();
        }
    }

    public static final kv1 i = new kv1();

    public final a_2 b = new a_2();
}
