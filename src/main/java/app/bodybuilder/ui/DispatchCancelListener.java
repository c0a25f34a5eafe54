/*
 * A dialog cancel listener whose response is chosen by the mode given at construction.
 */
package app.bodybuilder.ui;

import android.content.DialogInterface;

/**
 * A DialogInterface.OnCancelListener that ignores the cancel (mode 0).
 */
public final class DispatchCancelListener implements DialogInterface.OnCancelListener {

    public final int mode;
    public final Object target;

    public DispatchCancelListener(int mode, Object target) {
        this.mode   = mode;
        this.target = target;
    }

    /**
     * No mode, 0 or any other, runs code here, so a cancel just closes the dialog and does nothing
     * else.
     */
    @Override
    public final void onCancel(DialogInterface dialog) {
        // Mode 0 ignores the cancel.
        switch (mode) {
            case 0: {

            }
            break;
        }
    }
}
