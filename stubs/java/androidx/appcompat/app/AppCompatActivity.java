// Stand-in for the compatibility library's activity: a framework Activity whose y() gives the action
// bar (null when the window has none) and whose fragment manager is the framework's.
package androidx.appcompat.app;

import android.app.Activity;
import android.app.FragmentManager;

public class AppCompatActivity extends Activity {

    public ActionBar y() {
        android.app.ActionBar bar = getActionBar();
        return bar == null ? null : new ActionBar(bar);
    }

    /**
     * Gives the framework manager; the library returns its own androidx FragmentManager.
     */
    public FragmentManager getSupportFragmentManager() {
        return getFragmentManager();
    }
}
