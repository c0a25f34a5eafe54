package app.bodybuilder.ui;

import android.view.View;

import com.dalladex.bodybuilder.Imageselection;

/** Finishes the Imageselection activity, returning to the previous screen. */
public final class FinishClickListener implements View.OnClickListener {

    public final Imageselection host;

    public FinishClickListener(Imageselection host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        // Only closes the activity; nothing is saved or returned as a result.
        host.finish();
    }
}
