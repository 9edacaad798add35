/*
 * Reports the size slider's raw progress through listener.onBrushSizeChanged on every change. At
 * creation it builds one swatch view per entry of COLORS, and each swatch calls
 * onBrushColorChanged with its colour and false.
 */
package app.photo.editor;

import android.app.DialogFragment;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import app.editor.callback.ValueChangeListener;

import com.foto.editor.photoeditor.eddit.photopic.R;

/**
 * Brush size slider and a row of colour swatches.
 */
public class BrushFragment extends DialogFragment {
    public static final int[] COLORS = {Color.BLACK, Color.WHITE, Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW};
    public static BrushFragment instance;
    /**
     * Not set by the fragment itself; the caller must assign it before the dialog is used, since
     * every event calls it without a null check.
     */
    public ValueChangeListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_brush, container, false);
        ((SeekBar) view.findViewById(R.id.brush_size)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Called for changes made in code too, since fromUser is not checked.
                listener.onBrushSizeChanged(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        LinearLayout colors = view.findViewById(R.id.brush_colors);
        // The loop variable is final so each click handler keeps its own colour; the swatches
        // appear in the order of COLORS.
        for (final int color : COLORS) {
            View swatch = inflater.inflate(R.layout.item_swatch, colors, false);
            swatch.setBackgroundColor(color);
            swatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onBrushColorChanged(color, false);
                }
            });
            colors.addView(swatch);
        }
        return view;
    }
}
