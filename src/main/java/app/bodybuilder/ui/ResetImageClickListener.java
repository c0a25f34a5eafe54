/*
 * Builds and shows a confirmation dialog before an image reset, then tints the back button and its
 * label blue.
 */
package app.bodybuilder.ui;

import android.app.AlertDialog;
import android.graphics.Color;
import android.view.View;

import com.dalladex.bodybuilder.Imageselection;
import com.dalladex.bodybuilder.R;

/** Shows the "Reset Image" confirmation dialog and highlights the reset button. */
public final class ResetImageClickListener implements View.OnClickListener {

    public final Imageselection host;

    public ResetImageClickListener(Imageselection host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(
                host, R.style.AlertDialogTheme);

        alertDialog.setTitle("Reset Image !!!");
        alertDialog.setMessage("All the changes you made will be lost.\nDo you want to Reset image ?");

        // Both buttons get a ResetDialogClickListener on the same host, with mode 0 for Yes and
        // mode 1 for No, so that class tells the two answers apart by mode.
        alertDialog.setPositiveButton("Yes", new ResetDialogClickListener(host, 0));
        alertDialog.setNegativeButton("No", new ResetDialogClickListener(host, 1));

        alertDialog.show();

        // show() returns without waiting for an answer, so this tint is applied whatever the user
        // picks.
        host.backButton.setColorFilter(Color.parseColor("#03A9F4"));
        host.backText.setTextColor(Color.parseColor("#03A9F4"));
    }
}
