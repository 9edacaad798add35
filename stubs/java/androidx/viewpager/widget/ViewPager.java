// Stand-in for the view-pager library's pager: a FrameLayout showing one page of its adapter at a
// time. Going to a page removes the old page (destroyItem), makes the new one (instantiateItem) and
// tells the listeners: state settling, page selected, scrolled to it, state idle.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ViewPager extends FrameLayout {
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    // Page listener: a(state) scroll state changed, a(position, offset, offsetPixels) scrolled,
    // b(position) page selected.
    public interface j_2 {
        void a(int state);

        void a(int position, float positionOffset, int positionOffsetPixels);

        void b(int position);
    }

    public PagerAdapter adapter;
    public int currentItem;
    // Key object of the page shown, null when none.
    public Object currentKey;
    public int currentKeyPosition;
    public int offscreenPageLimit = 1;
    public final List<j_2> listeners = new ArrayList<>();
    public boolean populating;

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter newAdapter) {
        if (adapter != null) {
            removePage();
            adapter.viewPager = null;
        }
        adapter = newAdapter;
        currentItem = 0;
        if (newAdapter != null) {
            newAdapter.viewPager = this;
            showPage();
        }
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    // Only the current page is kept; the limit is remembered.
    public void setOffscreenPageLimit(int limit) {
        // Stored as given; the library raises a limit below 1 to 1.
        offscreenPageLimit = limit;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void a(j_2 listener) {
        listeners.add(listener);
    }

    // Goes to page item; smooth moves report the settling state first and the idle state last.
    public void a(int item, boolean smoothScroll) {
        if (adapter == null || adapter.getCount() <= 0) {
            return;
        }
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        if (item == currentItem && currentKey != null) {
            return;
        }
        // Everything is reported at once, with one scroll call at offset 0; the library reports
        // SETTLING, then scroll steps through an animation, then IDLE when it ends.
        if (smoothScroll) {
            for (j_2 listener : new ArrayList<>(listeners)) {
                listener.a(SCROLL_STATE_SETTLING);
            }
        }
        currentItem = item;
        showPage();
        for (j_2 listener : new ArrayList<>(listeners)) {
            listener.b(item);
        }
        for (j_2 listener : new ArrayList<>(listeners)) {
            listener.a(item, 0f, 0);
        }
        if (smoothScroll) {
            for (j_2 listener : new ArrayList<>(listeners)) {
                listener.a(SCROLL_STATE_IDLE);
            }
        }
    }

    // The adapter's data changed: the current page is made again (on the last page if it shrank).
    public void dataSetChanged() {
        // Always remakes the page, where the library keeps a page whose getItemPosition is
        // POSITION_UNCHANGED, the default.
        removePage();
        if (adapter.getCount() > 0) {
            currentItem = Math.max(0, Math.min(currentItem, adapter.getCount() - 1));
        } else {
            currentItem = 0;
        }
        showPage();
    }

    public void removePage() {
        if (currentKey == null) {
            return;
        }
        adapter.startUpdate(this);
        adapter.destroyItem(this, currentKeyPosition, currentKey);
        adapter.finishUpdate(this);
        currentKey = null;
    }

    public void showPage() {
        removePage();
        if (adapter.getCount() <= 0) {
            return;
        }
        populating = true;
        try {
            adapter.startUpdate(this);
            currentKey = adapter.instantiateItem(this, currentItem);
            currentKeyPosition = currentItem;
            // setPrimaryItem is never called; the library calls it on the current page before
            // finishUpdate.
            adapter.finishUpdate(this);
        } finally {
            populating = false;
        }
        for (int i = 0; i < getChildCount(); i++) {
            showIfCurrent(getChildAt(i));
        }
    }

    public void showIfCurrent(View child) {
        boolean current = adapter.isViewFromObject(child, currentKey);
        child.setVisibility(current ? View.VISIBLE : View.GONE);
    }

    // A page view added later (for example by a fragment transaction) is shown only if it is the current page's.
    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (!populating && currentKey != null) {
            showIfCurrent(child);
        }
    }
}
