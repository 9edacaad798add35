/*
 * Robolectric tests of the editor screen with native graphics, so bitmaps carry real pixels. setUp
 * clears state, deletes any emoji font left in the asset folder so the emoji prompt appears,
 * grants storage and opens the editor on a 120x80 picture of colour PIC. The helpers click and let
 * queued work run, read the shown bitmap and its centre, compare colours and drive touch strokes.
 * Each test then covers one tool: filters, adjust sliders, brush and eraser, emoji, text, added
 * images, frames, crop, save, denied permissions and the back exit.
 */
package com.lanrotor.photoeditor;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.foto.editor.photoeditor.eddit.photopic.R;
import com.lanrotor.photoeditor.activity.EditActivity;
import com.lanrotor.photoeditor.activity.ShareActivity;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;

import app.common.data.config.CollectionTypes;
import app.photo.editor.BrushFragment;
import app.photo.editor.EditFragment;
import app.photo.editor.EmojiFragment;
import app.photo.editor.FrameFragment;
import app.photo.editor.TextFragment;
import f.a.a.p;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The editor screen, opened from the home screen's Edit button with a picked picture. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {
    /**
     * The three channels differ (100, 60, 20), so a hue, grey or brightness change shows up in the
     * numbers.
     */
    private static final int PIC = Color.rgb(100, 60, 20);
    private EditActivity editor;

    @Before
    public void setUp() throws Exception {
        TestSupport.freshStart();
        // Removing the font makes every test start on the branch where the emoji button asks
        // first.
        new File(CollectionTypes.folderPath + "emoji.ttf").delete();
        TestSupport.grantStorage();
        editor = TestSupport.openTool(R.id.select_edit, EditActivity.class, TestSupport.picture(120, 80, PIC), true);
    }

    private void click(int id) {
        editor.findViewById(id).performClick();
        // idle(0) lets work posted to the main looper, such as the asset store's callbacks, finish
        // before the test looks.
        TestSupport.idle(0);
    }

    private Bitmap shown() {
        return ((BitmapDrawable) editor.photoEditorView.getSource().getDrawable()).getBitmap();
    }

    private int centre() {
        Bitmap b = shown();
        // For the 120x80 picture this reads pixel (60, 40).
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    private static void assertGrey(int c) {
        // Grey means all three channels are equal; the level itself is not checked.
        assertTrue(Color.red(c) == Color.green(c) && Color.green(c) == Color.blue(c));
    }

    private static void assertNear(int expected, int actual) {
        for (int shift = 0; shift < 24; shift += 8) {
            // Blue, green and red bytes are compared one at a time (shifts 0, 8, 16), each within
            // 8, and alpha is ignored: 0xFF0000FF against 0xFF0406F8 passes, with differences of
            // 7, 6 and 4.
            assertEquals((expected >> shift) & 255, (actual >> shift) & 255, 8);
        }
    }

    /** The item view added last over the picture. */
    private View added() {
        return editor.photoEditorView.getChildAt(editor.photoEditorView.getChildCount() - 1);
    }

    private void pickFilter(String name) {
        click(R.id.btn_filters_list);
        ((View) TestSupport.findByText(editor.filtersPager, name).getParent()).performClick();
        // Back closes the filter pager so the tools row is available for the next step.
        editor.onBackPressed();
    }

    private TextView addEmoji() {
        click(R.id.btn_emoji);
        // NEGATIVE answers no to the font prompt; the emoji list still opens.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestSupport.idle(0);
        // The first emoji in the grid, whose text the added item must show.
        TextView emoji = (TextView) ((ViewGroup) EmojiFragment.instance.getView().findViewById(R.id.emoji_grid)).getChildAt(0);
        emoji.performClick();
        TestSupport.idle(0);
        return emoji;
    }

    private static void touch(View view, int action, float x, float y) {
        // Down time, event time and meta state are all 0; only the action and the position matter
        // to the views tested.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    private static void stroke(View view, float x1, float x2, float y) {
        touch(view, MotionEvent.ACTION_DOWN, x1, y);
        touch(view, MotionEvent.ACTION_MOVE, x2, y);
        // Down, a single move and up along the horizontal line y.
        touch(view, MotionEvent.ACTION_UP, x2, y);
    }

    @Test
    public void filtersListThumbnailsApplyAndBackHidesPager() {
        click(R.id.btn_filters_list);
        assertEquals(View.VISIBLE, editor.filtersPager.getVisibility());
        // The pager takes the place of the tools row while it is open.
        assertEquals(View.GONE, editor.toolsScroll.getVisibility());
        ViewGroup list = editor.filtersPager.findViewById(R.id.filter_list);
        // Five filters; the first leaves the picture unchanged, so its thumbnail pixel equals PIC.
        assertEquals(5, list.getChildCount());
        ImageView normal = list.getChildAt(0).findViewById(R.id.filter_thumb);
        assertEquals(PIC, ((BitmapDrawable) normal.getDrawable()).getBitmap().getPixel(5, 5));
        ((View) TestSupport.findByText(list, "Grey").getParent()).performClick();
        // The list is the pager's own, so tapping Grey changes the shown picture at once.
        assertGrey(centre());
        editor.onBackPressed();
        assertEquals(View.GONE, editor.filtersPager.getVisibility());
        assertEquals(View.VISIBLE, editor.toolsScroll.getVisibility());
    }

    @Test
    public void adjustSlidersPreviewAndCombineOnRelease() {
        click(R.id.btn_edit);
        View sheet = EditFragment.instance.getView();
        SeekBar hue = sheet.findViewById(R.id.seek_hue);
        SeekBar brightness = sheet.findViewById(R.id.seek_brightness);
        hue.setProgress(300);
        // Hue 300 turns the colour until green outweighs red, which PIC never does (60 against
        // 100).
        assertTrue(Color.green(centre()) > Color.red(centre()));
        hue.setProgress(180);
        brightness.setProgress(150);
        // Hue 180 leaves the colour as it is, and brightness 150 scales each channel by 1.5: 100,
        // 60 and 20 become 150, 90 and 30.
        assertEquals(Color.rgb(150, 90, 30), centre());
        // Releasing the brightness bar commits it, so the saturation change below works on the
        // brightened picture.
        EditFragment.instance.onStopTrackingTouch(brightness);
        // a second move replaces the brightness instead of adding to it
        brightness.setProgress(149);
        brightness.setProgress(150);
        assertEquals(Color.rgb(150, 90, 30), centre());
        ((SeekBar) sheet.findViewById(R.id.seek_saturation)).setProgress(0);
        // grey of the brightened picture (98), not of the picked one (66)
        assertGrey(centre());
        // Both figures fit the weights 0.2126, 0.7152 and 0.0722: 0.2126·150 + 0.7152·90 +
        // 0.0722·30 ≈ 98, while the same weights give ≈ 66 for PIC.
        assertEquals(98, Color.red(centre()), 1);
    }

    @Test
    public void brushDrawsInChosenColourAndSizeEraserErases() {
        click(R.id.btn_brush);
        View sheet = BrushFragment.instance.getView();
        ((SeekBar) sheet.findViewById(R.id.brush_size)).setProgress(40);
        ((ViewGroup) sheet.findViewById(R.id.brush_colors)).getChildAt(2).performClick();
        // Brush size 40 and the third colour swatch, which the assertions show as red.
        View layer = editor.photoEditorView.getDrawingLayer();
        // A horizontal stroke on row 50 from x 20 to x 80.
        stroke(layer, 20, 80, 50);
        Bitmap strokes = editor.photoEditorView.getDrawingLayer().layer;
        assertEquals(Color.RED, strokes.getPixel(50, 50));
        // 16 px off the line is still red while 30 px off is clear, as a 40 px wide stroke would
        // give.
        assertEquals(Color.RED, strokes.getPixel(50, 66));
        assertEquals(0, strokes.getPixel(50, 80));
        click(R.id.btn_eraser);
        stroke(layer, 20, 80, 50);
        // The eraser pass on the same line returns the pixel to 0, fully transparent.
        assertEquals(0, strokes.getPixel(50, 50));
    }

    @Test
    public void emojiWithoutFontPromptsNoOpensListTapAdds() {
        TextView emoji = addEmoji();
        assertEquals(emoji.getText(), ((TextView) added().findViewById(p.tvPhotoEditorText)).getText());
    }

    @Test
    public void emojiYesPutsFontInPlaceThenNoPrompt() throws Exception {
        click(R.id.btn_emoji);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        // POSITIVE puts emoji.ttf in the asset folder and then opens the list.
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle(0);
        assertTrue(new File(CollectionTypes.folderPath + "emoji.ttf").exists());
        assertTrue(EmojiFragment.instance.isAdded());
        EmojiFragment.instance.dismiss();
        // The editor is reopened with the font now present: the button goes straight to the list,
        // and the latest dialog is still the first prompt, so no new one appeared.
        editor = TestSupport.openTool(R.id.select_edit, EditActivity.class, TestSupport.picture(120, 80, PIC), true);
        click(R.id.btn_emoji);
        assertTrue(EmojiFragment.instance.isAdded());
        assertSame(prompt, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void textWithFontAndColourAddedAsMovableView() {
        click(R.id.btn_add_text);
        View sheet = TextFragment.instance.getView();
        ((EditText) sheet.findViewById(R.id.text_input)).setText("Hello");
        // The Serif option, then the third swatch, which is red.
        TestSupport.findByText(sheet, "Serif").performClick();
        ((ViewGroup) sheet.findViewById(R.id.text_colors)).getChildAt(2).performClick();
        sheet.findViewById(R.id.text_done).performClick();
        View item = added();
        TextView text = item.findViewById(p.tvPhotoEditorText);
        assertEquals("Hello", text.getText().toString());
        assertEquals(Color.RED, text.getCurrentTextColor());
        assertEquals(Typeface.SERIF, text.getTypeface());
        touch(item, MotionEvent.ACTION_DOWN, 10, 10);
        touch(item, MotionEvent.ACTION_MOVE, 40, 50);
        // Dragging from (10, 10) to (40, 50) moves the item by the touch difference, so its Y
        // translation becomes 40.
        assertEquals(40f, item.getTranslationY(), 0.1f);
    }

    @Test
    public void addImagePutsPickedPictureOnTop() throws Exception {
        click(R.id.btn_add_image);
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        // 1001 is the code ImageAddPermissionCallback uses for the picker.
        assertEquals(1001, pick.requestCode);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(TestSupport.picture(300, 200, Color.BLUE)));
        ImageView image = (ImageView) ((ViewGroup) added().findViewById(p.frmBorder)).getChildAt(0);
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // The 300x200 picture arrives scaled down to 100 px wide; (50, 30) lies inside it.
        assertEquals(100, bitmap.getWidth());
        assertEquals(Color.BLUE, bitmap.getPixel(50, 30));
    }

    @Test
    public void storageDeniedAddImageAndSaveOnlyToast() {
        shadowOf(TestSupport.app()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(R.id.btn_add_image);
        assertEquals("Permission Denied", ShadowToast.getTextOfLatestToast());
        click(R.id.save);
        // The denied save must leave no dialog open and must not finish the editor; the only
        // started activities are permission requests.
        assertFalse(editor.saveHelper.progressDialog.isShowing());
        assertFalse(editor.isFinishing());
        for (Intent started; (started = shadowOf(editor).getNextStartedActivity()) != null; ) {
            assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", started.getAction());
        }
    }

    @Test
    public void frameDrawnOverPictureClosesListNextReplacesIt() {
        // Puts the bundled assets in place so the frame list holds four items.
        editor.prepareAssets();
        pickFilter("Grey");
        click(R.id.btn_add_frame);
        RecyclerView list = FrameFragment.instance.getView().findViewById(R.id.frame_list);
        assertEquals(4, list.getAdapter().getItemCount());
        list.holders.get(0).itemView.performClick();
        TestSupport.idle(0);
        assertFalse(FrameFragment.instance.isAdded());
        // The frame's colour shows in the corner while the centre stays grey from the filter, so
        // the frame lies over the filtered picture; the tap also closed the list.
        assertEquals(Color.rgb(46, 125, 50), shown().getPixel(0, 0));
        assertGrey(centre());
        click(R.id.btn_add_frame);
        list = FrameFragment.instance.getView().findViewById(R.id.frame_list);
        list.holders.get(2).itemView.performClick();
        // With the third frame the corner is grey, so the first frame is not kept underneath.
        assertGrey(shown().getPixel(0, 0));
    }

    @Test
    public void frameAfterReplacingThePictureLiesOverTheNewOne() throws Exception {
        editor.prepareAssets();
        pickFilter("Grey");
        // Request 1000 replaces the picture with a blue one while Grey is still chosen.
        editor.onActivityResult(1000, Activity.RESULT_OK, new Intent().setData(TestSupport.picture(120, 80, Color.BLUE)));
        click(R.id.btn_add_frame);
        ((RecyclerView) FrameFragment.instance.getView().findViewById(R.id.frame_list)).holders.get(0).itemView.performClick();
        TestSupport.idle(0);
        // The centre is near blue, not grey: the frame lies over the new picture, which the
        // earlier filter did not touch.
        assertNear(Color.BLUE, centre());
    }

    @Test
    public void cropReplacesPictureKeepsFilterReaddsEmoji() {
        pickFilter("Vivid");
        int filtered = centre();
        TextView emoji = addEmoji();
        View first = added();
        click(R.id.btn_crop);
        Intent request = shadowOf(editor).getNextStartedActivity();
        UCropActivity crop = Robolectric.buildActivity(UCropActivity.class, request).setup().get();
        crop.crop();
        shadowOf(editor).receiveResult(request, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        // 600 ms of looper time lets the work scheduled after the crop result finish.
        TestSupport.idle(600);
        // The crop turns the 120x80 picture into 80x80.
        assertEquals("80x80", shown().getWidth() + "x" + shown().getHeight());
        // The filter chosen before the crop still applies to the new picture.
        assertNear(filtered, centre());
        assertNotSame(first, added());
        // The emoji is added again as a new view, and exactly once.
        assertEquals(1, editor.photoEditorView.addedViews.size());
        assertEquals(emoji.getText(), ((TextView) added().findViewById(p.tvPhotoEditorText)).getText());
    }

    @Test
    public void saveStoresWholeEditAndOpensShare() throws Exception {
        click(R.id.btn_brush);
        View layer = editor.photoEditorView.getDrawingLayer();
        // A stroke across the full width at half height, with the brush left at its initial
        // settings.
        stroke(layer, 0, layer.getWidth(), layer.getHeight() / 2f);
        click(R.id.save);
        Intent share = shadowOf(editor).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertTrue(editor.isFinishing());
        Bitmap stored;
        try (InputStream in = editor.getContentResolver().openInputStream(share.getData())) {
            stored = BitmapFactory.decodeStream(in);
        }
        // The saved file is a lossy JPEG, so colours are compared within 8: (60, 40) lies on the
        // stroke, (60, 5) away from it.
        assertNear(Color.BLACK, stored.getPixel(60, 40));
        assertNear(PIC, stored.getPixel(60, 5));
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() {
        editor.onBackPressed();
        // The first press only warns; after 2100 ms the second press warns again, and the third,
        // straight after it, leaves.
        assertEquals("Press once more to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());
        TestSupport.idle(2100);
        editor.onBackPressed();
        assertFalse(editor.isFinishing());
        editor.onBackPressed();
        assertTrue(editor.isFinishing());
    }
}
