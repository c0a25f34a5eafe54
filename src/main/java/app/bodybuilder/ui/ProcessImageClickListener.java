package app.bodybuilder.ui;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import com.dalladex.bodybuilder.Imageselection;
import com.dalladex.bodybuilder.R;

import app.tasks2.TaskRunner;

/** Shows a progress dialog, resets the top image to a fresh copy of the base
 *  bitmap and hands both captured bitmaps to a background task. */
public final class ProcessImageClickListener implements View.OnClickListener {

    public final Imageselection host;

    public ProcessImageClickListener(Imageselection host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.progressDialog = new ProgressDialog(host, R.style.MyAlertDialogStyle);
        host.progressDialog.setTitle("Please Wait");
        host.progressDialog.setMessage("Image is Processing");
        host.progressDialog.show();

        host.eraseButton.setImageResource(R.drawable.eraser_1);
        host.eraseButton.setColorFilter(Color.parseColor("#03A9F4"));
        host.eraseText.setTextColor(Color.parseColor("#03A9F4"));

        // The bottom image is captured before the top image is reset, so it keeps its current
        // edits.
        Bitmap bottomBitmap = Imageselection.captureView(host.bottomImage);
        // The mutable copy discards earlier edits on overlayBitmap and leaves adjustSource itself
        // unchanged.
        host.overlayBitmap = host.adjustSource.copy(host.adjustSource.getConfig(), true);
        host.topImage.setImageBitmap(host.overlayBitmap);
        host.topImage.setImageAlpha(255);
        host.topImage.setColorFilter(null);

        // This is captured only after alpha and color filter are reset, so the task gets the plain
        // base image.
        Bitmap topBitmap = Imageselection.captureView(host.topImage);
        new Thread(new TaskRunner(this, bottomBitmap, topBitmap, 9)).start();
    }
}
