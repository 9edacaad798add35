// Stand-in for the compatibility library's menu inflater: the framework's android.view.MenuInflater
// (inflate(int menuRes, Menu menu)).
package b.b.o;

import android.content.Context;
import android.view.MenuInflater;

public class f_2 extends MenuInflater {
    public f_2(Context context) {
        super(context);
    }
}
