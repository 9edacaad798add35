// Stand-in for the view-pager bottom sheet library's behaviour: one behaviour per sheet view. The
// collapsed state shows only the peek height of the sheet (its layout height is set to it), the
// expanded state gives the sheet back the height its layout asked for, and the callback hears of
// every change of state.
package biz.laenger.android.vpbs;

import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public class ViewPagerBottomSheetBehavior {

    public static final int STATE_EXPANDED = 3;
    public static final int STATE_COLLAPSED = 4;

    /**
     * Told of the sheet's changes: a(View, int) with the new state, a(View, float) with the
     * slide offset (0 collapsed, 1 expanded).
     */
    public static abstract class a_2 {
        public abstract void a(View bottomSheet, int newState);

        public abstract void a(View bottomSheet, float slideOffset);
    }

    private static final WeakHashMap<View, ViewPagerBottomSheetBehavior> behaviours = new WeakHashMap<>();

    private final WeakReference<View> sheet;
    private final int fullHeight;
    private int state = STATE_COLLAPSED;
    /** -1 until a peek height is set: the collapsed sheet then keeps its height. */
    private int peekHeight = -1;
    private a_2 callback;

    private ViewPagerBottomSheetBehavior(View view) {
        sheet = new WeakReference<>(view);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        fullHeight = params != null ? params.height : ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /** The behaviour of the given sheet view, made on the first call. */
    public static ViewPagerBottomSheetBehavior b(View view) {
        ViewPagerBottomSheetBehavior behaviour = behaviours.get(view);
        if (behaviour == null) {
            behaviour = new ViewPagerBottomSheetBehavior(view);
            behaviours.put(view, behaviour);
        }
        return behaviour;
    }

    /** Sets the state (STATE_COLLAPSED or STATE_EXPANDED). */
    public void c(int newState) {
        // One slide call and one state call per change, with no animation; the library's behaviour
        // reports a series of slide offsets and passes through a settling state while the sheet
        // moves.
        boolean changed = newState != state;
        state = newState;
        applyHeight();
        View view = sheet.get();
        if (changed && callback != null && view != null) {
            callback.a(view, state == STATE_EXPANDED ? 1f : 0f);
            callback.a(view, state);
        }
    }

    /** Sets the peek height in pixels. */
    public void b(int height) {
        peekHeight = height;
        applyHeight();
    }

    /** The current state. */
    public int g() {
        return state;
    }

    /** Sets the callback. */
    public void a(a_2 newCallback) {
        callback = newCallback;
    }

    private void applyHeight() {
        View view = sheet.get();
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            return;
        }
        int height;
        if (state == STATE_EXPANDED) {
            height = fullHeight;
        } else if (peekHeight >= 0) {
            height = peekHeight;
        } else {
            return;
        }
        // Resizes the sheet through its layout height, whereas the library keeps the sheet's
        // height and moves its top edge within the parent layout.
        if (params.height != height) {
            params.height = height;
            view.setLayoutParams(params);
        }
    }
}
