// Stand-in for the image loading library's bitmap request builder: G is the model (a Uri), M says
// it was set; a(target, listener, executor) decodes the Uri into a Bitmap at its original size
// through the ContentResolver and reports to every listener through the executor.
package d.c.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import d.c.a.o.a_2;
import d.c.a.o.m.r;
import d.c.a.s.g_2;
import d.c.a.s.l.h_2;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class j_2 {
    public final Context context;
    public Object G;
    public boolean M;
    public final List<g_2> listeners = new ArrayList<>();

    public j_2(Context context) {
        this.context = context;
    }

    /** Adds a listener. */
    public j_2 b(g_2 listener) {
        listeners.add(listener);
        return this;
    }

    /** Loads the model and reports to the added listeners, then to the given one. */
    public h_2 a(final h_2 target, g_2 listener, Executor executor) {
        final List<g_2> all = new ArrayList<>(listeners);
        if (listener != null && !all.contains(listener)) {
            all.add(listener);
        }
        Bitmap bitmap = null;
        r error = null;
        try {
            bitmap = decode();
            if (bitmap == null) {
                error = new r("Failed to decode " + G);
            }
        } catch (Exception e) {
            error = new r("Failed to load " + G, e);
        }
        final Bitmap result = bitmap;
        final r failure = error;
        final Object model = G;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                for (g_2 l : all) {
                    if (failure == null) {
                        l.a(result, model, target, a_2.LOCAL, true);
                    } else {
                        l.a(failure, model, target, true);
                    }
                }
            }
        });
        return target;
    }

    private Bitmap decode() throws Exception {
        if (!M || G == null) {
            throw new IllegalArgumentException("No model set");
        }
        Uri uri = G instanceof Uri ? (Uri) G : Uri.parse(String.valueOf(G));
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        }
    }
}
