// Stand-in for the image filter library's hue sub-filter: rotates every colour's hue by the given
// degrees (0 leaves the picture unchanged).
package d.k.a.e.c;

import android.graphics.Bitmap;

import d.k.a.e.b_2;

public class a_2 extends b_2 {
    public final int hue;

    public a_2(int hue) {
        this.hue = hue;
    }

    @Override
    public Bitmap a(Bitmap bitmap) {
        double rad = Math.toRadians(hue);
        float cos = (float) Math.cos(rad);
        float sin = (float) Math.sin(rad);
        // Luminance-preserving rotation about the grey axis.
        float lr = 0.213f, lg = 0.715f, lb = 0.072f;
        float[] m = {
                lr + cos * (1 - lr) - sin * lr, lg - cos * lg - sin * lg, lb - cos * lb + sin * (1 - lb), 0, 0,
                lr - cos * lr + sin * 0.143f, lg + cos * (1 - lg) + sin * 0.140f, lb - cos * lb - sin * 0.283f, 0, 0,
                lr - cos * lr - sin * (1 - lr), lg - cos * lg + sin * lg, lb + cos * (1 - lb) + sin * lb, 0, 0,
                0, 0, 0, 1, 0};
        return apply(bitmap, m);
    }
}
