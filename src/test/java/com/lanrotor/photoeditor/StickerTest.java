/*
 * Opens StickerActivity through the home screen on a 100 by 100 blue picture and works its bottom
 * sheet. Picking the first item of the first collection must add one touchable view to the editor
 * and collapse the sheet. Saving then writes the photo with the sticker to a gallery stream the
 * test captures and hands that gallery URI to ShareActivity. The second test checks that the add
 * bar toggles the sheet between expanded and collapsed and starts or clears the arrow's rotation.
 */
package com.lanrotor.photoeditor;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import biz.laenger.android.vpbs.ViewPagerBottomSheetBehavior;

import com.foto.editor.photoeditor.eddit.photopic.R;
import com.lanrotor.photoeditor.activity.ShareActivity;
import com.lanrotor.photoeditor.activity.StickerActivity;

import ja.burhanrashid52.photoeditor.PhotoEditorView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerTest {
    @Before
    public void setUp() {
        TestSupport.freshStart();
    }

    @Test
    public void pickedStickerIsAddedMovableAndSavedWithThePhoto() throws Exception {
        StickerActivity sticker = TestSupport.openTool(R.id.select_sticker, StickerActivity.class, TestSupport.picture(100, 100, Color.BLUE), true);
        View page = sticker.findViewById(R.id.assets_view_pager);
        // The first pager page shows the first collection, which holds two stickers.
        assertEquals("Dots", ((TextView) page.findViewById(R.id.collectionTitle)).getText().toString());
        assertEquals("Collection of 2", ((TextView) page.findViewById(R.id.collectionSubTitle)).getText().toString());
        // The add bar opens the sheet before the first item is picked.
        sticker.findViewById(R.id.assets_layout_add).performClick();
        ((RecyclerView) page.findViewById(R.id.rv)).holders.get(0).itemView.performClick();
        PhotoEditorView editor = sticker.findViewById(R.id.editor_preview);
        // Exactly one view is added, and it has a touch listener so it can be moved.
        assertEquals(1, editor.addedViews.size());
        assertNotNull(shadowOf(editor.addedViews.get(0)).getOnTouchListener());
        // Picking a sticker collapses the sheet again.
        assertEquals(ViewPagerBottomSheetBehavior.STATE_COLLAPSED,
                ViewPagerBottomSheetBehavior.b(sticker.findViewById(R.id.bottom_sheet_sticker)).g());
        TestSupport.idle(100); // a frame passes: the sticker is laid out

        // The first gallery row's URI is given an in-memory stream in advance, so the saved bytes
        // can be decoded here and the URI passed on can be checked.
        Uri stored = Uri.parse("content://media/external/images/media/1");
        ByteArrayOutputStream gallery = new ByteArrayOutputStream();
        shadowOf(sticker.getContentResolver()).registerOutputStream(stored, gallery);
        sticker.findViewById(R.id.save).performClick();
        Intent share = shadowOf(sticker).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(stored, share.getData());
        // The sticker (pink #D81B60) sits in the middle of the saved photo; the corner stays blue.
        Bitmap saved = BitmapFactory.decodeByteArray(gallery.toByteArray(), 0, gallery.size());
        // (50, 50) is the centre of the 100 by 100 photo; assertColor allows a small difference on
        // each channel.
        TestSupport.assertColor(0xFFD81B60, saved.getPixel(50, 50));
        TestSupport.assertColor(Color.BLUE, saved.getPixel(1, 1));
    }

    @Test
    public void addBarTogglesTheSheetAndTurnsTheArrow() throws Exception {
        StickerActivity sticker = TestSupport.openTool(R.id.select_sticker, StickerActivity.class, TestSupport.picture(100, 100, Color.BLUE), true);
        View add = sticker.findViewById(R.id.assets_layout_add);
        ImageView arrow = sticker.findViewById(R.id.iv_add_arrow);
        ViewPagerBottomSheetBehavior sheet = ViewPagerBottomSheetBehavior.b(sticker.findViewById(R.id.bottom_sheet_sticker));
        add.performClick();
        // The first click expands the sheet and rotates the arrow; the second collapses it and
        // leaves no animation set.
        assertEquals(ViewPagerBottomSheetBehavior.STATE_EXPANDED, sheet.g());
        assertTrue(arrow.getAnimation() instanceof RotateAnimation);
        add.performClick();
        assertEquals(ViewPagerBottomSheetBehavior.STATE_COLLAPSED, sheet.g());
        assertNull(arrow.getAnimation());
    }
}
