package app.editor.callback;

import app.editor.result.ResultItem;

/**
 * Receives one ResultItem.
 */
public interface ResultCallback {
    void onResult(ResultItem item);
}
