/*
 * Dismisses the loading dialog first on every outcome. When report.a() is true, it takes the
 * bitmap shown in editorView's source and passes it to q.a under a millisecond-timestamp name. It
 * then opens ShareActivity on the returned uri and finishes the overlay screen; otherwise it shows
 * a toast.
 */
package app.editor.ui.base;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.Toast;

import com.lanrotor.photoeditor.activity.OverlayActivity;
import com.lanrotor.photoeditor.activity.ShareActivity;

import d.f.b.a.e.o.q;
import d.h.a.k;
import d.h.a.l;
import d.h.a.o.e_2;
import d.h.a.o.f.b_2;

import java.util.List;

/**
 * Outcome of the overlay screen's save permission request: when granted, the blended picture on
 * screen is stored in the gallery and opened on the share screen.
 */
public class OverlayPermissionListener implements b_2 {
    public OverlayActivity activity;

    public OverlayPermissionListener(OverlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(k report) {
        activity.loadingDialog.progressDialog.dismiss();
        if (report.a()) {
            // The source view's drawable must be a BitmapDrawable here, or the cast throws.
            Bitmap bitmap = ((BitmapDrawable) activity.editorView.getSource().getDrawable()).getBitmap();
            String uri = q.a(activity.getContentResolver(), bitmap, System.currentTimeMillis() + ".jpg", null);
            Intent intent = new Intent(activity, ShareActivity.class);
            intent.setData(Uri.parse(uri));
            activity.navigateTo(intent);
            // Finishing after starting the share screen keeps the overlay screen out of the back
            // stack.
            activity.finish();
        } else {
            Toast.makeText(activity, "Permission Denied", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void a(List<e_2> permissions, l token) {
        token.a();
    }
}
