/*
 * Single callback that reports a chosen index as an int.
 */
package app.editor.callback;

public interface IndexCallback {
    void onIndexSelected(int index);
}
