// Stand-in for the photo editor library's save task: run() draws the whole edit (picture, drawing
// layer, added items without their selection frames) into one bitmap the size of the source
// picture and hands it to the listener. Laid out, the view hierarchy is drawn mapped onto the
// picture; not laid out (size 0), the picture alone is copied.
package f.a.a;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import ja.burhanrashid52.photoeditor.PhotoEditorView;

public class l implements Runnable {
    public final i_2 editor;
    public final h_2 listener;

    public l(i_2 editor, h_2 listener) {
        this.editor = editor;
        this.listener = listener;
    }

    @Override
    public void run() {
        Bitmap result;
        try {
            result = save();
        } catch (Exception e) {
            listener.a(e);
            return;
        }
        listener.a(result);
    }

    private Bitmap save() {
        PhotoEditorView view = editor.c;
        ImageView source = view.getSource();
        Drawable drawable = source.getDrawable();
        Bitmap picture = drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
        int width = picture != null ? picture.getWidth() : view.getWidth();
        int height = picture != null ? picture.getHeight() : view.getHeight();
        if (width <= 0 || height <= 0) {
            throw new IllegalStateException("Nothing to save");
        }
        for (View item : view.addedViews) {
            item.findViewById(p.imgPhotoEditorClose).setVisibility(View.GONE);
            item.findViewById(p.frmBorder).setBackgroundColor(0);
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        if (view.getWidth() > 0 && view.getHeight() > 0) {
            if (picture != null) {
                // View coordinates to picture pixels: undo where the ImageView draws the picture.
                Matrix toView = new Matrix(source.getImageMatrix());
                toView.postTranslate(source.getLeft() + source.getPaddingLeft(), source.getTop() + source.getPaddingTop());
                Matrix toPicture = new Matrix();
                if (toView.invert(toPicture)) {
                    canvas.scale(width / (float) drawable.getIntrinsicWidth(), height / (float) drawable.getIntrinsicHeight());
                    canvas.concat(toPicture);
                }
            }
            view.draw(canvas);
        } else {
            // Never laid out: nothing was drawn on it and its items have no size yet.
            canvas.drawBitmap(picture, 0, 0, null);
        }
        return result;
    }
}
