// Stand-in for the image filter library's filter: a named list of sub-filters; a(bitmap) applies
// them in order.
package d.k.a.e;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class a_2 {
    public String name;
    public final List<b_2> filters = new ArrayList<>();

    public a_2() {
    }

    public a_2(String name) {
        this.name = name;
    }

    /** Adds a sub-filter. */
    public a_2 a(b_2 filter) {
        filters.add(filter);
        return this;
    }

    /** Applies every sub-filter to the bitmap, in place when it is mutable, and returns it. */
    public Bitmap a(Bitmap bitmap) {
        Bitmap result = bitmap.isMutable() ? bitmap : bitmap.copy(Bitmap.Config.ARGB_8888, true);
        for (b_2 filter : filters) {
            result = filter.a(result);
        }
        return result;
    }
}
