/*
 * One listener serves all three sliders and tells them apart by view id; any slider other than
 * brightness and saturation falls to the hue branch. Touch start and stop wrap each drag in
 * onEditStarted and onEditFinished, with the value changes reported in between.
 */
package app.photo.editor;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import app.editor.callback.ToolListener;

import com.foto.editor.photoeditor.eddit.photopic.R;

/**
 * Brightness, saturation and hue sliders. Moving one reports its value (brightness and saturation
 * as factors around 1.0, hue in degrees); touching and releasing a slider report the edit's start
 * and end.
 */
public class EditFragment extends DialogFragment implements SeekBar.OnSeekBarChangeListener {
    public static EditFragment instance;
    public ToolListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_edit, container, false);
        ((SeekBar) view.findViewById(R.id.seek_brightness)).setOnSeekBarChangeListener(this);
        ((SeekBar) view.findViewById(R.id.seek_saturation)).setOnSeekBarChangeListener(this);
        ((SeekBar) view.findViewById(R.id.seek_hue)).setOnSeekBarChangeListener(this);
        return view;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (seekBar.getId() == R.id.seek_brightness) {
            // Progress is divided by 100, so 100 gives 1.0 and 150 gives 1.5; saturation is scaled
            // the same way.
            listener.onBrightnessChanged(progress / 100f);
        } else if (seekBar.getId() == R.id.seek_saturation) {
            listener.onSaturationChanged(progress / 100f);
        } else {
            // Progress is shifted down by 180, so 0 gives -180, 180 gives 0 and 360 gives 180.
            listener.onHueChanged(progress - 180);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        listener.onEditStarted();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        listener.onEditFinished();
    }
}
