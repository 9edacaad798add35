package app.editor.callback;

import android.graphics.Typeface;

/**
 * Receives the applied typeface together with the text and its colour.
 */
public interface FontSelectListener {

    void onFontApplied(Typeface typeface, String text, int color);

}
