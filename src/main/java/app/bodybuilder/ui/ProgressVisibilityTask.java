/*
 * Reaches MainActivity through two holders: the owner of the app.ui.TaskRunner is a
 * tasks.TaskRunner whose target is the activity. Mode 0 shows privacyConsentView and mode 1 hides
 * it. Any other mode hides it and shuts down the ExecutorService held in the outer payload,
 * without starting any ads.
 */
package app.bodybuilder.ui;

import android.view.View;

import com.dalladex.bodybuilder.MainActivity;

import tasks.TaskRunner;

import java.util.concurrent.ExecutorService;

/**
 * Shows or hides MainActivity's consent view; mode 2 also shuts down the executor.
 */
public final class ProgressVisibilityTask implements Runnable {

    public final int mode;
    public final app.ui.TaskRunner holder;

    public ProgressVisibilityTask(app.ui.TaskRunner holder, int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                ((MainActivity) ((TaskRunner) holder.owner).target).privacyConsentView.setVisibility(View.VISIBLE);
                break;
            case 1:
                ((MainActivity) ((TaskRunner) holder.owner).target).privacyConsentView.setVisibility(View.GONE);
                break;
            default:
                ((MainActivity) ((TaskRunner) holder.owner).target).privacyConsentView.setVisibility(View.GONE);
                ((ExecutorService) holder.payload).shutdown();
                break;
        }
    }
}
