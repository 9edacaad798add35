// Stand-in for the remote config client: no network; its values are the defaults read from an
// XML resource (<defaultsMap><entry><key>k</key><value>v</value></entry>...</defaultsMap>), and
// fetching and activating complete at once. setValue lets a test give a key another value.
package d.f.c.n;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.google.firebase.FirebaseApp;

import d.f.b.a.l.h_2;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class a_2 {

    /** Holds the settings handed to the client. */
    public static class Settings {
        public f_2 settings;

        public void a(f_2 newSettings) {
            settings = newSettings;
        }
    }

    private static a_2 instance;

    public final Settings i = new Settings();
    private final Map<String, String> values = new HashMap<>();

    /** The single instance. */
    public static a_2 b() {
        if (instance == null) {
            instance = new a_2();
        }
        return instance;
    }

    /** Loads the defaults from an XML resource, read with the initialised app's context. */
    public void a(int xmlRes) {
        Context context = FirebaseApp.h().get(0).context;
        XmlResourceParser parser = context.getResources().getXml(xmlRes);
        try {
            String tag = null;
            String key = null;
            String value = null;
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                    if ("entry".equals(tag)) {
                        key = null;
                        value = null;
                    }
                } else if (event == XmlPullParser.TEXT) {
                    if ("key".equals(tag)) {
                        key = parser.getText().trim();
                    } else if ("value".equals(tag)) {
                        value = parser.getText().trim();
                    }
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(parser.getName()) && key != null) {
                        // A value already present from an earlier load or from setValue is kept,
                        // while the library's new defaults replace the earlier ones.
                        values.putIfAbsent(key, value != null ? value : "");
                    }
                    tag = null;
                }
                event = parser.next();
            }
        } catch (XmlPullParserException | IOException e) {
            throw new IllegalStateException("Cannot read the remote config defaults", e);
        } finally {
            parser.close();
        }
    }

    /** Fetch: nothing to fetch, completes at once. */
    public h_2<Void> a(long cacheSeconds) {
        return new h_2<>(null);
    }

    /** Activate: completes at once. */
    public h_2<Boolean> a() {
        return new h_2<>(Boolean.TRUE);
    }

    /** The value as a number, 0 when missing or not a number. */
    public double b(String key) {
        String value = values.get(key);
        if (value == null) {
            return 0;
        }
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The value as a boolean ("true" or "1"), false when missing. */
    public boolean a(String key) {
        String value = values.get(key);
        // Only "true" in any case or "1" count here, while the library also takes t, yes, y and
        // on.
        return "true".equalsIgnoreCase(value) || "1".equals(value);
    }

    /** The value as a string, "" when missing. */
    public String c(String key) {
        String value = values.get(key);
        return value != null ? value : "";
    }

    /** For tests only: gives a key a value. */
    public void setValue(String key, String value) {
        values.put(key, value);
    }
}
