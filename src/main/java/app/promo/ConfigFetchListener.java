/*
 * Listens for its task to complete, then calls remoteConfig.a() and attaches a second listener.
 * That inner listener copies ten req_activity_* numbers and two dev_link strings into the shared
 * AppUpdater. Only when the boolean req_limit_change is true are the values saved to the private
 * "com.photoedit" preferences and then read back into AppConfig's static fields. Otherwise
 * AppConfig keeps its defaults or earlier values, while the AppUpdater fields are still updated.
 */
package app.promo;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.annotation.NonNull;

import d.f.b.a.l.c_2;
import d.f.b.a.l.h_2;
import d.f.c.n.a_2;

public class ConfigFetchListener implements c_2<Void>
{
    /**
     * Supplies both the follow-up task from a() and the typed lookups: b for numbers, a for
     * booleans, c for strings.
     */
    public final a_2 remoteConfig;
    /**
     * The target whose fields are filled here. Its context also opens the preferences file.
     */
    public final AppUpdater appUpdater;

    public ConfigFetchListener(AppUpdater appUpdater, a_2 remoteConfig)
    {
        this.appUpdater = appUpdater;
        this.remoteConfig  = remoteConfig;
    }

    @Override
    public void a(@NonNull h_2<Void> task)
    {
        // Everything below runs only when the task from remoteConfig.a() completes, not when this
        // outer callback fires.
        remoteConfig.a().a(new c_2<Boolean>() {
            @Override
            public void a(@NonNull h_2<Boolean> task)
            {
                appUpdater.reqAbout = remoteConfig.b("req_activity_about");
                appUpdater.reqBorder = remoteConfig.b("req_activity_border");
                appUpdater.reqEdit = remoteConfig.b("req_activity_edit");
                appUpdater.reqExit = remoteConfig.b("req_activity_exit");
                appUpdater.reqFrame = remoteConfig.b("req_activity_frame");
                appUpdater.reqOverlay = remoteConfig.b("req_activity_overlay");
                appUpdater.reqSelection = remoteConfig.b("req_activity_selection");
                appUpdater.reqShare = remoteConfig.b("req_activity_share");
                appUpdater.reqSplash = remoteConfig.b("req_activity_splash");
                appUpdater.reqSticker = remoteConfig.b("req_activity_sticker");
                boolean limitChange = remoteConfig.a("req_limit_change");
                appUpdater.marketLink = remoteConfig.c("dev_link_market");
                appUpdater.browserLink = remoteConfig.c("dev_link_browser");

               Log.e("TAG", "Name not fond exception");

                // This flag decides whether the values are saved and also whether AppConfig gets
                // updated at all.
                if(limitChange)
                {
                    SharedPreferences.Editor editor = appUpdater.context.getSharedPreferences("com.photoedit", Context.MODE_PRIVATE).edit();
                    // Each double is cast to int, which truncates toward zero: 2.9 is saved as 2
                    // and -1.5 as -1.
                    editor.putInt("req_About", (int) appUpdater.reqAbout);
                    editor.putInt("req_border", (int) appUpdater.reqBorder);
                    editor.putInt("req_edit", (int) appUpdater.reqEdit);
                    editor.putInt("req_exit", (int) appUpdater.reqExit);
                    editor.putInt("req_frame", (int) appUpdater.reqFrame);
                    editor.putInt("req_overlay", (int) appUpdater.reqOverlay);
                    editor.putInt("req_selection", (int) appUpdater.reqSelection);
                    editor.putInt("req_share", (int) appUpdater.reqShare);
                    editor.putInt("req_splash", (int) appUpdater.reqSplash);
                    editor.putInt("req_sticker", (int) appUpdater.reqSticker);
                    editor.putString("link_market", appUpdater.marketLink);
                    editor.putString("link_browser", appUpdater.browserLink);
                    // apply writes to disk in the background but updates the in-memory preferences
                    // at once. The reads below therefore already see these values, and the default
                    // 2 applies only to a key absent from the file.
                    editor.apply();

                    SharedPreferences prefs = appUpdater.context.getSharedPreferences("com.photoedit", Context.MODE_PRIVATE);
                    AppConfig.reqAbout = prefs.getInt("req_About", 2);
                    AppConfig.reqBorder = prefs.getInt("req_border", 2);
                    AppConfig.reqEdit = prefs.getInt("req_edit", 2);
                    prefs.getInt("req_exit", 2);
                    AppConfig.reqFrame = prefs.getInt("req_frame", 2);
                    AppConfig.reqOverlay = prefs.getInt("req_overlay", 2);
                    AppConfig.reqSelection =prefs.getInt("req_selection", 2);
                    AppConfig.reqShare = prefs.getInt("req_share", 2);
                    AppConfig.reqSplash = prefs.getInt("req_splash", 2);
                    AppConfig.reqSticker = prefs.getInt("req_sticker", 2);
                    // The links fall back to whatever AppConfig currently holds rather than to a
                    // fixed string.
                    AppConfig.marketLink = prefs.getString("link_market", AppConfig.marketLink);
                    AppConfig.browserLink = prefs.getString("link_browser", AppConfig.browserLink);
                }
            }
        });
    }
}
