/*
 * Listens for its task to complete, then calls remoteConfig.a() and, in a nested listener, reads
 * latest_version_code and force_update. The flag is stored on the AppUpdater before the version
 * check, so it is already set when showUpdateDialog runs. The dialog is shown only for a newer
 * remote code.
 */
package app.promo;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.annotation.NonNull;

import d.f.b.a.l.c_2;
import d.f.b.a.l.h_2;
import d.f.c.n.a_2;

public class UpdateCheckListener implements c_2<Void>
{

    public final a_2 remoteConfig;
    public final AppUpdater appUpdater;

    public UpdateCheckListener(AppUpdater updater, a_2 remoteConfig)
    {
        this.appUpdater = updater;
        this.remoteConfig  = remoteConfig;
    }

    @Override
    public void a(@NonNull h_2<Void> task)
    {
        remoteConfig.a().a(new c_2<Boolean>() {
            @Override
            public void a(@NonNull h_2<Boolean> task)
            {
                try
                {
                    double latestVersionCode = remoteConfig.b("latest_version_code");
                    // Assigned even when no dialog follows, so it stays on the AppUpdater for any
                    // later showUpdateDialog call.
                    appUpdater.finishOnDismiss = remoteConfig.a("force_update");
                    PackageInfo pInfo = appUpdater.context.getPackageManager().getPackageInfo(appUpdater.context.getPackageName(), 0);

                    // The int versionCode is widened to double for the comparison.
                    double installedVersionCode = pInfo.versionCode;

                    Log.e("TAG", "Checkifupdate************************************************************************************************************");
                    Log.e("TAG", "vc " + latestVersionCode);
                    Log.e("TAG", "fc " + appUpdater.finishOnDismiss);

                    // Strictly greater: remote 13 against installed 12 shows the dialog, while 12
                    // against 12 does not.
                    if(latestVersionCode > installedVersionCode) appUpdater.showUpdateDialog();

                } catch (PackageManager.NameNotFoundException e)
                {
                    Log.e("TAG", "Name not fond exception");
                    e.printStackTrace();

                }
            }
        });

    }
}
