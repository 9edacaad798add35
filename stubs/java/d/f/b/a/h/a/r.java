// Stand-in for the mobile ads SDK's internal native-ad image (its drawable in b).
package d.f.b.a.h.a;

import android.graphics.drawable.Drawable;

public class r {

    public Drawable b;
}
