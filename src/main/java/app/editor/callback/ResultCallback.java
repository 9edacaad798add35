package app.editor.callback;

/**
 * Receives one filter.
 */
public interface ResultCallback {
    void onResult(d.k.a.e.a_2 item);
}
