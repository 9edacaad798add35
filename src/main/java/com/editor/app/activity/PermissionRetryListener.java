/*
 * Ignores which dialog and button it was given and always calls SplashActivity.recheckPermissions
 * with the activity from construction, so it belongs only on the button meant to retry.
 */
package com.editor.app.activity;

import android.content.DialogInterface;

import com.lanrotor.photoeditor.activity.SplashActivity;

/**
 * The retry dialog's OK button: asks for the permissions again.
 */
public class PermissionRetryListener implements DialogInterface.OnClickListener {
    public final SplashActivity activity;

    public PermissionRetryListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SplashActivity.recheckPermissions(activity);
    }
}
