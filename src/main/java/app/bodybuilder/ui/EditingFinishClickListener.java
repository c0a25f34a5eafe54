/*
 * Click handler that closes the body-builder editing screen by calling finish on the activity
 * passed to the constructor.
 */
package app.bodybuilder.ui;

import android.view.View;

import com.dalladex.bodybuilder.BodyBuilderEditing;

public final class EditingFinishClickListener implements View.OnClickListener {
    public final BodyBuilderEditing editing;

    public EditingFinishClickListener(BodyBuilderEditing editing) {
        this.editing = editing;
    }

    @Override
    public void onClick(View view) {
        this.editing.finish();
    }
}
