/*
 * Receives a selection as a string; CollectionPagerAdapter passes it on to AssetsAdapter.
 */
package app.editor.callback;

public interface ItemSelectListener {

    void onSelected(String item);

}
