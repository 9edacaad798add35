/*
 * Runs the single-picture editing screen of the app. It loads the picture named by the intent's
 * data URI into three bitmaps and shows it in photoEditorView. Taps on the toolbar cards open
 * dialog fragments or other activities, and these report back through the listener methods below.
 * Those callbacks apply filters, hue, brightness and saturation values, text, emojis, frames,
 * brush settings, crops and picture replacements to the shared bitmap fields. onCreate must build
 * photoEditor and look up photoEditorView before loadImage runs, because loadImage and every later
 * callback write into that view. Saving and adding an image first go through a storage-permission
 * request.
 */
package com.lanrotor.photoeditor.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import app.common.data.config.CollectionTypes;
import app.photo.editor.BrushFragment;
import app.photo.editor.EditFragment;
import app.photo.editor.EmojiFragment;
import app.photo.editor.FilterListFragment;
import app.photo.editor.FrameFragment;
import app.photo.editor.TextFragment;
import app.photo.editor.adapter.FilterPagerAdapter;
import app.editor.callback.FontSelectListener;
import app.editor.callback.ItemChosenCallback;
import app.editor.callback.ItemData;
import app.editor.callback.ItemSelectListener;
import app.editor.callback.ResultCallback;
import app.editor.callback.TextCallback;
import app.editor.callback.ToolListener;
import app.editor.callback.ValueChangeListener;
import app.promo.DialogHelper;
import app.photo.editor.ui.AddViewCallback;
import app.base.BaseActivity;
import app.photo.editor.ui.DelayedLoader;
import app.photo.editor.ui.ImageAddPermissionCallback;
import app.photo.editor.ui.SavePermissionCallback;

import com.foto.editor.photoeditor.eddit.photopic.R;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import d.f.b.a.e.o.q;

import f.a.a.i_2;
import f.a.a.l;
import f.a.a.p;
import f.a.a.v;

import ja.burhanrashid52.photoeditor.PhotoEditorView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

/**
 * Editing screen. It keeps three separate bitmaps: sourceBitmap is the decoded picture,
 * filterBaseBitmap is the base that filters are applied to and that the brightness, saturation
 * and hue sliders start from, and previewBitmap holds it with the slider values applied.
 */
public class EditActivity extends BaseActivity implements ResultCallback, ToolListener, ValueChangeListener, TextCallback, FontSelectListener, View.OnClickListener, ItemSelectListener, ItemChosenCallback {
    /**
     * Shows a progress dialog when a save starts; the save branch dismisses its progressDialog
     * again if the permission request throws.
     */
    public DialogHelper saveHelper;
    public PhotoEditorView photoEditorView;
    /**
     * Static, so it is shared by every instance of this screen; set from the intent in onCreate,
     * replaced by request 1000 and read by loadImage, request 1002 and the crop tool.
     */
    public static Uri inputUri;
    public i_2 photoEditor;
    public FilterListFragment filtersFragment;
    public CardView filtersCard;
    public CardView editCard;
    public CardView brushCard;
    public CardView emojiCard;
    public CardView textCard;
    public CardView imageCard;
    public CardView frameCard;
    public CardView cropCard;
    public CardView eraserCard;
    public ViewPager filtersPager;
    /**
     * True while the filter pager covers the tool bar; onBackPressed checks it first, so the first
     * back press closes the pager instead of starting the exit logic.
     */
    public boolean filtersShown;
    public HorizontalScrollView toolsScroll;
    /**
     * Neutral starting values (hue 0, brightness and saturation 1.0); all three are applied
     * together on every slider change, so moving one slider keeps the other two.
     */
    public int hueValue = 0;
    public float brightnessValue = 1.0f;
    public float saturationValue = 1.0f;
    public int screenWidth;
    public int screenHeight;
    /**
     * Smaller of the two screen dimensions, e.g. 1080 for a 1080x2340 screen.
     */
    public int squareSize;
    /**
     * Static copy of the intent's "reqCode" extra (0 when absent); loadImage rotates the picture
     * 90 degrees when it is 1002.
     */
    public static int requestCode;
    /**
     * Set by the first back press and cleared by a delayed task 2000 ms later; a second press
     * inside that window leaves the screen.
     */
    public boolean exitPending = false;
    public FrameFragment frameFragment;
    /**
     * Whether the emoji font file existed when onCreate ran; decides whether the emoji button asks
     * about downloading before opening the picker.
     */
    public boolean emojiAvailable = false;
    public Bitmap sourceBitmap;
    public Bitmap previewBitmap;
    public Bitmap filterBaseBitmap;
    /**
     * Text of each emoji added through onTextReceived, in the order it was added, so a crop can
     * add the same ones again.
     */
    public ArrayList<String> addedEmojis = new ArrayList<>();
    /**
     * Grows in step with addedEmojis, and only in onTextReceived. Those entries are added
     * again after every crop.
     */
    public int addedEmojiCount = 0;
    /**
     * Filter from the last onResult call; after a crop it is passed back to onResult so the
     * cropped picture gets the same filter.
     */
    public d.k.a.e.a_2 currentFilter = null;
    /**
     * Base picture for frame overlays; null means the next frame takes the bitmap delivered by the
     * editor callback and stores a copy here.
     */
    public Bitmap originalBitmap = null;
    /**
     * Path read from the "todelete" intent extra in onCreate.
     */
    public String pathToDelete = null;

    static {
        // Runs once, when the class is first loaded; System.loadLibrary throws
        // UnsatisfiedLinkError if the native library cannot be found.
        System.loadLibrary("NativeImageProcessor");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        loadInterstitialAd("ca-app-pub-0000000000000000/0000000000", "YOUR_FB_PLACEMENT_ID_1");
        loadNativeAd("YOUR_FB_PLACEMENT_ID_2");
        saveHelper = new DialogHelper(this);
        findViewById(R.id.save).setOnClickListener(this);
        // May be null; loadImage only logs that case and still passes the URI on.
        inputUri = this.getIntent().getData();
        pathToDelete = this.getIntent().getStringExtra("todelete");

        Log.e("TAG", "URI : " + inputUri);
        requestCode = this.getIntent().getIntExtra("reqCode", 0);
        // The font file's presence alone picks between the two builder set-ups below.
        File file = new File(CollectionTypes.folderPath + "emoji.ttf");

        // Both branches build the editor the same way; only the second sets the builder's g field
        // from the font file and marks emojis as available.
        if (!file.exists()) {
            photoEditorView = findViewById(R.id.image_preview);
            i_2.c_2 editorBuilder = new i_2.c_2(this, photoEditorView);
            editorBuilder.h = true;
            photoEditor = editorBuilder.a();
            emojiAvailable = false;
        } else {
            photoEditorView = findViewById(R.id.image_preview);
            i_2.c_2 editorBuilder = new i_2.c_2(this, photoEditorView);
            editorBuilder.h = true;
            editorBuilder.g = Typeface.createFromFile(CollectionTypes.folderPath + "emoji.ttf");
            photoEditor = editorBuilder.a();
            emojiAvailable = true;
        }

        // Screen size in pixels. For 1080x2340 the height is larger, so squareSize becomes 1080;
        // for a square screen the else branch gives the same value.
        Display display = ((WindowManager) Objects.requireNonNull(getApplicationContext().getSystemService(Context.WINDOW_SERVICE)))
                .getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        screenWidth = size.x;
        screenHeight = size.y;

        if (screenHeight > screenWidth) {
            squareSize = screenWidth;
        } else {
            squareSize = screenHeight;
        }

        editCard = findViewById(R.id.btn_edit);
        filtersCard = findViewById(R.id.btn_filters_list);
        brushCard = findViewById(R.id.btn_brush);
        emojiCard = findViewById(R.id.btn_emoji);
        textCard = findViewById(R.id.btn_add_text);
        imageCard = findViewById(R.id.btn_add_image);
        frameCard = findViewById(R.id.btn_add_frame);
        cropCard = findViewById(R.id.btn_crop);
        eraserCard = findViewById(R.id.btn_eraser);
        filtersShown = false;
        filtersPager = findViewById(R.id.fillters_fragment);
        toolsScroll = findViewById(R.id.horizonal_scroll);

        filtersCard.setOnClickListener(this);
        eraserCard.setOnClickListener(this);
        editCard.setOnClickListener(this);
        brushCard.setOnClickListener(this);
        emojiCard.setOnClickListener(this);
        textCard.setOnClickListener(this);
        imageCard.setOnClickListener(this);
        frameCard.setOnClickListener(this);
        cropCard.setOnClickListener(this);

        // A picture too large for memory ends the screen after a gc, instead of leaving it open
        // with no bitmaps set.
        try {
            loadImage();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            System.gc();
            finish();
        }
    }

    /**
     * Recycles any earlier bitmaps, gets a new one from q.a with inputUri and 800, rotates it for
     * request 1002, then makes sourceBitmap plus two more ARGB_8888 copies of it. The copies are
     * separate objects, so filtering filterBaseBitmap or previewBitmap leaves sourceBitmap
     * unchanged.
     */
    public final void loadImage() {
        // The isRecycled checks keep a bitmap from being recycled twice when loadImage runs again.
        if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
            sourceBitmap.recycle();
        }
        if (filterBaseBitmap != null && !filterBaseBitmap.isRecycled()) {
            filterBaseBitmap.recycle();
        }
        if (previewBitmap != null && !previewBitmap.isRecycled()) {
            previewBitmap.recycle();
        }
        if (inputUri == null) {
            Log.e("TAG", "URI is null");
        }
        Bitmap decodedScaledBitmap = q.a(EditActivity.this, inputUri, 800);

        if (requestCode == 1002) {
            Matrix matrix = new Matrix();
            matrix.postRotate(90);
            // Rotating by 90 degrees swaps the sides: an 800x600 bitmap becomes 600x800. The last
            // argument turns on filtering while the pixels are transformed.
            decodedScaledBitmap = Bitmap.createBitmap(decodedScaledBitmap, 0, 0, decodedScaledBitmap.getWidth(), decodedScaledBitmap.getHeight(), matrix, true);
        }

        if (squareSize < screenHeight && squareSize < screenWidth) {
            sourceBitmap = cropToSquare(decodedScaledBitmap, squareSize);
        } else {
            sourceBitmap = decodedScaledBitmap.copy(Bitmap.Config.ARGB_8888, true);
        }

        // Both copies start identical to sourceBitmap; the filter and slider callbacks later
        // replace or read them.
        filterBaseBitmap = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
        previewBitmap = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
        photoEditorView.getSource().setImageBitmap(sourceBitmap);
        // The temporary bitmap is recycled only after the copies exist; sourceBitmap never points
        // at it, because it is either a copy or a new bitmap from cropToSquare.
        decodedScaledBitmap.recycle();
    }

    /**
     * onClick calls this before every tool, so any tap leaves brush mode; the brush case switches
     * it on again afterwards.
     */
    public final void clearBrushMode() {
        if (photoEditor.f_3 != null) {
            photoEditor.f_3.setBrushDrawingMode(false);
        }
    }

    @Override
    public void onEditStarted() {
    }

    /**
     * Rebuilds previewBitmap from filterBaseBitmap with hue, brightness and saturation applied in
     * that order, as the slider moves show them. On OutOfMemoryError
     * it runs gc and retries once. If the retry also fails, that filter is skipped and the
     * previous result is kept.
     */
    @Override
    public void onEditFinished() {
        Bitmap bitmap = filterBaseBitmap.copy(Bitmap.Config.ARGB_8888, true);
        List<d.k.a.e.b_2> filters = new ArrayList<>();

        filters.add(new d.k.a.e.c.a_2(hueValue));
        filters.add(new d.k.a.e.c.d_2(brightnessValue));
        filters.add(new d.k.a.e.c.c_2(saturationValue));
        if (bitmap != null) {
            for (d.k.a.e.b_2 f : filters) {
                try {
                    bitmap = f.a(bitmap);
                } catch (OutOfMemoryError e) {
                    System.gc();
                    try {
                        bitmap = f.a(bitmap);
                    } catch (OutOfMemoryError e1) {
                        continue;
                    }
                }

            }
        }
        previewBitmap = bitmap;
    }

    @Override
    public void onBrushColorChanged(int selectedColor, Boolean eraserOn) {
        Log.e("TAG", "" + selectedColor);
        if (!eraserOn) {
            if (photoEditor.f_3 != null) {
                photoEditor.f_3.setBrushColor(selectedColor);
            }
        }
    }

    @Override
    public void onBrushSizeChanged(float size) {
        if (photoEditor.f_3 != null) {
            photoEditor.f_3.setBrushSize(size);
        }
    }

    @Override
    public void onFontApplied(Typeface font, String text, int color) {
        photoEditor.f_3.setBrushDrawingMode(false);
        final View view = photoEditor.a(v.TEXT);
        TextView txtText = view.findViewById(p.tvPhotoEditorText);
        ImageView imgClose = view.findViewById(p.imgPhotoEditorClose);
        FrameLayout frmBorder = view.findViewById(p.frmBorder);
        txtText.setText(text);
        txtText.setTextColor(color);
        if (font != null) {
            txtText.setTypeface(font);
        }

        f.a.a.f_2 touchListener = photoEditor.a();
        touchListener.p = new f.a.a.j_2(photoEditor, frmBorder, imgClose, txtText, view);
        view.setOnTouchListener(touchListener);

        photoEditor.a(view, v.TEXT);
    }

    /**
     * Stores the value and shows filterBaseBitmap with hue, this brightness and saturation applied.
     * filterBaseBitmap itself is not changed, so repeated slider moves do not compound. Each call
     * allocates a new copy.
     */
    @Override
    public void onBrightnessChanged(float brightness) {
        brightnessValue = brightness;
        List<d.k.a.e.b_2> filters = new ArrayList<>();
        filters.add(new d.k.a.e.c.a_2(hueValue));
        filters.add(new d.k.a.e.c.d_2(brightness));
        filters.add(new d.k.a.e.c.c_2(saturationValue));
        ImageView imageView = photoEditorView.getSource();
        Bitmap bitmap = filterBaseBitmap.copy(Bitmap.Config.ARGB_8888, true);
        if (bitmap != null) {
            for (d.k.a.e.b_2 f : filters) {
                try {
                    bitmap = f.a(bitmap);
                } catch (OutOfMemoryError e) {
                    System.gc();
                    try {
                        bitmap = f.a(bitmap);
                    } catch (OutOfMemoryError e1) {
                        continue;
                    }
                }
            }
        }
        // The adjusted copy is only shown here; previewBitmap is reassigned in onEditFinished, not
        // in this method.
        imageView.setImageBitmap(bitmap);
    }

    /**
     * Same pattern as onBrightnessChanged, for saturation.
     */
    @Override
    public void onSaturationChanged(float saturation) {
        saturationValue = saturation;
        List<d.k.a.e.b_2> filters = new ArrayList<>();
        filters.add(new d.k.a.e.c.a_2(hueValue));
        filters.add(new d.k.a.e.c.d_2(brightnessValue));
        filters.add(new d.k.a.e.c.c_2(saturation));
        ImageView imageView = photoEditorView.getSource();
        Bitmap bitmap = filterBaseBitmap.copy(Bitmap.Config.ARGB_8888, true);
        if (bitmap != null) {
            for (d.k.a.e.b_2 f : filters) {
                try {
                    bitmap = f.a(bitmap);
                } catch (OutOfMemoryError e) {
                    System.gc();
                    try {
                        bitmap = f.a(bitmap);
                    } catch (OutOfMemoryError e1) {
                        continue;
                    }
                }
            }
        }
        imageView.setImageBitmap(bitmap);
    }

    /**
     * Same pattern as onBrightnessChanged, for hue.
     */
    @Override
    public void onHueChanged(int hue) {
        hueValue = hue;
        List<d.k.a.e.b_2> filters = new ArrayList<>();
        filters.add(new d.k.a.e.c.a_2(hue));
        filters.add(new d.k.a.e.c.d_2(brightnessValue));
        filters.add(new d.k.a.e.c.c_2(saturationValue));
        ImageView imageView = photoEditorView.getSource();
        Bitmap bitmap = filterBaseBitmap.copy(Bitmap.Config.ARGB_8888, true);
        if (bitmap != null) {
            for (d.k.a.e.b_2 f : filters) {
                try {
                    bitmap = f.a(bitmap);
                } catch (OutOfMemoryError e) {
                    System.gc();
                    try {
                        bitmap = f.a(bitmap);
                    } catch (OutOfMemoryError e1) {
                        continue;
                    }
                }
            }
        }
        imageView.setImageBitmap(bitmap);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == UCrop.REQUEST_CROP) {
                final Uri resultUri = UCrop.getOutput(data);
                if (resultUri != null) {

                    // The cropped file is shown first, and its drawable's bitmap is then copied so
                    // sourceBitmap is a mutable bitmap of its own.
                    photoEditorView.getSource().setImageURI(resultUri);
                    sourceBitmap = ((BitmapDrawable) photoEditorView.getSource().getDrawable()).getBitmap().copy(Bitmap.Config.ARGB_8888, true);
                    // originalBitmap starts as the cropped picture, so the next frame is laid over
                    // the crop rather than over the earlier picture.
                    originalBitmap = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
                    // previewBitmap and filterBaseBitmap are set to the sourceBitmap object
                    // itself, not to copies; onResult below assigns filterBaseBitmap a new copy
                    // when a filter is active.
                    previewBitmap = sourceBitmap;
                    filterBaseBitmap = sourceBitmap;
                    photoEditor.c.a(new l(photoEditor, new AddViewCallback(EditActivity.this)));
                    if (currentFilter != null) {
                        onResult(currentFilter);
                    }
                    // DelayedLoader runs 500 ms later on this thread's looper.
                    new Handler().postDelayed(new DelayedLoader(this), 500);
                    // Adds each emoji recorded by onTextReceived again, in order, up to
                    // addedEmojiCount; e.g. after two emojis, entries 0 and 1 are passed to
                    // photoEditor.a.
                    for (int i = 0; i < addedEmojiCount; i++) {
                        if (addedEmojis == null) {
                            break;
                        }
                        photoEditor.a(addedEmojis.get(i));
                    }
                } else {
                    Toast.makeText(EditActivity.this, "Cannot retrive crop image", Toast.LENGTH_SHORT).show();
                }
            }

            if (requestCode == 1001) {
                // Request 1001 passes the bitmap that q.a returns for the picked URI with 100 to
                // photoEditor.a, and the current picture stays.
                Bitmap newBitmap = q.a(EditActivity.this, data.getData(), 100);
                photoEditor.a(newBitmap);
            } else if (requestCode == 1000) {
                // Request 1000 replaces the whole picture with the one picked. inputUri is updated
                // too, so a later crop or reload starts from the new picture. Unlike loadImage,
                // this path neither rotates nor calls cropToSquare.
                Bitmap decodedScaledBitmap = q.a(EditActivity.this, data.getData(), 800);
                inputUri = data.getData();
                // The old bitmaps are recycled before the fields get new ones; all three must be
                // non-null here, as they are after a successful loadImage.
                sourceBitmap.recycle();
                previewBitmap.recycle();
                filterBaseBitmap.recycle();
                sourceBitmap = decodedScaledBitmap.copy(Bitmap.Config.ARGB_8888, true);
                previewBitmap = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
                filterBaseBitmap = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
                photoEditorView.getSource().setImageBitmap(sourceBitmap);
                decodedScaledBitmap.recycle();
                // The filter list is rebuilt for the new picture, and its listener is set again so
                // choices still reach onResult.
                filtersFragment = FilterListFragment.newInstance(sourceBitmap);
                filtersFragment.listener = this;
                // A frame chosen next starts from the new picture.
                originalBitmap = null;
            } else if (requestCode == 1002) {
                // Request 1002 reloads from the stored inputUri, not from the result data, and
                // does not rotate it again.
                Bitmap decodedScaledBitmap = q.a(EditActivity.this, inputUri, 800);
                sourceBitmap.recycle();
                previewBitmap.recycle();
                filterBaseBitmap.recycle();

                sourceBitmap = decodedScaledBitmap.copy(Bitmap.Config.ARGB_8888, true);
                previewBitmap = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
                filterBaseBitmap = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
                photoEditorView.getSource().setImageBitmap(sourceBitmap);
                decodedScaledBitmap.recycle();
                filtersFragment = FilterListFragment.newInstance(sourceBitmap);
                filtersFragment.listener = this;
                // A frame chosen next starts from the new picture.
                originalBitmap = null;
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            // The crop error travels as a serializable extra; without one, a generic message is
            // shown.
            final Throwable cropError = (Throwable) data.getSerializableExtra(UCrop.EXTRA_ERROR);
            Toast.makeText(EditActivity.this, cropError != null ? "" + cropError.getMessage() : "Unexpexted Error", Toast.LENGTH_SHORT).show();
        }
        // super is called last for every result, so the base class and any fragments still receive
        // it.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        clearBrushMode();
        switch (view.getId()) {
            case R.id.btn_filters_list:
                // Each tap builds a new adapter and a new filter list fragment, then swaps the
                // tool bar for the pager until back is pressed.
                FilterPagerAdapter adapter = new FilterPagerAdapter(EditActivity.this.getSupportFragmentManager());
                filtersFragment = new FilterListFragment();
                filtersFragment.listener = EditActivity.this;
                adapter.fragments.add(filtersFragment);
                adapter.titles.add("FILTERS");
                filtersPager.setAdapter(adapter);
                filtersPager.setVisibility(View.VISIBLE);
                toolsScroll.setVisibility(View.GONE);
                filtersShown = true;
                break;
            case R.id.btn_add_frame:
                // FrameFragment.instance is static and may outlive an earlier activity, so the
                // activity's reference is taken from it and the listener is set to this activity
                // on every tap before showing.
                if (EditActivity.this.frameFragment == null) {
                    if (FrameFragment.instance == null) {
                        FrameFragment.instance = new FrameFragment(EditActivity.this, EditActivity.this);
                    }
                    EditActivity.this.frameFragment = FrameFragment.instance;
                }
                FrameFragment frameFragment = EditActivity.this.frameFragment;
                frameFragment.listener = EditActivity.this;
                frameFragment.show(EditActivity.this.getSupportFragmentManager(), EditActivity.this.frameFragment.getTag());
                break;
            case R.id.btn_edit:
                // The edit, brush, emoji and text dialogs follow the same pattern: one static
                // instance created on first use, with its listener pointed at this activity each
                // time it is shown.
                if (EditFragment.instance == null) {
                    EditFragment.instance = new EditFragment();
                }
                EditFragment editFragment = EditFragment.instance;
                editFragment.listener = EditActivity.this;
                editFragment.show(EditActivity.this.getSupportFragmentManager(), editFragment.getTag());
                break;
            case R.id.btn_crop:
                clearBrushMode();
                // A random UUID file name gives each crop its own output file in the cache
                // directory. The crop starts from inputUri, so it works on the loaded picture, not
                // on the filtered view; its result comes back to onActivityResult as
                // UCrop.REQUEST_CROP.
                Uri outputDestUri = Uri.fromFile(new File(getCacheDir(), UUID.randomUUID().toString() + ".jpg"));
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putParcelable(UCrop.EXTRA_INPUT_URI, inputUri);
                bundle.putParcelable(UCrop.EXTRA_OUTPUT_URI, outputDestUri);
                intent.setClass(EditActivity.this, UCropActivity.class);
                intent.putExtras(bundle);
                startActivityForResult(intent, UCrop.REQUEST_CROP);
                break;
            case R.id.btn_brush:

                // Brush mode is switched on again here, after clearBrushMode turned it off at the
                // top of onClick.
                if (photoEditor.f_3 != null) {
                    photoEditor.f_3.setBrushDrawingMode(true);
                }
                if (BrushFragment.instance == null) {
                    BrushFragment.instance = new BrushFragment();
                }
                BrushFragment brushFragment = BrushFragment.instance;
                brushFragment.listener = EditActivity.this;
                brushFragment.show(EditActivity.this.getSupportFragmentManager(), brushFragment.getTag());
                break;
            case R.id.btn_emoji:
                // Without the emoji font, the user is asked first: "Yes" calls downloadEmojis and
                // "No" opens the emoji picker anyway.
                if (!emojiAvailable) {
                    Log.e("TAG", "isEmojiAvail false");
                    AlertDialog.Builder builder = new AlertDialog.Builder(EditActivity.this);
                    builder.setMessage("We have new set of emojies available do you want to download it.");
                    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            EditActivity.this.downloadEmojis();
                        }
                    });
                    builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (EmojiFragment.instance == null) {
                                EmojiFragment.instance = new EmojiFragment();
                            }
                            EmojiFragment emojiFragment = EmojiFragment.instance;
                            emojiFragment.listener = EditActivity.this;
                            emojiFragment.show(EditActivity.this.getSupportFragmentManager(), emojiFragment.getTag());
                        }
                    });
                    builder.show();

                } else {
                    if (EmojiFragment.instance == null) {
                        EmojiFragment.instance = new EmojiFragment();
                    }
                    EmojiFragment emojiFragment = EmojiFragment.instance;
                    emojiFragment.listener = EditActivity.this;
                    emojiFragment.show(EditActivity.this.getSupportFragmentManager(), emojiFragment.getTag());

                }
                break;

            case R.id.btn_add_text:
                if (TextFragment.instance == null) {
                    TextFragment.instance = new TextFragment();
                }
                TextFragment textFragment = TextFragment.instance;
                textFragment.listener = EditActivity.this;
                textFragment.show(EditActivity.this.getSupportFragmentManager(), textFragment.getTag());
                break;
            case R.id.btn_add_image: {
                // The permission object is kept in the static field d.h.a.b_2.e. It is created
                // with this activity the first time; later its field a gets a WeakReference to the
                // current activity. Read and write storage permissions are then requested, and
                // ImageAddPermissionCallback receives the outcome.
                d.h.a.f_2 permissionInstance = d.h.a.b_2.e;
                if (permissionInstance == null) {
                    d.h.a.a_2 permissionService = new d.h.a.a_2();
                    d.h.a.g_2 intentProvider = new d.h.a.g_2();
                    d.h.a.b_2.e = new d.h.a.f_2(EditActivity.this, permissionService, intentProvider);
                } else {
                    permissionInstance.a = new WeakReference<>(EditActivity.this);
                }
                List<String> permissions = Arrays.asList(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE);
                ImageAddPermissionCallback callback = new ImageAddPermissionCallback(EditActivity.this);
                try {
                    d.h.a.h_2 callbackThread = new d.h.a.h_2();
                    d.h.a.b_2.e.a(callback, permissions, callbackThread);
                } catch (d.h.a.d_2 e) {
                }
                break;
            }
            case R.id.btn_eraser:
                if (photoEditor.f_3 != null) {
                    // The eraser tool calls a() on the editor's f_3 object only when that object
                    // exists.
                    photoEditor.f_3.a();
                }
                break;
            case R.id.save: {
                // The progress dialog is shown before the permission request, so the catch below
                // must dismiss it if the request throws.
                saveHelper.showProgress();
                d.h.a.f_2 permissionInstance = d.h.a.b_2.e;
                if (permissionInstance == null) {
                    d.h.a.a_2 permissionService = new d.h.a.a_2();
                    d.h.a.g_2 intentProvider = new d.h.a.g_2();
                    d.h.a.b_2.e = new d.h.a.f_2(EditActivity.this, permissionService, intentProvider);
                } else {
                    permissionInstance.a = new WeakReference<>(EditActivity.this);
                }
                List<String> permissions = Arrays.asList(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE);
                SavePermissionCallback callback = new SavePermissionCallback(EditActivity.this);
                try {
                    d.h.a.h_2 callbackThread = new d.h.a.h_2();
                    d.h.a.b_2.e.a(callback, permissions, callbackThread);
                } catch (d.h.a.d_2 e) {
                    saveHelper.progressDialog.dismiss();
                    Toast.makeText(EditActivity.this, "Error occured", Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }
    }

    // Copies the top-left size x size region of the bitmap into a new square bitmap
    public Bitmap cropToSquare(Bitmap bitmap, int size) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Bitmap newBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);

        for (int i = 0; i < size; i++) {
            if (i >= width) {
                break;
            }
            for (int j = 0; j < size; j++) {
                if (j >= height) {
                    break;
                }
                int pixel = bitmap.getPixel(i, j);
                newBitmap.setPixel(i, j, pixel);
            }
        }
        bitmap.recycle();
        return newBitmap;
    }

    @Override
    public void onItemChosen(ItemData itemData) {
        applyItem(itemData);
        loadInterstitialAd("ca-app-pub-0000000000000000/0000000000", "YOUR_FB_PLACEMENT_ID_3");
    }

    @Override
    public void onResult(d.k.a.e.a_2 item) {
        currentFilter = item;

        // Each filter starts from a fresh copy of sourceBitmap, so choosing filters one after
        // another replaces the last one instead of stacking them.
        filterBaseBitmap = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);

        // The filter's output is what the view shows; the hue, brightness and saturation values
        // are not applied here and are used again on the next slider move.
        photoEditorView.getSource().setImageBitmap(item.a(filterBaseBitmap));
        previewBitmap = filterBaseBitmap.copy(Bitmap.Config.ARGB_8888, true);

        // Frames chosen after this are laid over this copy.
        originalBitmap = previewBitmap.copy(Bitmap.Config.ARGB_8888, true);
    }

    @Override
    public void onTextReceived(String text) {
        addedEmojis.add(text);
        addedEmojiCount++;
        photoEditor.a(text);
    }

    @Override
    public void onBackPressed() {
        if (filtersShown) {
            filtersShown = false;
            filtersPager.setVisibility(View.GONE);
            toolsScroll.setVisibility(View.VISIBLE);

        } else if (exitPending) {
            navigateTo(null);
        } else {
            Toast.makeText(EditActivity.this, "Press once more to exit", Toast.LENGTH_SHORT).show();
            exitPending = true;
            // The Handler is created on the main thread, so the reset runs there too and
            // exitPending is only changed on that thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    exitPending = false;
                }
            }, 2000);
        }
    }

    // Overlays the frame image at the given path onto the current picture
    @Override
    public void onSelected(final String path) {
        // A null or empty path does nothing, and the frame dialog stays open.
        if (path == null || path.isEmpty()) {
            return;
        }
        // The overlay is built in a callback that the editor calls with a bitmap; the dialog is
        // closed straight after this request, not when the overlay is finished.
        photoEditor.c.a(new l(photoEditor, new f.a.a.h_2() {
            @Override
            public void a(Bitmap bitmap) {
                if (bitmap == null) {
                    return;
                }
                // The first frame stores a copy of the delivered bitmap as originalBitmap. Later
                // frames draw over that stored copy, so a new frame replaces the old one instead
                // of stacking on it.
                if (originalBitmap == null) {
                    originalBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);

                    try {
                        // The frame is scaled to the picture's size, e.g. 800x600. A second scaled
                        // copy of the frame becomes the canvas, the picture is drawn over it at
                        // the origin, and the frame is drawn on top, so the picture shows only
                        // where the frame is transparent.
                        Bitmap frameBitmap = Bitmap.createScaledBitmap(q.a(new File(path), 800, 800), bitmap.getWidth(), bitmap.getHeight(), false);
                        Bitmap result = Bitmap.createScaledBitmap(frameBitmap, bitmap.getWidth(), bitmap.getHeight(), false);
                        Canvas canvas = new Canvas(result);
                        Matrix matrix = new Matrix();
                        // Rotate 0, scale 1 and translate 0 leave an identity matrix, so the
                        // picture is drawn unscaled at its top-left corner.
                        matrix.postRotate(0);
                        matrix.postScale(1, 1);
                        matrix.postTranslate(0, 0);
                        canvas.drawBitmap(bitmap, matrix, null);
                        canvas.drawBitmap(frameBitmap, 0, 0, null);

                        photoEditorView.getSource().setImageBitmap(result);
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        // Same steps as above, but sized to and drawn from originalBitmap instead
                        // of the delivered bitmap.
                        Bitmap frameBitmap = q.a(new File(path), 800, 800);
                        frameBitmap = Bitmap.createScaledBitmap(frameBitmap, originalBitmap.getWidth(), originalBitmap.getHeight(), false);
                        Bitmap result = Bitmap.createScaledBitmap(frameBitmap, originalBitmap.getWidth(), originalBitmap.getHeight(), false);
                        Canvas canvas = new Canvas(result);
                        Matrix matrix = new Matrix();
                        matrix.postRotate(0);
                        matrix.postScale(1, 1);
                        matrix.postTranslate(0, 0);
                        canvas.drawBitmap(originalBitmap, matrix, null);
                        canvas.drawBitmap(frameBitmap, 0, 0, null);
                        photoEditorView.getSource().setImageBitmap(result);
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void a(Exception e) {
            }
        }));
        // The dialog is dismissed only if this activity holds a reference to it, which it gets the
        // first time the frame button is tapped.
        if (frameFragment != null) {
            frameFragment.dismiss();
        }
    }

}
