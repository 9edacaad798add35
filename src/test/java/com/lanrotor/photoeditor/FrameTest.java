/*
 * Exercises the frame tool on a 100 by 100 blue picture opened through TestSupport.openTool: the
 * category labels, the asset grid, laying a frame over the photo, and the save path to the share
 * screen. Saving is observed by registering an output stream on the content resolver under a media
 * URI, so the written bytes can be decoded and their pixels checked. Native graphics mode makes
 * bitmaps hold and encode real pixels. The failure tests check the toast, that the loading dialog
 * was dismissed, and which activity was started, if any.
 */
package com.lanrotor.photoeditor;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import biz.laenger.android.vpbs.ViewPagerBottomSheetBehavior;

import com.foto.editor.photoeditor.eddit.photopic.R;
import com.lanrotor.photoeditor.activity.FrameActivity;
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
public class FrameTest {
    /**
     * The frame's colour at its left edge, checked both in the overlay bitmap and in the saved
     * image.
     */
    static final int GREEN = 0xFF2E7D32;

    @Before
    public void setUp() {
        TestSupport.freshStart();
    }

    @Test
    public void pickedFrameLiesOverThePhotoAndIsSavedWithIt() throws Exception {
        FrameActivity frame = TestSupport.openTool(R.id.select_frame, FrameActivity.class, TestSupport.picture(100, 100, Color.BLUE), true);
        RecyclerView categories = frame.findViewById(R.id.assets_preview_cat);
        assertEquals("Square", ((TextView) categories.holders.get(0).itemView).getText().toString());
        assertEquals("Round", ((TextView) categories.holders.get(1).itemView).getText().toString());
        frame.findViewById(R.id.assets_layout_add).performClick();
        RecyclerView grid = frame.findViewById(R.id.assets_view_pager).findViewById(R.id.rv);
        assertEquals(2, grid.holders.size());
        grid.holders.get(0).itemView.performClick();
        // Pixel (0,100) lies on the frame's left edge, half way down, so reading green there shows
        // the tapped frame's bitmap became the overlay drawable.
        assertEquals(GREEN, ((BitmapDrawable) frame.overlayView.getDrawable()).getBitmap().getPixel(0, 100));
        assertEquals(ViewPagerBottomSheetBehavior.STATE_COLLAPSED, frame.bottomSheet.g());

        Uri stored = Uri.parse("content://media/external/images/media/1");
        ByteArrayOutputStream gallery = new ByteArrayOutputStream();
        // Robolectric's resolver hands this stream to whoever opens an output stream for that URI,
        // so the save writes into gallery, and the share intent must carry the same URI.
        shadowOf(frame.getContentResolver()).registerOutputStream(stored, gallery);
        frame.findViewById(R.id.save).performClick();
        Intent share = shadowOf(frame).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(stored, share.getData());
        // The saved picture is the screen's: the frame's left edge and its middle, where the photo shows.
        Bitmap saved = BitmapFactory.decodeByteArray(gallery.toByteArray(), 0, gallery.size());
        // Both pairs are in overlay-bitmap pixels: (4,100) just inside the frame's left edge and
        // (100,100) its centre. mapPoints turns them into view positions, which is where they land
        // in the captured screen picture.
        float[] points = {4, 100, 100, 100};
        frame.overlayView.getImageMatrix().mapPoints(points);
        TestSupport.assertColor(GREEN, saved.getPixel((int) points[0], (int) points[1]));
        TestSupport.assertColor(Color.BLUE, saved.getPixel((int) points[2], (int) points[3]));
    }

    @Test
    public void noStoreAndNoNetworkShowsTheOfflinePage() throws Exception {
        TestSupport.setNetwork(false);
        // The network is off and the last openTool argument is false, the same setting under which
        // the save below is refused; with no assets to show, every page must fall back to the
        // offline layout.
        FrameActivity frame = TestSupport.openTool(R.id.select_frame, FrameActivity.class, TestSupport.picture(100, 100, Color.BLUE), false);
        ViewPager pager = frame.findViewById(R.id.assets_view_pager);
        for (int page = 0; page < pager.getAdapter().getCount(); page++) {
            pager.a(page, false);
            assertEquals(View.VISIBLE, pager.findViewById(R.id.noInternetAndNoAssetsLayout).getVisibility());
            assertEquals(View.GONE, pager.findViewById(R.id.viewPagerContainer).getVisibility());
        }
    }

    @Test
    public void saveWithAnUncapturableViewSaysSoAndClosesTheProgress() throws Exception {
        FrameActivity frame = TestSupport.openTool(R.id.select_frame, FrameActivity.class, TestSupport.picture(100, 100, Color.BLUE), true);
        // A zero-size layout leaves nothing to capture, which drives the save into its error
        // branch.
        frame.overlayView.layout(0, 0, 0, 0);
        frame.findViewById(R.id.save).performClick();
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
        // The progress dialog opened by the save has to be closed on failure as well.
        assertFalse(frame.loadingDialog.progressDialog.isShowing());
        assertNull(shadowOf(frame).getNextStartedActivity());
    }

    @Test
    public void deniedSaveSaysSoAndClosesTheProgress() throws Exception {
        FrameActivity frame = TestSupport.openTool(R.id.select_frame, FrameActivity.class, TestSupport.picture(100, 100, Color.BLUE), false);
        frame.findViewById(R.id.save).performClick();
        assertEquals("Permission Denied", ShadowToast.getTextOfLatestToast());
        assertFalse(frame.loadingDialog.progressDialog.isShowing());
        // The only start is the system permission request; the null read after it shows that no
        // share screen followed the refusal.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(frame).getNextStartedActivity().getAction());
        assertNull(shadowOf(frame).getNextStartedActivity());
    }
}
