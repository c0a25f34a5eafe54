/*
 * Starts the finishing step of the Eraser screen. It shows a modal progress dialog and highlights
 * the done button. It clears all four static mode flags and puts the drawing view in mode 0 with
 * both cursor flags false. It hides every option panel, then posts a TaskRunner on the eraser's
 * handler after 500 ms.
 */
package app.bodybuilder.ui;

import android.app.ProgressDialog;
import android.view.View;

import com.dalladex.bodybuilder.Eraser;
import com.dalladex.bodybuilder.R;

import tasks.TaskRunner;
import util.ColorUtil;

public final class EraserProcessingListener implements View.OnClickListener {
    public final Eraser eraser;

    public EraserProcessingListener(Eraser eraser) {
        this.eraser = eraser;
    }

    @Override
    public void onClick(View view) {
        // Kept on the eraser rather than locally, so the dialog can still be reached after this
        // method returns.
        eraser.progressDialog = new ProgressDialog(eraser, com.dalladex.bodybuilder.R.style.MyAlertDialogStyle);
        eraser.progressDialog.setTitle("Please Wait");
        eraser.progressDialog.setMessage("Image is Processing");
        eraser.progressDialog.show();

        eraser.applyTextColors();

        ColorUtil.tint(eraser, R.color.selected, eraser.doneEraserButton);
        eraser.doneEraserText.setTextColor(eraser.getResources().getColor(R.color.selected));

        Eraser.isAutoEraseMode = false;
        Eraser.isEraseMode = false;
        Eraser.isRepairMode  = false;
        Eraser.isZoomMode = false;
        eraser.drawingView.setMode(0);
        eraser.drawingView.updateCursorColors(false, false);

        Eraser.thresholdLayout.setVisibility(View.INVISIBLE);
        Eraser.brushOffsetLayout.setVisibility(View.INVISIBLE);
        Eraser.smoothnessLayout.setVisibility(View.INVISIBLE);
        // The 500 ms delay lets the dialog and the cleared tool state be drawn before the queued
        // task runs.
        eraser.handler.postDelayed(new TaskRunner(22, EraserProcessingListener.this), 500);
    }
}
