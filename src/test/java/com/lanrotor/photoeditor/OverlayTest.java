/*
 * Checks the overlay tool on a 200 by 200 blue picture. Tapping the first bundled overlay blends
 * it into the editor's source image, the opacity seekbar rescales that blend, and save writes the
 * blended picture that the share screen then receives. The shown colour is read at the centre
 * pixel of the source drawable's bitmap, and the saved colour at the same point of the decoded
 * bytes. A second test steps the back key through collapsing the sheet, a warning toast and
 * finally finishing.
 */
package com.lanrotor.photoeditor;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import biz.laenger.android.vpbs.ViewPagerBottomSheetBehavior;

import com.foto.editor.photoeditor.eddit.photopic.R;
import com.lanrotor.photoeditor.activity.OverlayActivity;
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
public class OverlayTest {
    /** The first bundled overlay, #FF7043 at alpha 102, over blue. */
    static final int BLEND = 0xFF652CB4;

    @Before
    public void setUp() {
        TestSupport.freshStart();
    }

    private static int shownPixel(OverlayActivity overlay) {
        // Reads the centre of the 200 by 200 picture as the editor currently shows it.
        return ((BitmapDrawable) overlay.editorView.getSource().getDrawable()).getBitmap().getPixel(100, 100);
    }

    @Test
    public void pickedOverlayIsBlendedAtTheChosenOpacityAndSaved() throws Exception {
        OverlayActivity overlay = TestSupport.openTool(R.id.select_overlay, OverlayActivity.class, TestSupport.picture(200, 200, Color.BLUE), true);
        RecyclerView grid = overlay.findViewById(R.id.assets_view_pager).findViewById(R.id.rv);
        assertEquals(2, grid.holders.size());
        grid.holders.get(0).itemView.performClick();
        TestSupport.assertColor(BLEND, shownPixel(overlay));
        SeekBar opacity = overlay.findViewById(R.id.seekbar_overlay_opacity);
        // At 0 the result equals the untouched blue exactly; at 100 it returns to the full blend,
        // so the seekbar's top value matches the blend shown right after the tap.
        opacity.setProgress(0);
        assertEquals(Color.BLUE, shownPixel(overlay));
        opacity.setProgress(100);
        TestSupport.assertColor(BLEND, shownPixel(overlay));

        Uri stored = Uri.parse("content://media/external/images/media/1");
        ByteArrayOutputStream gallery = new ByteArrayOutputStream();
        // The save writes into gallery through this URI, which the share intent must then carry.
        shadowOf(overlay.getContentResolver()).registerOutputStream(stored, gallery);
        overlay.findViewById(R.id.save).performClick();
        Intent share = shadowOf(overlay).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(stored, share.getData());
        Bitmap saved = BitmapFactory.decodeByteArray(gallery.toByteArray(), 0, gallery.size());
        TestSupport.assertColor(BLEND, saved.getPixel(100, 100));
    }

    @Test
    public void backCollapsesTheSheetThenAsksOnceMoreThenLeaves() throws Exception {
        OverlayActivity overlay = TestSupport.openTool(R.id.select_overlay, OverlayActivity.class, TestSupport.picture(200, 200, Color.BLUE), true);
        overlay.findViewById(R.id.assets_layout_add).performClick();
        assertEquals(ViewPagerBottomSheetBehavior.STATE_EXPANDED, overlay.bottomSheet.g());
        // The first back only collapses the expanded sheet and shows no toast.
        overlay.onBackPressed();
        assertEquals(ViewPagerBottomSheetBehavior.STATE_COLLAPSED, overlay.bottomSheet.g());
        assertNull(ShadowToast.getTextOfLatestToast());
        overlay.onBackPressed();
        assertEquals("Press once more to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(overlay.isFinishing());
        // The third press follows the second with no clock advance, inside the time the toast asks
        // for, so the screen finishes.
        overlay.onBackPressed();
        assertTrue(overlay.isFinishing());
    }
}
