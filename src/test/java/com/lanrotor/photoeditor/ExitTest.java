/*
 * Drives the exit screen the way a user reaches it: home is built through the splash, the back key
 * is pressed on home, and the intent home starts is used to build the exit activity. Each test
 * then acts on that screen and reads what it finished or started through the activity shadow. The
 * helper empties the exit screen's started-activity queue before returning, so a later
 * getNextStartedActivity sees only what the test's own tap or key caused.
 */
package com.lanrotor.photoeditor;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.foto.editor.photoeditor.eddit.photopic.R;
import com.lanrotor.photoeditor.Utils.CircularImageView;
import com.lanrotor.photoeditor.activity.ExitActivity;
import com.lanrotor.photoeditor.activity.SelectionActivity;

import app.promo.DialogHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The exit screen, opened by the back key on the home screen. */
@RunWith(RobolectricTestRunner.class)
public class ExitTest {

    @Before
    public void setUp() {
        TestSupport.freshStart();
    }

    /** Home, then back: the exit screen built from the intent home sends. */
    private static ExitActivity exit() {
        SelectionActivity home = HomeTest.home();
        home.onBackPressed();
        // Checked before the intent is read, so the test fails if home stays open behind the exit
        // screen.
        assertTrue(home.isFinishing());
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(ExitActivity.class.getName(), intent.getComponent().getClassName());
        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class, intent).setup().get();
        // Drops anything the exit screen started while being set up; without this, the yes test's
        // assertNull and the other tests' reads could pick up a start from setup.
        shadowOf(exit).clearNextStartedActivities();
        return exit;
    }

    @Test
    public void yesClosesTheExitScreen() {
        ExitActivity exit = exit();
        exit.findViewById(R.id.yes).performClick();
        assertTrue(exit.isFinishing());
        assertNull(shadowOf(exit).getNextStartedActivity());
    }

    @Test
    public void noOpensTheHomeScreen() {
        ExitActivity exit = exit();
        exit.findViewById(R.id.no).performClick();
        assertEquals(SelectionActivity.class.getName(), shadowOf(exit).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void secondBackWithinTwoSecondsCloses() {
        ExitActivity exit = exit();
        // Trace: the first back at time 0 opens a two-second window. The second press comes 2100
        // ms later, past the window, so it only opens a new one and the screen stays. The third
        // comes 1500 ms after that, inside the window, so the screen finishes.
        exit.onBackPressed();
        TestSupport.idle(2100);
        exit.onBackPressed();
        assertFalse(exit.isFinishing());
        TestSupport.idle(1500);
        exit.onBackPressed();
        assertTrue(exit.isFinishing());
    }

    @Test
    public void appListOpensAStoreListing() {
        ExitActivity exit = exit();
        RecyclerView apps = exit.findViewById(R.id.appsRecyler);
        apps.holders.get(1).itemView.performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.exampledev.camera",
                shadowOf(exit).getNextStartedActivity().getDataString());
    }

    @Test
    public void appListIsSpacedAndItsRoundIconsKeepTheirSizeAndTakeAnyDrawable() {
        ExitActivity exit = exit();
        RecyclerView apps = exit.findViewById(R.id.appsRecyler);
        View first = apps.holders.get(0).itemView;
        // Uses the same dp helper the code uses, so the 8 dp right margin is compared in pixels
        // correctly at any screen density.
        assertEquals(DialogHelper.dpToPx(exit, 8), ((ViewGroup.MarginLayoutParams) first.getLayoutParams()).rightMargin);
        CircularImageView icon = first.findViewById(R.id.appIcon);
        int width = icon.getMeasuredWidth();
        int height = icon.getMeasuredHeight();
        assertTrue(width > 0);
        // AT_MOST 1000 leaves the icon room to grow; measuring twice shows its size comes from the
        // first layout and does not creep on later passes.
        int wrap = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST);
        for (int pass = 0; pass < 2; pass++) {
            icon.measure(wrap, wrap);
            assertEquals(width, icon.getMeasuredWidth());
            assertEquals(height, icon.getMeasuredHeight());
        }
        // A colour drawable has no bitmap behind it; drawing it into a bitmap of the icon's
        // measured size must finish without an exception.
        icon.setImageDrawable(new ColorDrawable(Color.RED));
        icon.draw(new Canvas(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)));
    }
}
