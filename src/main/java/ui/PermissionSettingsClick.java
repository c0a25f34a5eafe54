/*
 * Opens the system's app details screen for this app, built from the activity's own package name.
 */
package ui;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.dalladex.bodybuilder.MainActivity;

/**
 * The "ENABLE" action of the storage permission snackbar: opens this app's settings page, where
 * the permissions can be granted.
 */
public final class PermissionSettingsClick implements View.OnClickListener {

    public final MainActivity activity;

    public PermissionSettingsClick(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Builds a package:<name> URI, which the settings action needs to know which app's page to
        // show.
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
