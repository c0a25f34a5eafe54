/*
 * Handles a click on the process control of the body editor. It opens a modal progress dialog on
 * the editing activity and highlights the process button and label. It returns the suit, face and
 * body controls to the default text colour and hides the suit and colour panels. One second later
 * it posts a TaskRunner on a new Handler. All state it touches lives on the BodyBuilderEditing
 * instance it was built with.
 */
package app.bodybuilder.ui;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;

import com.dalladex.bodybuilder.BodyBuilderEditing;
import com.dalladex.bodybuilder.R;

import tasks.TaskRunner;
import util.ColorUtil;

/**
 * Edit button of the body editor: shows a progress dialog, highlights edit, closes the suit and
 * colour panels, and resets the face and body buttons.
 */
public final class BodyBuilderProcessingListener implements View.OnClickListener {
    public final BodyBuilderEditing editing;

    public BodyBuilderProcessingListener(BodyBuilderEditing editing) {
        this.editing = editing;
    }

    @Override
    public void onClick(View view) {
        // The dialog is stored on the activity instead of a local, so code holding the activity
        // can still reach it after this method returns.
        editing.progressDialog = new ProgressDialog(editing, R.style.MyAlertDialogStyle);
        editing.progressDialog.setTitle("Please Wait");
        editing.progressDialog.setMessage("Image is Processing");
        editing.progressDialog.show();

        editing.binding.processButton.setColorFilter(Color.parseColor("#03A9F4"));
        editing.binding.processText.setTextColor(Color.parseColor("#03A9F4"));
        ColorUtil.tint(editing, R.color.ui_text_color, editing.binding.suitText);
        editing.binding.suitLayout.setVisibility(View.INVISIBLE);
        // The face and body buttons get their plain drawables back before being tinted with the
        // default text colour.
        editing.binding.faceColorButton.setImageResource(R.drawable.face_colour);
        ColorUtil.tint(editing, R.color.ui_text_color, editing.binding.faceColorButton);
        ColorUtil.tint(editing, R.color.ui_text_color, editing.binding.faceColorText);

        editing.binding.bodyColorButton.setImageResource(R.drawable.body_colour);
        ColorUtil.tint(editing, R.color.ui_text_color, editing.binding.bodyColorButton);
        ColorUtil.tint(editing, R.color.ui_text_color, editing.binding.bodyColorText);
        editing.binding.colorLayout.setVisibility(View.INVISIBLE);

        // Delayed by 1000 ms so the dialog and tint changes are drawn first; the listener itself
        // is passed, giving the task access to editing.
        new Handler().postDelayed(new TaskRunner(12, BodyBuilderProcessingListener.this), 1000);
    }
}
