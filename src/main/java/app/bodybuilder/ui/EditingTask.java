/*
 * Runs one of three editing-screen jobs chosen by the action code. Code 0 saves the screenshot to
 * a temporary file and posts the path to the UI thread through a TaskRunner with code 14. Code 1
 * refreshes the adapter. Any other code marks the ad as shown, hides the ad layout and shows the
 * ad.
 */
package app.bodybuilder.ui;

import android.view.View;

import app.ui.TaskRunner;
import ads.AdState;
import adloader.AdLoader;

import com.dalladex.bodybuilder.BodyBuilderEditing;

/** Runs small background tasks for the editing screen. */
public final class EditingTask implements Runnable {
    public final int action;
    public final BodyBuilderEditing editing;

    public EditingTask(BodyBuilderEditing editing, int action) {
        this.action = action;
        this.editing = editing;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0 -> {
                String path = BodyBuilderEditing.saveTempImage(editing, editing.screenshot);
                editing.runOnUiThread(new TaskRunner(this, 14, path));
            }
            case 1 -> editing.adapter.notifyDataSetChanged();
            default -> {
                AdState.shown = true;
                editing.adLayout.setVisibility(View.INVISIBLE);
                AdLoader.instance.show(editing);
            }
        }
    }
}
