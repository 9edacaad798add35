/*
 * Passed into each page's AssetsAdapter; it receives the chosen ItemData.
 */
package app.editor.callback;

public interface ItemChosenCallback {
    void onItemChosen(ItemData item);
}
