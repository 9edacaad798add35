/*
 * Receives ad row clicks, either as a numeric value or as a link string.
 */
package app.ads;

public interface AdClickListener {

    void onPositionClicked(int position);

    void onLinkOpened(String url);


}
