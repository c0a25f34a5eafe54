/*
 * Ends an erasing session. It shows a progress dialog, moves the highlight to the done button and
 * sets all four mode flags to false. It switches both EraserView paints off and hides the three
 * panels. Last, it queues task 18 on the activity's handler, so the work starts only after this
 * click handler has returned.
 */
package eraser;

import android.app.ProgressDialog;
import android.view.View;

import tasks.TaskRunner;

import com.dalladex.bodybuilder.EraseImageSelection.EraserImageSel;
import com.dalladex.bodybuilder.R;

import util.ColorUtil;

/**
 * Done button of the overlay eraser: shows a progress dialog, turns every tool off and runs task 18
 * after 500 ms, which writes the erased overlay and returns it.
 */
public final class DoneClickListener implements View.OnClickListener {
    public final EraserImageSel selection;

    public DoneClickListener(EraserImageSel selection) {
        this.selection = selection;
    }

    @Override
    public void onClick(View view) {
        EraserImageSel selection = this.selection;
        // Stored on the activity so task 18 can dismiss it.
        selection.progressDialog = new ProgressDialog(selection, R.style.MyAlertDialogStyle);
        selection.progressDialog.setTitle("Please Wait");
        selection.progressDialog.setMessage("Image is Processing");
        selection.progressDialog.show();

        // Runs after the dialog is shown; resetToolColors clears the other tools before done gets
        // the selected colour.
        selection.resetToolColors();
        ColorUtil.tint(selection, R.color.selected, selection.doneButton);
        selection.doneText.setTextColor(selection.getResources().getColor(R.color.selected));

        EraserImageSel.autoEraseMode = false;
        EraserImageSel.eraseMode = false;
        EraserImageSel.repairMode = false;
        EraserImageSel.zoomMode = false;
        // Both paint switches are off, as the zoom tool also leaves them.
        selection.eraserView.setPaintColors(false, false);

        EraserImageSel.thresholdLayout.setVisibility(View.INVISIBLE);
        EraserImageSel.brushOffsetLayout.setVisibility(View.INVISIBLE);
        EraserImageSel.smoothnessLayout.setVisibility(View.INVISIBLE);
        // Delayed rather than run here. This listener is handed to the task along with its number.
        selection.handler.postDelayed(new TaskRunner(18, this), 500);
    }
}
