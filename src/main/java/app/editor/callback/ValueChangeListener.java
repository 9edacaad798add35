package app.editor.callback;

/**
 * Receives brush size and colour changes.
 */
public interface ValueChangeListener {

    void onBrushSizeChanged(float size);

    void onBrushColorChanged(int color, Boolean eraserOn);
}
