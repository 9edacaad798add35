// Stand-in for the messaging library's service: a started service whose intent extras carry a
// message (notification title and body under "gcm.notification.title" and
// "gcm.notification.body", the other extras as data) hands it to a(b_2), which subclasses override.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import d.f.c.k.b_2;

public class FirebaseMessagingService extends Service {

    /** Called with each message. */
    public void a(b_2 message) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getExtras() != null) {
            // Called on the main thread that delivers onStartCommand, and the service does not
            // stop itself; the messaging library hands each message over on a worker thread.
            a(new b_2(intent.getExtras()));
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
