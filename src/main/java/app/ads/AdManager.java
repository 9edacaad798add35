/*
 * Hands the context and app id to a.a.a.a.a_2.b, then sets initialized, which stays false if that
 * call throws.
 */
package app.ads;

import android.content.Context;

/**
 * Starts the ads SDK once the network is there.
 */
public class AdManager {
    public static boolean initialized = false;

    public static void initialize(Context context, String appId) {
        a.a.a.a.a_2.b(context, appId);
        initialized = true;
    }
}
