package app.photo.editor.ui;

import android.graphics.Bitmap;

import com.lanrotor.photoeditor.activity.EditActivity;

/**
 * Shows the cropped picture again, with the last chosen filter when there is one.
 */
public class DelayedLoader implements Runnable {
    public EditActivity activity;

    public DelayedLoader(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Bitmap picture = activity.currentFilter != null ? activity.currentFilter.a(activity.filterBaseBitmap) : activity.sourceBitmap;
        activity.photoEditorView.getSource().setImageBitmap(picture);
    }
}
