/*
 * Called back with the loaded picture: every view in photoEditorView.addedViews is passed to
 * photoEditor.b. The loop walks a copy, so changes to addedViews during the loop do not disturb
 * it. A failure is only printed.
 */
package app.photo.editor.ui;

import android.graphics.Bitmap;
import android.view.View;

import com.lanrotor.photoeditor.activity.EditActivity;

import f.a.a.h_2;

import java.util.ArrayList;

/**
 * Runs once the cropped picture is in the editor: the items placed on the old picture are taken
 * off, so that the emoji the editor adds back stand once each on the new one.
 */
public class AddViewCallback implements h_2 {
    public EditActivity activity;

    public AddViewCallback(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Bitmap bitmap) {
        for (View view : new ArrayList<>(activity.photoEditorView.addedViews)) {
            activity.photoEditor.b(view);
        }
    }

    @Override
    public void a(Exception e) {
        e.printStackTrace();
    }
}
