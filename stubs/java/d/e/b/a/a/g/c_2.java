// Stand-in for the material library's circular progress drawable: a plain solid circle.
package d.e.b.a.a.g;

import android.graphics.drawable.GradientDrawable;

public class c_2 extends GradientDrawable {
    public c_2() {
        setShape(OVAL);
        setColor(0xFF3F51B5);
        setSize(48, 48);
    }
}
