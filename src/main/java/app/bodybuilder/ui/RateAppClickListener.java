/*
 * Handles the rate button of the share screen's dialog. It saves the screen's firstTimeValue as
 * isFirstTime in the private FirstTime preferences, opens the app's store page and then cancels
 * the dialog.
 */
package app.bodybuilder.ui;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import com.dalladex.bodybuilder.ShareImage2;

/** Stores the first-time flag and opens Google Play from the rate dialog. */
public final class RateAppClickListener implements View.OnClickListener {
    public final ShareImage2 activity;
    public final Dialog dialog;

    public RateAppClickListener(ShareImage2 activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        ShareImage2 activity = this.activity;
        SharedPreferences preferences = activity.getSharedPreferences(
                "FirstTime", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("isFirstTime", activity.firstTimeValue);
        // apply queues an asynchronous write, and commit then writes synchronously and blocks
        // until the value is saved.
        editor.apply();
        editor.commit();

        // The market: scheme needs a store app to handle it. Without one,
        // ActivityNotFoundException is thrown and the same page opens over https instead.
        try {
            activity.startActivity(
                    new Intent(Intent.ACTION_VIEW, Uri.parse(
                            "market://details?id=com.example.app")));
        } catch (ActivityNotFoundException anfe) {
            activity.startActivity(
                    new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(
                                    "https://play.google.com/store/apps/details?id=com.example.app")));
        }

        dialog.cancel();
    }
}
