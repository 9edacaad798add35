/*
 * Holds the values that the fetch listeners write and shows the update prompt. The constructor
 * calls FirebaseApp.a with the context only when FirebaseApp.h() returns an empty collection. It
 * then builds settings with field a set to false and passes them to remoteConfig.i.a. Later,
 * ConfigFetchListener fills the req fields and links, and UpdateCheckListener sets finishOnDismiss
 * before calling showUpdateDialog. The context must be an Activity whenever finishOnDismiss is
 * true, because both close paths cast it.
 */
package app.promo;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import com.foto.editor.photoeditor.eddit.photopic.R;
import com.google.firebase.FirebaseApp;

import d.f.b.a.h.h.h_2;
import d.f.c.c_2;
import d.f.c.n.a_2;
import d.f.c.n.f_2;

import java.util.logging.Level;
import java.util.logging.Logger;

public class AppUpdater
{
    public Context context;
    /**
     * Written by UpdateCheckListener from force_update before it shows the dialog. When true,
     * pressing the negative button or closing the dialog in any way finishes the hosting Activity.
     */
    public boolean finishOnDismiss = false;

    /**
     * These stay 0.0 until ConfigFetchListener's inner callback assigns them. They are truncated
     * to int when saved.
     */
    public double reqAbout;
    public double reqBorder;
    public double reqEdit;
    public double reqExit;
    public double reqFrame;
    public double reqOverlay;
    public double reqSelection;
    public double reqShare;
    public double reqSplash;
    public double reqSticker;

    public String marketLink;
    public String browserLink;


    public AppUpdater(Context ctx)
    {
        context = ctx;

        // Skipping the call when the collection is not empty means a second AppUpdater does not
        // repeat FirebaseApp.a.
        if(FirebaseApp.h().isEmpty())
        {
            FirebaseApp.a(context, c_2.a(context));
        }


        a_2 remoteConfig = a_2.b();
        f_2.a_2 settingsBuilder = new f_2.a_2();
        settingsBuilder.a = false;
        f_2 configSettings = new f_2(settingsBuilder, null);

        remoteConfig.i.a(configSettings);

        if(configSettings.a())
            Logger.getLogger(h_2.class.getName()).setLevel(Level.CONFIG);
    }

    public void showUpdateDialog()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setTitle(context.getString(R.string.app_name));
        builder.setMessage(context.getString(R.string.update_message));
        // With cancel disabled, back presses and outside taps leave the dialog open, so only its
        // buttons close it.
        builder.setCancelable(false);

        builder.setPositiveButton(R.string.update_now, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialogInterface, int i)
            {
                try
                {
                    // The market scheme is tried first. If no activity handles it, the same
                    // package id is opened as a web URL instead.
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
                } catch (ActivityNotFoundException anfe)
                {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName())));
                }
                dialogInterface.cancel();
            }
        });

        Log.e("TAG", "-**************************************************************************************************************");
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialogInterface, int i)
            {
                if (finishOnDismiss)
                {
                    ((Activity) context).finish();
                }

            }
        });

        // Cancel and button clicks both end in a dismiss, so with finishOnDismiss set the Activity
        // finishes even after the update button opens the store.
        builder.setOnDismissListener(new DialogInterface.OnDismissListener()
        {
            @Override
            public void onDismiss(DialogInterface dialog)
            {
                if (finishOnDismiss)
                {
                    ((Activity) context).finish();
                }

            }

        });

        builder.create().show();
    }

}
