/*
 * Closes the app on click: finishAffinity finishes MainActivity and the activities below it in the
 * same task that share its affinity.
 */
package app.bodybuilder.ui;

import android.view.View;

import com.dalladex.bodybuilder.MainActivity;

public final class MainActivityExitListener implements View.OnClickListener {

    public final MainActivity activity;

    public MainActivityExitListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finishAffinity();
    }
}
