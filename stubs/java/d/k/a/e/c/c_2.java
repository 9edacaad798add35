// Stand-in for the image filter library's saturation sub-filter: 1 leaves the picture unchanged,
// 0 makes it grey, above 1 strengthens the colours.
package d.k.a.e.c;

import android.graphics.Bitmap;

import d.k.a.e.b_2;

public class c_2 extends b_2 {
    public final float saturation;

    public c_2(float saturation) {
        this.saturation = saturation;
    }

    @Override
    public Bitmap a(Bitmap bitmap) {
        float s = saturation;
        float lr = 0.213f * (1 - s), lg = 0.715f * (1 - s), lb = 0.072f * (1 - s);
        float[] m = {
                lr + s, lg, lb, 0, 0,
                lr, lg + s, lb, 0, 0,
                lr, lg, lb + s, 0, 0,
                0, 0, 0, 1, 0};
        return apply(bitmap, m);
    }
}
