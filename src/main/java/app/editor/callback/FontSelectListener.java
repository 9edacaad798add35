package app.editor.callback;

import android.graphics.Typeface;

/**
 * Receives the applied typeface together with its string and int indexes.
 */
public interface FontSelectListener {

    void onFontApplied(Typeface typeface, String fontIndex, int index);

}
