package app.bodybuilder.ui;

import android.view.View;

import app.ui.TaskRunner;

/**
 * Both cases hide the crop layout. The owner chain must lead through two TaskRunners to a
 * ProcessClickListener, or the cast fails.
 */
public final class HideViewRunnable implements Runnable {
    public final int mode;
    public final TaskRunner owner;

    public HideViewRunnable(TaskRunner owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch(mode) {
            case 0:
                ((ProcessClickListener)((TaskRunner) owner.owner).owner).option.cropLayout.setVisibility(View.INVISIBLE);
                break;
            default:
                ((ProcessClickListener)((TaskRunner) owner.owner).owner).option.cropLayout.setVisibility(View.INVISIBLE);
        }

    }
}
