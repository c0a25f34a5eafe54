/*
 * Click handler that cancels the dialog it was built with, so any cancel listener on that dialog
 * runs.
 */
package app.bodybuilder.ui;

import android.app.Dialog;
import android.view.View;

public final class DialogCancelClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public DialogCancelClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.cancel();
    }
}
