// Stand-in for two outside start-up helpers the code reaches under one shortened name:
// a(ViewPager) stands in for the bottom-sheet library's set-up of a pager inside a sheet (nothing
// to do here: the sheet stand-in only changes the sheet's height), and b(Context, String) for the
// ads SDK's start, which the ad stand-ins do not need.
package a.a.a.a;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

public class a_2 {

    /** Sheet set-up for a pager: nothing needed. */
    public static void a(ViewPager pager) {
    }

    /** Ads SDK start: nothing to start. */
    public static void b(Context context, String appId) {
    }
}
