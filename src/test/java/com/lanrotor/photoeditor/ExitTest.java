package com.lanrotor.photoeditor;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.foto.editor.photoeditor.eddit.photopic.R;
import com.lanrotor.photoeditor.activity.ExitActivity;
import com.lanrotor.photoeditor.activity.SelectionActivity;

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
        assertTrue(home.isFinishing());
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(ExitActivity.class.getName(), intent.getComponent().getClassName());
        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class, intent).setup().get();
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
}
