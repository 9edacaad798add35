// Stand-in for the compatibility library's alert dialog: its Builder is the framework's
// android.app.AlertDialog.Builder.
package androidx.appcompat.app;

import android.content.Context;

public class AlertDialog {
    /**
     * Extends the framework builder, so create() gives a framework dialog, not the library's
     * AlertDialog.
     */
    public static class Builder extends android.app.AlertDialog.Builder {
        public Builder(Context context) {
            super(context);
        }
    }
}
