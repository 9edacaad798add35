/*
 * Toggles a bottom sheet between STATE_EXPANDED and STATE_COLLAPSED on each tap, going through
 * ViewPagerBottomSheetBehavior from the tapped view's parent.
 */
package app.base;

import android.app.Activity;
import android.view.View;

import biz.laenger.android.vpbs.ViewPagerBottomSheetBehavior;

/**
 * The add bar of an asset sheet: a tap expands the sheet it sits in, or collapses it when it is
 * expanded.
 */
public class AddAssetsClickListener implements View.OnClickListener {
    public Activity activity;

    public AddAssetsClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The tapped view's parent, not the view itself, is what reaches
        // ViewPagerBottomSheetBehavior.b.
        ViewPagerBottomSheetBehavior behavior = ViewPagerBottomSheetBehavior.b((View) v.getParent());
        // Any state other than expanded read from g(), not only collapsed, leads to expanding.
        if (behavior.g() == ViewPagerBottomSheetBehavior.STATE_EXPANDED) {
            behavior.c(ViewPagerBottomSheetBehavior.STATE_COLLAPSED);
        } else {
            behavior.c(ViewPagerBottomSheetBehavior.STATE_EXPANDED);
        }
    }
}
