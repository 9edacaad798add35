package app.editor.callback;

/**
 * Receives hue, brightness and saturation changes, and edit start and end.
 */
public interface ToolListener {

    void onHueChanged(int hue);

    void onBrightnessChanged(float brightness);

    void onSaturationChanged(float saturation);

    void onEditStarted();

    void onEditFinished();

}
