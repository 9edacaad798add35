// Stand-in for a utility class of the platform services library: decoding pictures scaled to fit
// a size, storing a picture in the gallery, a null check and two log helpers.
package d.f.b.a.e.o;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class q {
    private static final String TAG = "q";

    /** The picture at uri, scaled so that its longer side is at most max; null when unreadable. */
    public static Bitmap a(Context context, Uri uri, int max) {
        if (uri == null) {
            return null;
        }
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            decode(context, uri, options);
            options.inSampleSize = sampleSize(options.outWidth, options.outHeight, max, max);
            options.inJustDecodeBounds = false;
            return fit(decode(context, uri, options), max, max);
        } catch (IOException | SecurityException e) {
            Log.w(TAG, "Cannot read " + uri, e);
            return null;
        }
    }

    /** The picture in file, scaled to fit width x height; null when unreadable. */
    public static Bitmap a(File file, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        options.inSampleSize = sampleSize(options.outWidth, options.outHeight, width, height);
        options.inJustDecodeBounds = false;
        return fit(BitmapFactory.decodeFile(file.getPath(), options), width, height);
    }

    /** Stores the picture in the gallery and returns its uri as a string, or null on failure. */
    @SuppressWarnings("deprecation")
    public static String a(ContentResolver resolver, Bitmap bitmap, String title, String description) {
        try {
            return MediaStore.Images.Media.insertImage(resolver, bitmap, title, description);
        } catch (Exception e) {
            Log.w(TAG, "Cannot store the picture", e);
            return null;
        }
    }

    /** Returns object, or throws NullPointerException with message when it is null. */
    public static <T> T a(T object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
        return object;
    }

    public static void c(String message, Throwable error) {
        Log.e(TAG, message, error);
    }

    public static void d(String message, Throwable error) {
        Log.w(TAG, message, error);
    }

    private static Bitmap decode(Context context, Uri uri, BitmapFactory.Options options) throws IOException {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }

    // The largest power of two that still leaves the picture at least as big as its fitted size.
    private static int sampleSize(int width, int height, int maxWidth, int maxHeight) {
        if (width <= 0 || height <= 0) {
            return 1;
        }
        float f = Math.min(maxWidth / (float) width, maxHeight / (float) height);
        int sample = 1;
        while (sample * 2 * f <= 1) {
            sample *= 2;
        }
        return sample;
    }

    private static Bitmap fit(Bitmap bitmap, int maxWidth, int maxHeight) {
        if (bitmap == null) {
            return null;
        }
        float f = Math.min(maxWidth / (float) bitmap.getWidth(), maxHeight / (float) bitmap.getHeight());
        if (f >= 1) {
            return bitmap;
        }
        int w = Math.max(1, Math.round(bitmap.getWidth() * f));
        int h = Math.max(1, Math.round(bitmap.getHeight() * f));
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, w, h, true);
        if (scaled != bitmap) {
            bitmap.recycle();
        }
        return scaled;
    }
}
