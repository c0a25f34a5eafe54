package app.bodybuilder.ui;

import app.ui.TaskRunner;

/**
 * Both cases hide the crop layout. The owner chain must lead through two DispatchRunnables to a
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
        int mode = this.mode;
        TaskRunner owner = this.owner;
        switch(mode) {
            case 0:
                ((ProcessClickListener)((TaskRunner) owner.owner).owner).option.cropLayout.setVisibility(4);
                break;
            default:
                ((ProcessClickListener)((TaskRunner) owner.owner).owner).option.cropLayout.setVisibility(4);
        }

    }
}
