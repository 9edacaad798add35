/*
 * Robolectric tests of the border tool, run with native graphics so bitmaps hold real pixels. Each
 * test starts from TestSupport.freshStart and opens BorderActivity through TestSupport.openTool on
 * a 200x200 blue picture; the last argument is true everywhere except the denied-save test. The
 * tests cover the category list and page grid, drawing and saving a border, the two-press back
 * exit, the category highlight that follows the pager, and a denied save.
 */
package com.lanrotor.photoeditor;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import biz.laenger.android.vpbs.ViewPagerBottomSheetBehavior;

import com.foto.editor.photoeditor.eddit.photopic.R;
import com.lanrotor.photoeditor.activity.BorderActivity;
import com.lanrotor.photoeditor.activity.ShareActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BorderTest {
    /**
     * The colour expected along the picture's left edge after the second category's border is
     * drawn, both on screen and in the saved file.
     */
    static final int YELLOW = 0xFFFDD835;

    @Before
    public void setUp() {
        TestSupport.freshStart();
    }

    /**
     * The tests read WHITE here for the highlighted category and DKGRAY for the others.
     */
    private static int textColor(RecyclerView categories, int position) {
        return ((TextView) categories.holders.get(position).itemView).getCurrentTextColor();
    }

    private static Bitmap shown(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    @Test
    public void pickedBorderIsDrawnOverThePhotoAndSaved() throws Exception {
        BorderActivity border = TestSupport.openTool(R.id.select_border, BorderActivity.class, TestSupport.picture(200, 200, Color.BLUE), true);
        RecyclerView categories = border.findViewById(R.id.border_preview_cat);
        ViewPager pager = border.findViewById(R.id.border_view_pager);
        // Categories appear in store order: Thin at position 0, Thick at 1.
        assertEquals("Thin", ((TextView) categories.holders.get(0).itemView).getText().toString());
        assertEquals("Thick", ((TextView) categories.holders.get(1).itemView).getText().toString());
        RecyclerView grid = pager.findViewById(R.id.rv);
        // The first page's grid holds two borders, and the first thumbnail's corner pixel is
        // checked against a fixed colour.
        assertEquals(2, grid.holders.size());
        assertEquals(0xFFE53935, shown((ImageView) grid.holders.get(0).itemView).getPixel(0, 0));

        // The sheet is opened first; tapping category 1 then moves the pager to page 1 before a
        // border is picked from that page's grid.
        border.findViewById(R.id.border_layout_add).performClick();
        categories.holders.get(1).itemView.performClick();
        assertEquals(1, pager.getCurrentItem());
        ((RecyclerView) pager.findViewById(R.id.rv)).holders.get(0).itemView.performClick();
        Bitmap picture = shown(border.editorPreview.getSource());
        // On row 100, x 0 lies inside the border and x 100 in the untouched middle, so the border
        // is drawn over the photo, not in place of it.
        assertEquals(YELLOW, picture.getPixel(0, 100));
        assertEquals(Color.BLUE, picture.getPixel(100, 100));
        // Picking a border collapses the sheet.
        assertEquals(ViewPagerBottomSheetBehavior.STATE_COLLAPSED, border.bottomSheetBehavior.g());

        // Bytes written to this content uri collect in gallery, so the saved file can be decoded
        // and checked.
        Uri stored = Uri.parse("content://media/external/images/media/1");
        ByteArrayOutputStream gallery = new ByteArrayOutputStream();
        shadowOf(border.getContentResolver()).registerOutputStream(stored, gallery);
        border.findViewById(R.id.save).performClick();
        Intent share = shadowOf(border).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(stored, share.getData());
        Bitmap saved = BitmapFactory.decodeByteArray(gallery.toByteArray(), 0, gallery.size());
        // Sampled at x 2, two pixels in from the edge, inside the border band.
        TestSupport.assertColor(YELLOW, saved.getPixel(2, 100));
        assertFalse(border.loader.progressDialog.isShowing());
    }

    @Test
    public void secondBackWithinTwoSecondsLeaves() throws Exception {
        BorderActivity border = TestSupport.openTool(R.id.select_border, BorderActivity.class, TestSupport.picture(200, 200, Color.BLUE), true);
        // The first press only warns; after 2100 ms the window has passed, so the second press
        // warns again (two toasts), and only the third, straight after it, leaves.
        border.onBackPressed();
        assertEquals("Press once more to exit", ShadowToast.getTextOfLatestToast());
        TestSupport.idle(2100);
        border.onBackPressed();
        assertFalse(border.isFinishing());
        assertEquals(2, ShadowToast.shownToastCount());
        border.onBackPressed();
        assertTrue(border.isFinishing());
    }

    @Test
    public void pagerPastHalfWayHighlightsTheNextCategory() throws Exception {
        BorderActivity border = TestSupport.openTool(R.id.select_border, BorderActivity.class, TestSupport.picture(200, 200, Color.BLUE), true);
        RecyclerView categories = border.findViewById(R.id.border_preview_cat);
        // Called with a scroll state first, then with position 0 and an offset.
        border.a(ViewPager.SCROLL_STATE_DRAGGING);
        border.a(0, 0.4f, 0);
        // Offset 0.4 is short of half way, so category 0 stays highlighted; 0.6 passes it and
        // moves the highlight to 1.
        assertEquals(Color.WHITE, textColor(categories, 0));
        border.a(0, 0.6f, 0);
        assertEquals(Color.WHITE, textColor(categories, 1));
        assertEquals(Color.DKGRAY, textColor(categories, 0));
        // While the pager settles after a jump, the pages it passes do not move the highlight.
        border.a(ViewPager.SCROLL_STATE_SETTLING);
        border.a(0, 0.1f, 0);
        // Offset 0.1 of page 0 would otherwise highlight category 0, yet category 1 stays white.
        assertEquals(Color.WHITE, textColor(categories, 1));
    }

    @Test
    public void deniedSaveSaysSoAndStays() throws Exception {
        BorderActivity border = TestSupport.openTool(R.id.select_border, BorderActivity.class, TestSupport.picture(200, 200, Color.BLUE), false);
        border.findViewById(R.id.save).performClick();
        assertEquals("Permission Denied", ShadowToast.getTextOfLatestToast());
        // No progress dialog is left open after the denial.
        assertFalse(border.loader.progressDialog.isShowing());
        // The system is asked for storage again; no share screen opens.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(border).getNextStartedActivity().getAction());
        assertNull(shadowOf(border).getNextStartedActivity());
    }
}
