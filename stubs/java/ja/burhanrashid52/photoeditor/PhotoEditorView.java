// Stand-in for the photo editor library's view: a FrameLayout holding the source picture
// (getSource()), a finger drawing layer on top of it, and the item views the editor adds (kept in
// addedViews). a(task) runs a task (the editor's save) at once.
package ja.burhanrashid52.photoeditor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class PhotoEditorView extends FrameLayout {
    public ImageView source;
    public DrawingLayerView drawingLayer;
    public final List<View> addedViews = new ArrayList<>();

    public PhotoEditorView(Context context) {
        super(context);
        init();
    }

    public PhotoEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PhotoEditorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Only the picture and the drawing layer are built here; the library's view also stacks a
     * filter view over the source picture, which this stub leaves out.
     */
    private void init() {
        source = new ImageView(getContext());
        source.setScaleType(ImageView.ScaleType.FIT_CENTER);
        source.setAdjustViewBounds(true);
        addView(source, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        drawingLayer = new DrawingLayerView(getContext());
        addView(drawingLayer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ImageView getSource() {
        return source;
    }

    public DrawingLayerView getDrawingLayer() {
        return drawingLayer;
    }

    /** Runs the task now, on the caller's thread. */
    public void a(Runnable task) {
        task.run();
    }
}
