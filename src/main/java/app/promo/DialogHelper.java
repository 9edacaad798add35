/*
 * Groups dialog and navigation helpers: a progress dialog owned by each instance, one error dialog
 * shared through a static field, dp-to-pixel conversion, and starting a store listing or developer
 * page with a web fallback. showErrorDialog dismisses any error dialog still showing before it
 * builds a new one. The button on that dialog schedules AdManager.initialize to run five seconds
 * later, and only if NetworkUtils reports a connection at that moment. openDeveloperPage uses the
 * links that ConfigFetchListener may have copied into AppConfig.
 */
package app.promo;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import app.ads.AdManager;

import com.foto.editor.photoeditor.eddit.photopic.R;

import java.util.List;

public class DialogHelper
{
    public ProgressDialog progressDialog;
    /**
     * Static so that a later showErrorDialog call, even from another context, can find and dismiss
     * the dialog shown before.
     */
    public static Dialog errorDialog;
    public Context context;

    public DialogHelper(Context ctx)
    {
        progressDialog = new ProgressDialog(ctx);
        context = ctx;
    }

    /**
     * Scales dp by the display density and rounds to the nearest pixel. At density 2.0, 8 dp gives
     * 16. At 1.5, 5 dp gives 7.5, which Math.round turns into 8.
     */
    public static int dpToPx(Context context, int dp)
    {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    public static void showErrorDialog(final Context context)
    {
        if(errorDialog != null && errorDialog.isShowing()) errorDialog.dismiss();
        errorDialog = new Dialog(context);
        errorDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        errorDialog.setCancelable(false);
        errorDialog.setContentView(R.layout.dialog_error);

        Button dismissButton = errorDialog.findViewById(R.id.dismis);
        dismissButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Runnable runnable = new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // Connectivity is checked when the delayed runnable runs, not when the
                        // button is clicked.
                        if (NetworkUtils.isNetworkAvailable(context))
                            AdManager.initialize(context, "ca-app-pub-0000000000000000~0000000000");
                    }
                };

                // new Handler() binds to the calling thread's Looper, so the runnable runs on the
                // click's thread five seconds after the dialog closes.
                new Handler().postDelayed(runnable, 5000);

                errorDialog.dismiss();
            }
        });

        errorDialog.setOnKeyListener(new DialogInterface.OnKeyListener()
        {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                // Returning true for every key consumes all key events, so back closes the dialog
                // and every other key is swallowed.
                if(keyCode == KeyEvent.KEYCODE_BACK)
                {
                    dialogInterface.dismiss();
                }
                return true;
            }
        });


        errorDialog.show();
    }



    /**
     * Opens the Market at the Listing of the specified package.
     *
     * @param context the context.
     * @param clientPackage the package name of the client.
     */
    public static void openStoreListing(Context context, String clientPackage) {
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=" + clientPackage));

        final PackageManager packageManager = context.getPackageManager();
        // Only an activity whose application package is com.android.vending, the Play Store app,
        // is started. Other apps that answer the market URI are skipped.
        final List<ResolveInfo> storesList = packageManager.queryIntentActivities(intent, 0);

        boolean marketFound = false;
        for (final ResolveInfo resInfo : storesList) {
            if (resInfo.activityInfo.applicationInfo.packageName.equals("com.android.vending")) {
                final ComponentName component = new ComponentName(resInfo.activityInfo.applicationInfo.packageName,
                        resInfo.activityInfo.name);
                // NEW_TASK lets a non-Activity context start the store, and setComponent pins the
                // intent to the matched activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setComponent(component);
                context.startActivity(intent);
                marketFound = true;
                break;
            }
        }

        // if market not found, use a browser.
        if (!marketFound) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + clientPackage)));
        }
    }

    public static void openDeveloperPage(Context context)
    {
        try
        {
            Log.e("TAG", AppConfig.marketLink);
            Log.e("TAG", AppConfig.browserLink);
            // The market link is tried first. An ActivityNotFoundException sends the browser link
            // instead.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.marketLink)));
        }
        catch (ActivityNotFoundException anfe)
        {
            anfe.printStackTrace();
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.browserLink)));
        }
    }

    /**
     * Reuses this instance's dialog, dismissing it first, and creates a new one only if the field
     * was set to null. Title, message and the non-cancelable setting are applied again on every
     * call.
     */
    public void showProgress()
    {
        if (progressDialog != null)
        {
            progressDialog.dismiss();
        }
        else
        {
            progressDialog = new ProgressDialog(context);
        }

        progressDialog.setTitle("Loading");
        progressDialog.setMessage("Wait while loading...");
        progressDialog.setCancelable(false); // disable dismiss by tapping outside of the dialog
        progressDialog.show();
    }
}
