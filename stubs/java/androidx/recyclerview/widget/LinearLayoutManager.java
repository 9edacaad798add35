// Stand-in for the recycler-view library's linear layout: tells RecyclerView to lay its items out as a
// column (VERTICAL) or a row (HORIZONTAL), optionally in reverse order, and scrolls smoothly to a
// position with a linear smooth scroller.
package androidx.recyclerview.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PointF;
import android.util.AttributeSet;

import b.s.d.l;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    public int orientation;
    public boolean reverseLayout;

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        this(orientation, reverseLayout);
    }

    public LinearLayoutManager(int orientation, boolean reverseLayout) {
        this.orientation = orientation;
        this.reverseLayout = reverseLayout;
    }

    // Reads android:orientation from the attributes; vertical when it is not set.
    public LinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Reads only orientation; the library also reads reverseLayout and stackFromEnd, so
        // reverseLayout stays false here.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.orientation}, defStyleAttr, defStyleRes);
        this.orientation = a.getInt(0, VERTICAL);
        a.recycle();
    }

    @Override
    public void a(RecyclerView recyclerView, RecyclerView.a0 state, int position) {
        l scroller = new l(recyclerView.getContext());
        scroller.a = position;
        b(scroller);
    }

    // The direction, along this layout's axis, from the current scroll position to the item.
    public PointF computeScrollVectorForPosition(int targetPosition) {
        if (recyclerView == null) {
            return null;
        }
        // Compares pixel offsets and ignores reverseLayout; the library compares positions and
        // flips the sign for a reverse layout.
        int direction = recyclerView.directionTo(targetPosition);
        return orientation == HORIZONTAL ? new PointF(direction, 0) : new PointF(0, direction);
    }
}
