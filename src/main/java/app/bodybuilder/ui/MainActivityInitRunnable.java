/*
 * The holder's owner is a MainActivity, and in the default case its payload is an ExecutorService.
 * Mode 0 shows the privacy consent view and mode 1 hides it. Any other mode hides it too and sets
 * AdState.initialized. It then loads the native ad, creates three AdLoader instances and an
 * AppPreferences for the activity, and shuts the executor down.
 */
package app.bodybuilder.ui;

import android.view.View;

import com.dalladex.bodybuilder.MainActivity;

import ads.AdState;
import adloader.AdLoader;
import app.ui.TaskRunner;
import uihelpers.AppPreferences;

import java.util.concurrent.ExecutorService;

/**
 * Toggles MainActivity's loading view; mode 2 also starts ads and preferences
 * and shuts down the executor.
 */
public final class MainActivityInitRunnable implements Runnable {
    public final int mode;
    public final TaskRunner holder;

    public MainActivityInitRunnable(TaskRunner holder, int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                ((MainActivity) holder.owner).privacyConsentView.setVisibility(View.VISIBLE);
                break;
            case 1:
                ((MainActivity) holder.owner).privacyConsentView.setVisibility(View.GONE);
                break;
            default: {
                ((MainActivity) holder.owner).privacyConsentView.setVisibility(View.GONE);
                AdState.initialized = true;
                MainActivity activity = (MainActivity) holder.owner;
                activity.loadNativeAd();
                new AdLoader(activity, 1);
                new AdLoader(activity, 0);
                new AdLoader(activity);
                new AppPreferences(activity);
                ((ExecutorService) holder.payload).shutdown();
                break;
            }
        }
    }
}
