// Stand-in for the image filter library's sub-filter: a(bitmap) filters a mutable bitmap in place
// and returns it (an immutable one gives a filtered mutable copy). apply() runs a 4x5 colour
// matrix over the pixels in Java.
package d.k.a.e;

import android.graphics.Bitmap;

public abstract class b_2 {
    public abstract Bitmap a(Bitmap bitmap);

    /** Applies a 4x5 colour matrix (rows R, G, B, A; offsets in 0..255) to every pixel. */
    public static Bitmap apply(Bitmap bitmap, float[] m) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            float a = c >>> 24;
            float r = (c >> 16) & 0xff;
            float g = (c >> 8) & 0xff;
            float b = c & 0xff;
            int nr = clamp(m[0] * r + m[1] * g + m[2] * b + m[3] * a + m[4]);
            int ng = clamp(m[5] * r + m[6] * g + m[7] * b + m[8] * a + m[9]);
            int nb = clamp(m[10] * r + m[11] * g + m[12] * b + m[13] * a + m[14]);
            int na = clamp(m[15] * r + m[16] * g + m[17] * b + m[18] * a + m[19]);
            pixels[i] = (na << 24) | (nr << 16) | (ng << 8) | nb;
        }
        Bitmap result = bitmap.isMutable() ? bitmap : Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    private static int clamp(float value) {
        return value < 0 ? 0 : value > 255 ? 255 : Math.round(value);
    }
}
