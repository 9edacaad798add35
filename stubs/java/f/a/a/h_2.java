// Stand-in for the photo editor library's save listener: the saved bitmap, or the failure.
package f.a.a;

import android.graphics.Bitmap;

public interface h_2 {
    void a(Bitmap bitmap);

    void a(Exception e);
}
