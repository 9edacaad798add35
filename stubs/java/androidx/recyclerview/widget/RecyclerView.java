// Stand-in for the list widget of the recycler-view library: a FrameLayout holding a ScrollView (or a
// HorizontalScrollView for a horizontal LinearLayoutManager) around a LinearLayout. On every data change
// it makes and binds one holder per item (no recycling) and lays the item views out as a column, a row,
// or rows of spanCount cells, with the item decorations' offsets added to each item's margins.
package androidx.recyclerview.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends FrameLayout {

    public static final int NO_POSITION = -1;

    public Adapter adapter;
    public LayoutManager layoutManager;
    public final List<ItemDecoration> decorations = new ArrayList<>();
    public final a0 state = new a0();
    // The holders of the items now shown, in adapter order.
    public final List<ViewHolder> holders = new ArrayList<>();

    // The inner scroll view (ScrollView or HorizontalScrollView, both FrameLayouts) and its one child.
    public FrameLayout scrollView;
    public LinearLayout content;
    public boolean scrollHorizontal;
    public boolean nestedScrolling;

    // A data change asked for while a pass runs sets bindAgain instead of starting a nested pass.
    public boolean binding;
    public boolean bindAgain;

    // A smooth scroll asked for before its target item is laid out waits here for onLayout.
    public z pendingScroll;
    public ObjectAnimator scrollAnimator;

    public RecyclerView(Context context) {
        super(context);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setLayoutManager(LayoutManager layout) {
        if (layoutManager != null) {
            layoutManager.recyclerView = null;
        }
        layoutManager = layout;
        if (layout != null) {
            // Nothing stops one layout manager from serving two views here; the library throws
            // IllegalArgumentException when it is already attached to another view.
            layout.recyclerView = this;
        }
        if (adapter != null) {
            dataChanged();
        }
    }

    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    public void setAdapter(Adapter newAdapter) {
        if (adapter != null) {
            adapter.b_4.recyclerViews.remove(this);
        }
        adapter = newAdapter;
        if (newAdapter != null) {
            newAdapter.b_4.recyclerViews.add(this);
        }
        dataChanged();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void addItemDecoration(ItemDecoration decoration) {
        decorations.add(decoration);
        if (adapter != null) {
            dataChanged();
        }
    }

    // Every pass measures all items, so a fixed size changes nothing here.
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    // Items are rebuilt without animation; the animator is not used.
    public void setItemAnimator(ItemAnimator animator) {
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        super.setNestedScrollingEnabled(enabled);
        nestedScrolling = enabled;
        if (scrollView != null) {
            scrollView.setNestedScrollingEnabled(enabled);
        }
    }

    public int getChildAdapterPosition(View child) {
        for (ViewHolder holder : holders) {
            if (holder.itemView == child) {
                return holder.position;
            }
        }
        // A view not held here gives NO_POSITION; the library throws IllegalArgumentException for
        // a view whose parent is another view.
        return NO_POSITION;
    }

    public void smoothScrollToPosition(int position) {
        if (layoutManager != null) {
            layoutManager.a(this, state, position);
        }
    }

    // Rebuilds every item; a call made while a pass runs (from a bind) runs one more pass afterwards.
    public void dataChanged() {
        // The rebuild runs at once, inside notifyDataSetChanged; the library only marks its items
        // changed and rebinds them on the next layout pass.
        if (binding) {
            bindAgain = true;
            return;
        }
        binding = true;
        try {
            do {
                bindAgain = false;
                fill();
            } while (bindAgain);
        } finally {
            binding = false;
        }
    }

    @SuppressWarnings("unchecked")
    public void fill() {
        // With no layout manager the items still show as a column; the library skips layout and
        // shows nothing.
        boolean horizontal = layoutManager instanceof LinearLayoutManager
                && ((LinearLayoutManager) layoutManager).orientation == LinearLayoutManager.HORIZONTAL;
        boolean reverse = layoutManager instanceof LinearLayoutManager && ((LinearLayoutManager) layoutManager).reverseLayout;
        int spanCount = layoutManager instanceof GridLayoutManager ? ((GridLayoutManager) layoutManager).spanCount : 1;
        makeScrollView(horizontal);

        for (ViewHolder old : holders) {
            old.position = NO_POSITION;
        }
        holders.clear();
        // Item views sit inside content, not directly under this view as in the library, so this
        // view's getChildCount and getChildAt see only the scroll view.
        content.removeAllViews();
        if (adapter == null) {
            return;
        }

        Context context = getContext();
        LinearLayout row = null;
        // The count is read again on each step, since a bind may change the adapter's items.
        for (int position = 0; position < adapter.getItemCount(); position++) {
            state.itemCount = adapter.getItemCount();
            ViewHolder holder = adapter.onCreateViewHolder(this, adapter.getItemViewType(position));
            holder.position = position;
            holders.add(holder);
            adapter.onBindViewHolder(holder, position);

            View itemView = holder.itemView;
            ViewGroup.LayoutParams own = itemView.getLayoutParams();
            int width = own != null ? own.width : ViewGroup.LayoutParams.WRAP_CONTENT;
            int height = own != null ? own.height : ViewGroup.LayoutParams.WRAP_CONTENT;
            Rect margins = new Rect();
            if (own instanceof MarginLayoutParams) {
                MarginLayoutParams m = (MarginLayoutParams) own;
                margins.set(m.leftMargin, m.topMargin, m.rightMargin, m.bottomMargin);
            }
            state.itemCount = adapter.getItemCount();
            Rect offsets = new Rect();
            for (ItemDecoration decoration : decorations) {
                offsets.set(0, 0, 0, 0);
                decoration.getItemOffsets(offsets, itemView, this, state);
                margins.left += offsets.left;
                margins.top += offsets.top;
                margins.right += offsets.right;
                margins.bottom += offsets.bottom;
            }

            if (spanCount <= 1) {
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, height);
                lp.setMargins(margins.left, margins.top, margins.right, margins.bottom);
                if (reverse) {
                    content.addView(itemView, 0, lp);
                } else {
                    content.addView(itemView, lp);
                }
            } else {
                // A grid ignores reverseLayout here, unlike the library's grid, which honours it.
                if (position % spanCount == 0 || row == null) {
                    row = new LinearLayout(context);
                    row.setOrientation(LinearLayout.HORIZONTAL);
                    row.setWeightSum(spanCount);
                    content.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
                FrameLayout cell = new FrameLayout(context);
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, height);
                lp.setMargins(margins.left, margins.top, margins.right, margins.bottom);
                cell.addView(itemView, lp);
                row.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            }
        }
        state.itemCount = adapter.getItemCount();
    }

    // Makes the inner scroll view and its content the first time, and again when the orientation changes.
    public void makeScrollView(boolean horizontal) {
        if (scrollView != null && scrollHorizontal == horizontal) {
            return;
        }
        if (scrollView != null) {
            removeView(scrollView);
        }
        Context context = getContext();
        content = new LinearLayout(context);
        if (horizontal) {
            scrollView = new HorizontalScrollView(context);
            content.setOrientation(LinearLayout.HORIZONTAL);
            scrollView.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            scrollView = new ScrollView(context);
            content.setOrientation(LinearLayout.VERTICAL);
            scrollView.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        scrollView.setNestedScrollingEnabled(nestedScrolling);
        scrollHorizontal = horizontal;
        addView(scrollView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public View viewAt(int position) {
        for (ViewHolder holder : holders) {
            if (holder.position == position) {
                return holder.itemView;
            }
        }
        return null;
    }

    // The item's start (left or top) inside the scrolled content.
    public int startInContent(View view) {
        int start = 0;
        View v = view;
        while (v != null && v != content) {
            start += scrollHorizontal ? v.getLeft() : v.getTop();
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        return start;
    }

    // -1 when the item lies before the current scroll position, 1 otherwise.
    public int directionTo(int position) {
        View view = viewAt(position);
        if (view == null || scrollView == null) {
            return 1;
        }
        int current = scrollHorizontal ? scrollView.getScrollX() : scrollView.getScrollY();
        return startInContent(view) < current ? -1 : 1;
    }

    // Called by LayoutManager.b(z): scrolls, animated, until the item z.a is fully in view.
    public void startSmoothScroll(z scroller) {
        scroller.recyclerView = this;
        View view = viewAt(scroller.a);
        if (view == null) {
            return;
        }
        if (!view.isLaidOut() || view.isLayoutRequested()) {
            pendingScroll = scroller;
            requestLayout();
            return;
        }
        animateScroll(scroller, view);
    }

    public void animateScroll(z scroller, View view) {
        int start = startInContent(view);
        int size = scrollHorizontal ? view.getWidth() : view.getHeight();
        int viewport = scrollHorizontal ? scrollView.getWidth() : scrollView.getHeight();
        int contentSize = scrollHorizontal ? content.getWidth() : content.getHeight();
        int current = scrollHorizontal ? scrollView.getScrollX() : scrollView.getScrollY();
        int to = current;
        if (start < current) {
            to = start;
        } else if (start + size > current + viewport) {
            to = start + size - viewport;
        }
        to = Math.max(0, Math.min(to, contentSize - viewport));
        if (scrollAnimator != null) {
            scrollAnimator.cancel();
        }
        if (to == current) {
            return;
        }
        scrollAnimator = ObjectAnimator.ofInt(scrollView, scrollHorizontal ? "scrollX" : "scrollY", current, to);
        // The duration is the linear time for the whole distance; the library's final approach
        // uses the longer deceleration time with a DecelerateInterpolator.
        scrollAnimator.setDuration(scroller.calculateTimeForScrolling(Math.abs(to - current)));
        scrollAnimator.start();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (pendingScroll != null) {
            z scroller = pendingScroll;
            pendingScroll = null;
            View view = viewAt(scroller.a);
            if (view != null) {
                animateScroll(scroller, view);
            }
        }
    }

    public static abstract class Adapter<VH extends ViewHolder> {
        // The list of views showing this adapter; b() rebuilds them all.
        public final Observers b_4 = new Observers();

        public abstract int getItemCount();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public int getItemViewType(int position) {
            return 0;
        }

        public final void notifyDataSetChanged() {
            b_4.b();
        }
    }

    public static class Observers {
        public final List<RecyclerView> recyclerViews = new ArrayList<>();

        public void b() {
            for (RecyclerView recyclerView : new ArrayList<>(recyclerViews)) {
                recyclerView.dataChanged();
            }
        }
    }

    public static abstract class ViewHolder {
        public final View itemView;
        public int position = NO_POSITION;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return position;
        }
    }

    public static abstract class ItemDecoration {
        // The base sets no offsets: it zeroes the rect.
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            // Only offsets are used here; decorations are never asked to draw, unlike the library,
            // which calls onDraw and onDrawOver.
            outRect.set(0, 0, 0, 0);
        }
    }

    public static class State {
        public int itemCount;

        public int getItemCount() {
            return itemCount;
        }
    }

    public static class a0 extends State {
    }

    public static abstract class ItemAnimator {
    }

    public static abstract class LayoutManager {
        public RecyclerView recyclerView;

        // Scroll smoothly to a position; the linear layout builds a scroller and hands it to b(z).
        public void a(RecyclerView recyclerView, a0 state, int position) {
        }

        // Starts a smooth scroller on the view this layout belongs to.
        public void b(z scroller) {
            if (recyclerView != null) {
                recyclerView.startSmoothScroll(scroller);
            }
        }
    }

    // A smooth scroller; field a is the target position.
    public static abstract class z {
        public int a = NO_POSITION;
        public RecyclerView recyclerView;

        // The direction to scroll in to reach the target.
        public abstract PointF a(int targetPosition);

        // Milliseconds to scroll dx pixels.
        public abstract int calculateTimeForScrolling(int dx);
    }
}
