// Stand-in for the material library's progress drawable used on the splash screen: a plain solid
// circle.
package d.e.b.a.a.g;

import android.graphics.drawable.GradientDrawable;

public class o extends GradientDrawable {
    public o() {
        setShape(OVAL);
        setColor(0xFFFFFFFF);
        setSize(48, 48);
    }
}
