/*
 * Drives an arrow ImageView from sheet state changes: the (View, int) overload starts the stored
 * RotateAnimation on STATE_EXPANDED and clears it on STATE_COLLAPSED, and the slide-offset
 * overload does nothing.
 */
package app.base;

import android.content.Context;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import biz.laenger.android.vpbs.ViewPagerBottomSheetBehavior;

/**
 * Turns the add arrow of an asset sheet: the half-turn plays and stays when the sheet expands,
 * and the arrow returns upright when it collapses.
 */
public class ArrowRotateCallback extends ViewPagerBottomSheetBehavior.a_2 {
    public Context context;
    public RotateAnimation rotation;
    public ImageView arrow;

    public ArrowRotateCallback(Context context, RotateAnimation rotation, ImageView arrow) {
        this.context = context;
        this.rotation = rotation;
        this.arrow = arrow;
        // Fill-after keeps the arrow at the animation's end angle instead of snapping back once
        // the animation finishes.
        this.rotation.setFillAfter(true);
    }

    @Override
    public void a(View sheet, int newState) {
        if (newState == ViewPagerBottomSheetBehavior.STATE_EXPANDED) {
            arrow.startAnimation(rotation);
        } else if (newState == ViewPagerBottomSheetBehavior.STATE_COLLAPSED) {
            // Clearing the animation returns the arrow to its unrotated pose; every other state
            // leaves the arrow as it is.
            arrow.clearAnimation();
        }
    }

    @Override
    public void a(View sheet, float slideOffset) {
    }
}
