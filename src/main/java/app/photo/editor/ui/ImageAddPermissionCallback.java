/*
 * Handles the outcome of a storage permission request made from the editor. When report.a() is
 * true it starts an image ACTION_PICK with request code 1001, which the editor's onActivityResult
 * must recognise; otherwise it only shows a toast. The second callback just calls token.a().
 */
package app.photo.editor.ui;

import android.content.Intent;
import android.provider.MediaStore;
import android.widget.Toast;

import com.lanrotor.photoeditor.activity.EditActivity;

import d.h.a.k;
import d.h.a.l;
import d.h.a.o.e_2;
import d.h.a.o.f.b_2;

import java.util.List;

/**
 * Storage granted: opens the picture picker (request 1001, added on top of the edit).
 */
public class ImageAddPermissionCallback implements b_2 {
    public EditActivity activity;

    public ImageAddPermissionCallback(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(k report) {
        if (report.a()) {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            activity.startActivityForResult(intent, 1001);
        } else {
            Toast.makeText(activity, "Permission Denied", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void a(List<e_2> permissions, l token) {
        token.a();
    }
}
