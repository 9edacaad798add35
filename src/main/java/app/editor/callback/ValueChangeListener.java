package app.editor.callback;

/**
 * Receives slider values and option toggles.
 */
public interface ValueChangeListener {

    void onValueChanged(float value);

    void onOptionChanged(int option, Boolean value);
}
