// Stand-in for the compatibility library's big-text notification style: the expanded notification
// shows the whole content text.
package b.i.e;

import android.app.Notification;

public class h_2 {
    public Notification.Style a(CharSequence text) {
        return new Notification.BigTextStyle().bigText(text);
    }
}
