/*
 * Reports whether an active network exists and is connected. A null active network gives false,
 * and a missing connectivity service makes requireNonNull throw a NullPointerException.
 */
package app.promo;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Objects;

public class NetworkUtils {

    public static boolean isNetworkAvailable(Context ctx)
    {
        ConnectivityManager cm =
                (ConnectivityManager) Objects.requireNonNull(ctx.getSystemService(Context.CONNECTIVITY_SERVICE));
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if(activeNetwork == null) return false;

        return activeNetwork.isConnected();

    }
}
