/*
 * Click handler that closes the given effects activity by calling finish on it, whichever view was
 * clicked.
 */
package app.bodybuilder.ui;

import android.view.View;

import com.dalladex.bodybuilder.EffectsActivity;

public final class ActivityFinishClickListener implements View.OnClickListener {
    public final EffectsActivity activity;

    public ActivityFinishClickListener(EffectsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
