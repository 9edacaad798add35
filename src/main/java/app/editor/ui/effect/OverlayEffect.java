/*
 * Stretches the overlay file to the base picture's size and draws it over a mutable copy, using a
 * paint alpha derived from opacity; the base bitmap itself is never drawn on.
 */
package app.editor.ui.effect;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import d.f.b.a.e.o.q;

import java.io.File;

/**
 * Blends the overlay file at path over a picture: the overlay is stretched to the picture's size
 * and drawn over a copy of it with alpha opacity * 2.55 (opacity in percent).
 */
public class OverlayEffect {
    public String path;

    public OverlayEffect(String path, int unused) {
        this.path = path;
    }

    public Bitmap apply(Context context, Bitmap base, int opacity) {
        Bitmap overlay = q.a(new File(path), 800, 800);
        overlay = Bitmap.createScaledBitmap(overlay, base.getWidth(), base.getHeight(), false);
        Bitmap result = base.copy(Bitmap.Config.ARGB_8888, true);
        Paint paint = new Paint();
        // Examples: opacity 100 gives alpha 255, 50 gives 127 because the cast drops the .5, and 0
        // makes the overlay invisible.
        paint.setAlpha((int) (opacity * 2.55));
        new Canvas(result).drawBitmap(overlay, 0f, 0f, paint);
        return result;
    }
}
