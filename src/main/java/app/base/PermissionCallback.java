/*
 * Each constructor fixes which screen it serves. The border constructor keeps a loader and leaves
 * stickerActivity null; the sticker constructor sets stickerActivity and leaves loader null. When
 * report.a() is true, editor.c.a is given an f.a.a.l. The bitmap callback of that f.a.a.l passes
 * the picture to q.a under a millisecond-timestamp name and routes the returned uri by which field
 * is set. Otherwise the loader is dismissed and a toast is shown.
 */
package app.base;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.Toast;

import app.promo.DialogHelper;

import com.lanrotor.photoeditor.activity.BorderActivity;
import com.lanrotor.photoeditor.activity.ShareActivity;
import com.lanrotor.photoeditor.activity.StickerActivity;

import d.f.b.a.e.o.q;
import d.h.a.k;
import d.h.a.l;
import d.h.a.o.e_2;
import d.h.a.o.f.b_2;

import f.a.a.h_2;
import f.a.a.i_2;

import java.util.List;

/**
 * Outcome of the save permission request of the border and sticker screens: when granted, the
 * whole edit is saved into one picture, stored in the gallery and opened on the share screen.
 */
public class PermissionCallback implements b_2 {
    public BaseActivity activity;
    public i_2 editor;
    public DialogHelper loader;
    public StickerActivity stickerActivity;

    public PermissionCallback(BorderActivity activity) {
        this.activity = activity;
        this.editor = activity.imageEditor;
        this.loader = activity.loader;
    }

    public PermissionCallback(StickerActivity activity) {
        this.activity = activity;
        this.editor = activity.photoEditor;
        this.stickerActivity = activity;
    }

    @Override
    public void a(k report) {
        if (report.a()) {
            editor.c.a(new f.a.a.l(editor, new h_2() {
                @Override
                public void a(Bitmap bitmap) {
                    String uri = q.a(activity.getContentResolver(), bitmap, System.currentTimeMillis() + ".jpg", null);
                    dismissLoader();
                    // A non-null stickerActivity marks the sticker screen, which opens the share
                    // screen its own way; the border screen gets ShareActivity with the uri as its
                    // data.
                    if (stickerActivity != null) {
                        stickerActivity.openShareScreen(uri);
                    } else {
                        Intent intent = new Intent(activity, ShareActivity.class);
                        intent.setData(Uri.parse(uri));
                        activity.navigateTo(intent);
                        // Finishing the border screen after starting the share screen keeps it out
                        // of the back stack.
                        activity.finish();
                    }
                }

                @Override
                public void a(Exception e) {
                    dismissLoader();
                    e.printStackTrace();
                }
            }));
        } else {
            dismissLoader();
            Toast.makeText(activity, "Permission Denied", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void a(List<e_2> permissions, l token) {
        token.a();
    }

    /**
     * Only the border constructor sets loader, so on the sticker screen this does nothing.
     */
    public void dismissLoader() {
        if (loader != null) {
            loader.progressDialog.dismiss();
        }
    }
}
