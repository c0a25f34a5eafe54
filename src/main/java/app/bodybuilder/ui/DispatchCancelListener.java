package app.bodybuilder.ui;

import android.content.DialogInterface;

import adloading.AdLoader;

/**
 * A DialogInterface.OnCancelListener that, depending on its mode, either
 * ignores the cancel or forwards it to the target.
 */
public final class DispatchCancelListener implements DialogInterface.OnCancelListener {

    public final int mode;
    public final Object target;

    public DispatchCancelListener(int mode, Object target) {
        this.mode   = mode;
        this.target = target;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        // Mode 0 ignores the cancel. Any other mode casts target to AdLoader, so a different
        // target throws ClassCastException.
        switch (mode) {
            case 0: {

            }
            break;
            default: {
                ((AdLoader) target).handleCancel();
            }
            break;
        }
    }
}
