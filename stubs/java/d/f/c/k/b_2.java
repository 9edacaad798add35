// Stand-in for the messaging library's incoming message: an optional notification (title and
// body) and a map of data.
package d.f.c.k;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class b_2 {

    /** The message's notification part. */
    public static class a_2 {
        public String a;
        public String b;

        public a_2(String title, String body) {
            a = title;
            b = body;
        }
    }

    private final a_2 notification;
    private final Map<String, String> data;

    public b_2(String title, String body, Map<String, String> data) {
        notification = new a_2(title, body);
        this.data = data != null ? data : new HashMap<String, String>();
    }

    /** From delivered extras: the notification keys give the title and body, the rest is data. */
    public b_2(Bundle extras) {
        notification = new a_2(extras.getString("gcm.notification.title"), extras.getString("gcm.notification.body"));
        data = new HashMap<>();
        for (String key : extras.keySet()) {
            if (key.equals("gcm.notification.title") || key.equals("gcm.notification.body")) {
                continue;
            }
            // Reserved gcm. keys other than title and body stay in the data map here, unlike in
            // the library.
            Object value = extras.get(key);
            if (value != null) {
                data.put(key, String.valueOf(value));
            }
        }
    }

    /** The notification (title a, body b). */
    public a_2 h() {
        // This is never null here, even for a data-only message, for which the library gives null.
        return notification;
    }

    /** The data map. */
    public Map<String, String> g() {
        return data;
    }
}
