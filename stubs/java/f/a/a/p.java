// Stand-in for the photo editor library's view ids inside an item view.
package f.a.a;

import android.view.View;

public class p {
    public static final int tvPhotoEditorText = View.generateViewId();
    public static final int imgPhotoEditorClose = View.generateViewId();
    public static final int frmBorder = View.generateViewId();
}
