// Stand-in for the photo editor library's brush view: while drawing mode is on, finger strokes are
// drawn onto a transparent bitmap layer the size of the view; a() switches to the eraser, which
// clears strokes instead. Off, it lets touches through.
package ja.burhanrashid52.photoeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.MotionEvent;
import android.view.View;

/**
 * Strokes are painted straight into one bitmap, so unlike the library's brush view, which keeps
 * its drawn paths for undo and redo, strokes here cannot be undone or redone.
 */
public class DrawingLayerView extends View {
    public Bitmap layer;
    public boolean drawingMode;
    public boolean eraser;
    public int brushColor = Color.BLACK;
    public float brushSize = 25f;
    private float lastX;
    private float lastY;

    public DrawingLayerView(Context context) {
        super(context);
    }

    public void setBrushDrawingMode(boolean on) {
        drawingMode = on;
        if (on) {
            eraser = false;
        }
    }

    public void setBrushColor(int color) {
        brushColor = color;
    }

    public void setBrushSize(float size) {
        brushSize = size;
    }

    /** Eraser mode: strokes now clear what was drawn. */
    public void a() {
        drawingMode = true;
        eraser = true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w <= 0 || h <= 0) {
            return;
        }
        Bitmap resized = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        if (layer != null) {
            new Canvas(resized).drawBitmap(layer, 0, 0, null);
        }
        layer = resized;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!drawingMode || layer == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        Canvas canvas = new Canvas(layer);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                canvas.drawPoint(x, y, paint());
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                canvas.drawLine(lastX, lastY, x, y, paint());
                break;
            default:
                break;
        }
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }

    private Paint paint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(brushSize);
        paint.setColor(brushColor);
        if (eraser) {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }
        return paint;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (layer != null) {
            canvas.drawBitmap(layer, 0, 0, null);
        }
    }
}
