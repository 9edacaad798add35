// Stand-in for the compatibility library's notification builder, on android.app.Notification.Builder.
// The caller fills the public fields (m priority, D accent colour, g content intent, and P, the
// notification whose defaults and icon it sets) and the setters; a() builds the framework Notification.
package b.i.e;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;

public class i_2 {
    public Context context;
    public String channelId;
    public CharSequence title;
    public CharSequence text;
    public h_2 style;
    public Uri sound;
    public Bitmap largeIcon;
    public boolean autoCancel;

    // Priority (Notification.PRIORITY_*).
    public int m;
    // Accent colour (ARGB); 0 leaves the system's colour.
    public int D;
    // Intent sent when the notification is tapped.
    public PendingIntent g;
    // Holds the defaults and the small icon the caller sets.
    public Notification P = new Notification();

    public i_2(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    public i_2 b(CharSequence title) {
        this.title = title;
        return this;
    }

    public i_2 a(CharSequence text) {
        this.text = text;
        return this;
    }

    public i_2 a(h_2 style) {
        this.style = style;
        return this;
    }

    public i_2 a(Uri sound) {
        this.sound = sound;
        return this;
    }

    public i_2 a(Bitmap largeIcon) {
        this.largeIcon = largeIcon;
        return this;
    }

    public i_2 a(boolean autoCancel) {
        this.autoCancel = autoCancel;
        return this;
    }

    @SuppressWarnings("deprecation")
    public Notification a() {
        Notification.Builder builder = Build.VERSION.SDK_INT >= 26
                ? new Notification.Builder(context, channelId)
                : new Notification.Builder(context);
        builder.setContentTitle(title);
        builder.setContentText(text);
        // Only icon and defaults are taken from P; the library also carries its when, flags,
        // sound, vibrate and lights into the built notification.
        builder.setSmallIcon(P.icon);
        builder.setDefaults(P.defaults);
        builder.setPriority(m);
        builder.setContentIntent(g);
        builder.setAutoCancel(autoCancel);
        if (sound != null) {
            builder.setSound(sound);
        }
        if (largeIcon != null) {
            builder.setLargeIcon(largeIcon);
        }
        if (style != null) {
            builder.setStyle(style.a(text));
        }
        if (D != 0) {
            builder.setColor(D);
        }
        return builder.build();
    }
}
