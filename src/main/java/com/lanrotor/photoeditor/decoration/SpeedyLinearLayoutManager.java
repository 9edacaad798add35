/*
 * LinearLayoutManager whose smooth scroll to a position builds its own scroller, overriding
 * a(DisplayMetrics) with a value that depends on screen density.
 */
package com.lanrotor.photoeditor.decoration;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.s.d.l;

public class SpeedyLinearLayoutManager extends LinearLayoutManager {
        public SpeedyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
            // context is not passed on; orientation and reverseLayout alone configure the layout.
            super(orientation, reverseLayout);
        }

        public SpeedyLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
        }

        @Override
        public void a(RecyclerView recyclerView, RecyclerView.a0 state, final int position) {
            RecyclerView.z smoothScroller = new l(recyclerView.getContext()) {
                @Override
                public PointF a(int targetPosition) {
                    return super.a(targetPosition);
                }

                @Override
                public float a(DisplayMetrics displayMetrics) {
                    // 300 divided by densityDpi, e.g. 300 / 420 ≈ 0.714 at 420 dpi and 300 / 160 =
                    // 1.875 at 160 dpi.
                    return (300f / displayMetrics.densityDpi);
                }
            };
            // The target position goes into field a before the scroller is passed to b.
            smoothScroller.a = position;
            b(smoothScroller);
        }
}
