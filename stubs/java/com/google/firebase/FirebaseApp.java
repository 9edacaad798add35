// Stand-in for the app-platform's app object: initialising keeps the application context, which
// the remote config stand-in uses to read its defaults resource.
package com.google.firebase;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import d.f.c.c_2;

public class FirebaseApp {

    private static final List<FirebaseApp> apps = new ArrayList<>();

    public final Context context;
    public final c_2 options;

    private FirebaseApp(Context context, c_2 options) {
        this.context = context;
        this.options = options;
    }

    /** The initialised apps. */
    public static List<FirebaseApp> h() {
        return apps;
    }

    /** Initialises the app with the application context of the given one. */
    public static FirebaseApp a(Context context, c_2 options) {
        FirebaseApp app = new FirebaseApp(context.getApplicationContext(), options);
        apps.add(app);
        return app;
    }
}
