/*
 * Handles the storage permission outcome for saving. On the false branch of report.a() it toasts
 * and closes saveHelper's progress dialog. Otherwise it hands photoEditor.c an f.a.a.l built with
 * a result handler: the bitmap and a .jpg name from the clock go to q.a, whose returned string
 * becomes the share screen's data. On success the dialog closes, the share screen opens and the
 * editor finishes; on error the dialog closes and a toast is shown.
 */
package app.photo.editor.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.Toast;

import com.lanrotor.photoeditor.activity.EditActivity;
import com.lanrotor.photoeditor.activity.ShareActivity;

import d.f.b.a.e.o.q;
import d.h.a.k;
import d.h.a.l;
import d.h.a.o.e_2;
import d.h.a.o.f.b_2;
import f.a.a.h_2;

import java.util.List;

/**
 * Storage granted: saves the whole edit to the gallery and opens the share screen with it.
 */
public class SavePermissionCallback implements b_2 {
    public EditActivity activity;

    public SavePermissionCallback(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(k report) {
        if (!report.a()) {
            Toast.makeText(activity, "Permission Denied", Toast.LENGTH_SHORT).show();
            // Without this the progress dialog would stay up after a denial, since nothing else
            // closes it on this path.
            activity.saveHelper.progressDialog.dismiss();
            return;
        }
        activity.photoEditor.c.a(new f.a.a.l(activity.photoEditor, new h_2() {
            @Override
            public void a(Bitmap bitmap) {
                String uri = q.a(activity.getContentResolver(), bitmap, System.currentTimeMillis() + ".jpg", null);
                // Closed before navigating so the dialog does not outlive the activity that
                // finish() ends below.
                activity.saveHelper.progressDialog.dismiss();
                Intent intent = new Intent(activity, ShareActivity.class);
                intent.setData(Uri.parse(uri));
                activity.navigateTo(intent);
                // Finishing after navigateTo means back from the share screen does not return to
                // this edit.
                activity.finish();
            }

            @Override
            public void a(Exception e) {
                activity.saveHelper.progressDialog.dismiss();
                Toast.makeText(activity, "Error occured", Toast.LENGTH_SHORT).show();
            }
        }));
    }

    @Override
    public void a(List<e_2> permissions, l token) {
        token.a();
    }
}
