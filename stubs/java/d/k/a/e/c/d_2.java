// Stand-in for the image filter library's brightness sub-filter: multiplies each colour channel
// (1 leaves the picture unchanged).
package d.k.a.e.c;

import android.graphics.Bitmap;

import d.k.a.e.b_2;

public class d_2 extends b_2 {
    public final float brightness;

    public d_2(float brightness) {
        this.brightness = brightness;
    }

    @Override
    public Bitmap a(Bitmap bitmap) {
        float b = brightness;
        float[] m = {
                b, 0, 0, 0, 0,
                0, b, 0, 0, 0,
                0, 0, b, 0, 0,
                0, 0, 0, 1, 0};
        return apply(bitmap, m);
    }
}
