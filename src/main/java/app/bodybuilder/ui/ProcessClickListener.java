/*
 * Click handler for the crop screen's done button. It shows a progress dialog, highlights the
 * button and turns ads off, crops the image on the UI thread, and then hands the bitmap to a
 * TaskRunner on a new background thread.
 */
package app.bodybuilder.ui;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import ads.AdState;
import app.ui.TaskRunner;
import com.dalladex.bodybuilder.ChooseOption22;
import com.dalladex.bodybuilder.R;

public final class ProcessClickListener implements View.OnClickListener {
    public final ChooseOption22 option;

    public ProcessClickListener(ChooseOption22 option) {
        this.option = option;
    }

    @Override
    public void onClick(View v) {
        this.option.progressDialog = new ProgressDialog(this.option, R.style.MyAlertDialogStyle);
        this.option.progressDialog.setTitle("Please Wait");
        this.option.progressDialog.setMessage("Image is processing");
        this.option.progressDialog.show();
        this.option.doneButton.setTextColor(Color.parseColor("#03A9F4"));
        AdState.enabled = false;
        Bitmap croppedImage = this.option.cropImageView.getCroppedImage();
        // Thread.start returns at once, so onClick finishes while the progress dialog is still
        // showing.
        new Thread(new TaskRunner(this, 16, croppedImage)).start();
    }
}
