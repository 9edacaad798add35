/*
 * Draws the border file at path over the picture handed to the bitmap overload of a, then shows
 * the result in the editor preview; the exception overload only prints the trace.
 */
package app.base;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.lanrotor.photoeditor.activity.BorderActivity;

import d.f.b.a.e.o.q;

import f.a.a.h_2;

import java.io.File;

/**
 * Receives the editor's current picture and draws the border file at path over it, scaled to the
 * picture's size, then shows the result.
 */
public class PathLoadCallback implements h_2 {
    public BorderActivity activity;
    public String path;

    public PathLoadCallback(BorderActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void a(Bitmap bitmap) {
        Bitmap border = q.a(new File(path), 800, 800);
        // Stretching the border to the picture's exact size makes it cover the picture edge to
        // edge from 0,0; false skips filtering.
        border = Bitmap.createScaledBitmap(border, bitmap.getWidth(), bitmap.getHeight(), false);
        // The incoming bitmap is not drawn on; a mutable ARGB_8888 copy takes the border instead.
        Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        new Canvas(result).drawBitmap(border, 0f, 0f, null);
        activity.editorPreview.getSource().setImageBitmap(result);
    }

    @Override
    public void a(Exception e) {
        e.printStackTrace();
    }
}
