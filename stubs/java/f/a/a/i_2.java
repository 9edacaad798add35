// Stand-in for the photo editor library's editor: built by i_2.c_2 over a PhotoEditorView (c); f_3
// is the view's drawing layer. It makes item views (text, image, emoji) with a border frame and a
// close button, adds them on top of the picture, and hands out drag listeners.
package f.a.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import ja.burhanrashid52.photoeditor.DrawingLayerView;
import ja.burhanrashid52.photoeditor.PhotoEditorView;

public class i_2 {
    public final Context context;
    public final PhotoEditorView c;
    public final DrawingLayerView f_3;
    public final Typeface emojiTypeface;
    /**
     * Nothing here reads this, while the library uses it to let text items be pinch-scaled.
     */
    public final boolean pinchTextScalable;

    public i_2(c_2 builder) {
        context = builder.context;
        c = builder.view;
        f_3 = c.getDrawingLayer();
        emojiTypeface = builder.g;
        pinchTextScalable = builder.h;
    }

    /** A new item view of the given kind (not yet added); null for BRUSH_DRAWING. */
    public View a(v type) {
        View content;
        switch (type) {
            case TEXT:
            case EMOJI:
                TextView textView = new TextView(context);
                textView.setId(p.tvPhotoEditorText);
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(type == v.EMOJI ? 48 : 24);
                content = textView;
                break;
            case IMAGE:
                content = new ImageView(context);
                break;
            default:
                return null;
        }
        int pad = dp(12);
        FrameLayout root = new FrameLayout(context);
        FrameLayout border = new FrameLayout(context);
        border.setId(p.frmBorder);
        border.setPadding(pad, pad, pad, pad);
        border.addView(content, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        root.addView(border, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        ImageView close = new ImageView(context);
        close.setId(p.imgPhotoEditorClose);
        close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        close.setVisibility(View.GONE);
        root.addView(close, new FrameLayout.LayoutParams(pad * 2, pad * 2, Gravity.TOP | Gravity.START));
        return root;
    }

    /** Adds an item view over the picture, centred. */
    public void a(View view, v type) {
        c.addView(view, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        c.addedViews.add(view);
    }

    /** Removes an added item view. */
    public void b(View view) {
        c.removeView(view);
        c.addedViews.remove(view);
    }

    /** A new drag listener for an item view. */
    public f_2 a() {
        return new f_2();
    }

    /** Adds an emoji (in the builder's typeface when one was set). */
    public void a(String emoji) {
        View view = a(v.EMOJI);
        TextView textView = view.findViewById(p.tvPhotoEditorText);
        if (emojiTypeface != null) {
            textView.setTypeface(emojiTypeface);
        }
        textView.setText(emoji);
        addMovable(view, textView, v.EMOJI);
    }

    /** Adds a picture. */
    public void a(Bitmap bitmap) {
        View view = a(v.IMAGE);
        FrameLayout border = view.findViewById(p.frmBorder);
        ((ImageView) border.getChildAt(0)).setImageBitmap(bitmap);
        addMovable(view, null, v.IMAGE);
    }

    private void addMovable(View view, TextView textView, v type) {
        f_2 listener = a();
        listener.p = new j_2(this, (FrameLayout) view.findViewById(p.frmBorder),
                (ImageView) view.findViewById(p.imgPhotoEditorClose), textView, view);
        view.setOnTouchListener(listener);
        a(view, type);
    }

    private int dp(int value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }

    /** Builder: h and g (the emoji typeface) are read by a(). */
    public static class c_2 {
        public final Context context;
        public final PhotoEditorView view;
        public boolean h;
        public Typeface g;

        public c_2(Context context, PhotoEditorView view) {
            this.context = context;
            this.view = view;
        }

        public i_2 a() {
            return new i_2(this);
        }
    }
}
