package app.editor.callback;

/**
 * Receives tool colour, opacity and size changes, and edit start and end.
 */
public interface ToolListener {

    void onColorChanged(int colorCode);

    void onOpacityChanged(float opacity);

    void onSizeChanged(float size);

    void onEditStarted();

    void onEditFinished();

}
