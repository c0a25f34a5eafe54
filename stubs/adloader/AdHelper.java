/* Stand-in for the app's full-screen (interstitial) ad wrapper over the ads SDK. The stand-in SDK serves no ad, so no instance is ever loaded and every static stays null. */
package adloader;

import android.app.Activity;

import task.TaskBase;

public class AdHelper {

    /** The preloaded full-screen ad; none is ever loaded. */
    public static AdHelper instance;

    private TaskBase callback;

    /** Sets the callback told when the ad is shown, dismissed or fails to show. */
    public void setCallback(TaskBase callback) {
        this.callback = callback;
    }

    public void b(TaskBase callback) {
        setCallback(callback);
    }

    public void show(TaskBase callback) {
        setCallback(callback);
    }

    /** Shows the ad over the activity. Without ad content it can only fail, which the callback hears. */
    public void show(Activity activity) {
        if (callback != null) {
            callback.undo();
        }
    }

    public void load(Activity activity) {
        show(activity);
    }

    public void showAd(Activity activity) {
        show(activity);
    }
}
