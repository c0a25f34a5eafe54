/* Stand-in for the ads SDK's full-screen content callback, as the app's ad wrapper extends it: the full-screen ad calls these when it is shown, dismissed or fails to show. */
package task;

public abstract class TaskBase {

    protected TaskBase(int type) {
    }

    /** The ad records an impression. */
    public abstract void onPrepare();

    /** The ad was dismissed. */
    public abstract void execute();

    /** The ad failed to show. */
    public abstract void undo();

    /** The ad was shown. */
    public abstract void onFinish();
}
