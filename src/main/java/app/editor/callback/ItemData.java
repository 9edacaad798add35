/*
 * Carries a picked asset's file path together with the listener that applies it, so
 * BaseActivity.applyItem can call listener.onSelected(path).
 */
package app.editor.callback;

/**
 * An asset picked from a grid: the listener that applies it and the path of its file.
 */
public class ItemData {
    public ItemSelectListener listener;
    public String path;

    public ItemData(ItemSelectListener listener, String path) {
        this.listener = listener;
        this.path = path;
    }
}
