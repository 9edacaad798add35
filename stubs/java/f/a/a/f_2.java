// Stand-in for the photo editor library's item touch listener: dragging moves the view it is set
// on; a tap (no drag) is handed to the gesture helper p.
package f.a.a;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class f_2 implements View.OnTouchListener {
    public j_2 p;
    private float downX;
    private float downY;
    private float lastX;
    private float lastY;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        float x = event.getRawX();
        float y = event.getRawY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                break;
            // This only moves the item, while the library's touch listener also scales and rotates
            // it with two fingers.
            case MotionEvent.ACTION_MOVE:
                view.setTranslationX(view.getTranslationX() + x - lastX);
                view.setTranslationY(view.getTranslationY() + y - lastY);
                break;
            case MotionEvent.ACTION_UP:
                int slop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
                if (p != null && Math.abs(x - downX) < slop && Math.abs(y - downY) < slop) {
                    p.a();
                }
                break;
            default:
                break;
        }
        lastX = x;
        lastY = y;
        return true;
    }
}
