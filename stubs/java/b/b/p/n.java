// Stand-in for the compatibility library's image view base class: a plain android.widget.ImageView.
package b.b.p;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class n extends ImageView {
    public n(Context context) {
        super(context);
    }

    public n(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public n(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
