// Stand-in for the recycler-view library's linear smooth scroller: asks the linear layout for the
// direction to the target, and scrolls at a speed given in milliseconds per pixel by a(DisplayMetrics).
package b.s.d;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class l extends RecyclerView.z {
    public Context context;

    public l(Context context) {
        this.context = context;
    }

    @Override
    public PointF a(int targetPosition) {
        if (recyclerView != null && recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) recyclerView.getLayoutManager()).computeScrollVectorForPosition(targetPosition);
        }
        return null;
    }

    // Milliseconds per pixel: 25 ms per inch.
    public float a(DisplayMetrics displayMetrics) {
        return 25f / displayMetrics.densityDpi;
    }

    @Override
    public int calculateTimeForScrolling(int dx) {
        return (int) Math.ceil(Math.abs(dx) * a(context.getResources().getDisplayMetrics()));
    }
}
