/*
 * Single callback that delivers a text string to its implementer.
 */
package app.editor.callback;

public interface TextCallback {
    void onTextReceived(String text);
}
