package app.photo.editor.ui;

import android.graphics.Bitmap;

import com.lanrotor.photoeditor.activity.EditActivity;

import f.a.a.h_2;

/**
 * Takes the saved edit of the cropped picture as the base later frames are drawn over.
 */
public class AddViewCallback implements h_2 {
    public EditActivity activity;

    public AddViewCallback(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Bitmap bitmap) {
        activity.originalBitmap = bitmap;
    }

    @Override
    public void a(Exception e) {
        e.printStackTrace();
    }
}
