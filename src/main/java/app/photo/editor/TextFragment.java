/*
 * Builds a text entry dialog whose font row and colour row are filled in code from the arrays
 * below, not from the layout. Each option tap stores its choice in typeface or color and restyles
 * the input at once, so the input previews the result. Done reads the current text with both
 * choices, passes them to listener.onFontApplied and then dismisses.
 */
package app.photo.editor;

import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.editor.callback.FontSelectListener;

import com.foto.editor.photoeditor.eddit.photopic.R;

/**
 * Text entry with a choice of font and colour; Done hands all three to listener and closes.
 */
public class TextFragment extends DialogFragment {
    /**
     * FONT_NAMES and FONTS are matched by index and must keep the same length, because the loop
     * runs to FONTS.length and reads FONT_NAMES[i].
     */
    public static final String[] FONT_NAMES = {"Sans", "Serif", "Mono", "Bold"};
    public static final Typeface[] FONTS = {Typeface.DEFAULT, Typeface.SERIF, Typeface.MONOSPACE, Typeface.DEFAULT_BOLD};
    public static final int[] COLORS = {Color.BLACK, Color.WHITE, Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW};
    public static TextFragment instance;
    public FontSelectListener listener;
    /**
     * These start at the default typeface and black and are applied to the input at the start of
     * onCreateView, so a rebuilt view of the same fragment shows the last choice.
     */
    public Typeface typeface = Typeface.DEFAULT;
    public int color = Color.BLACK;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_text, container, false);
        final EditText input = view.findViewById(R.id.text_input);
        input.setTypeface(typeface);
        input.setTextColor(color);
        LinearLayout fonts = view.findViewById(R.id.text_fonts);
        for (int i = 0; i < FONTS.length; i++) {
            // A final local gives each click listener its own font instead of the changing loop
            // index.
            final Typeface font = FONTS[i];
            // Inflated with fonts as parent but not attached, so the row's layout parameters
            // apply; addView below attaches it.
            TextView option = (TextView) inflater.inflate(R.layout.item_font, fonts, false);
            option.setText(FONT_NAMES[i]);
            option.setTypeface(font);
            option.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    typeface = font;
                    input.setTypeface(font);
                }
            });
            fonts.addView(option);
        }
        LinearLayout colors = view.findViewById(R.id.text_colors);
        for (final int swatchColor : COLORS) {
            // Each swatch shows its colour as a background; the tap stores the same value it
            // paints.
            View swatch = inflater.inflate(R.layout.item_swatch, colors, false);
            swatch.setBackgroundColor(swatchColor);
            swatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    color = swatchColor;
                    input.setTextColor(swatchColor);
                }
            });
            colors.addView(swatch);
        }
        view.findViewById(R.id.text_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is read at tap time, so an empty input is passed on as an empty string.
                listener.onFontApplied(typeface, input.getText().toString(), color);
                dismiss();
            }
        });
        return view;
    }
}
