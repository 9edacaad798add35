/*
 * Turns each incoming push message into a system notification that shows the two strings read from
 * remoteMessage.h() and opens SplashActivity when tapped. On API 26 and later, a channel with id
 * "1" is created first, because notifications there must belong to a channel. Older versions skip
 * the channel and set the priority on the builder instead. Both branches post with notification id
 * 0, so a new message replaces the one already shown. buildRedirectIntent carries an optional
 * "redirect" value from the message into the launch intent.
 */
package com.lanrotor.photoeditor.Utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.Build;
import android.util.Log;

import b.i.e.h_2;
import b.i.e.i_2;

import com.foto.editor.photoeditor.eddit.photopic.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.lanrotor.photoeditor.activity.SplashActivity;

import d.f.c.k.b_2;

public class FirebaseMessageActivity extends FirebaseMessagingService {
    @Override
    public void a(b_2 remoteMessage) {
        i_2 notificationBuilder;
        if (Build.VERSION.SDK_INT >= 26) {
            String name = remoteMessage.h().a;
            String description = remoteMessage.h().b;
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // The message title and body double as the channel name and description.
            NotificationChannel notificationChannel = new NotificationChannel("1", name, NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription(description);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.GREEN);
            // Creating a channel whose id already exists does not add a second one; the call
            // updates its name and description from the newest message.
            notificationManager.createNotificationChannel(notificationChannel);
            notificationBuilder = new i_2(getApplicationContext(), "1");
            notificationBuilder.b(remoteMessage.h().a);
            notificationBuilder.a(remoteMessage.h().b);
            // From API 26 on, the channel's high importance decides how the notification is shown,
            // not this builder priority.
            notificationBuilder.m = Notification.PRIORITY_DEFAULT;
            notificationBuilder.a(new h_2());
            notificationBuilder.a(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            notificationBuilder.P.defaults = Notification.DEFAULT_VIBRATE;
            notificationBuilder.P.icon = R.mipmap.ic_launcher_round;
            notificationBuilder.a(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher_round));
            notificationBuilder.a(true);
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent and replaces its
            // extras, so a tap carries the redirect value of the latest message.
            notificationBuilder.g = PendingIntent.getActivity(getBaseContext(), 0, buildRedirectIntent(remoteMessage), PendingIntent.FLAG_UPDATE_CURRENT);
            notificationManager.notify(0, notificationBuilder.a());
            return;
        }
        notificationBuilder = new i_2(getApplicationContext(), "1");
        notificationBuilder.b(remoteMessage.h().a);
        notificationBuilder.a(remoteMessage.h().b);
        // Below API 26 there is no channel, so high priority is set on the builder here.
        notificationBuilder.m = Notification.PRIORITY_HIGH;
        notificationBuilder.a(new h_2());
        notificationBuilder.a(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        notificationBuilder.P.defaults = Notification.DEFAULT_VIBRATE;
        notificationBuilder.a(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher_round));
        notificationBuilder.a(true);
        notificationBuilder.D = 32768;
        notificationBuilder.P.icon = R.mipmap.ic_launcher_round;
        notificationBuilder.g = PendingIntent.getActivity(getBaseContext(), 0, buildRedirectIntent(remoteMessage), PendingIntent.FLAG_UPDATE_CURRENT);
        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(0, notificationBuilder.a());
    }

    /**
     * Builds the SplashActivity intent and copies the "redirect" entry of the map from g() as a
     * String extra when that key is present; without the key the intent has no extras.
     */
    public final Intent buildRedirectIntent(b_2 firebaseResponse) {
        Intent redirect = new Intent(this, SplashActivity.class);
        Log.e("TAG", "check if redirect");
        if (firebaseResponse.g().containsKey("redirect")) {
            Log.e("TAG", "redirect found");
            redirect.putExtra("redirect", (String) firebaseResponse.g().get("redirect"));
        }
        return redirect;
    }
}
