/*
 * Puts filterBaseBitmap into the editor's source view and does nothing more, so it has to run on
 * the main thread once filterBaseBitmap is set.
 */
package app.photo.editor.ui;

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
        activity.photoEditorView.getSource().setImageBitmap(activity.filterBaseBitmap);
    }
}
