/*
 * Closes the editing screen's exit popup and puts the show button back to the back icon, with it
 * and its label tinted in the normal text colour.
 */
package app.bodybuilder.ui;

import android.view.View;

import com.dalladex.bodybuilder.BodyBuilderEditing;
import com.dalladex.bodybuilder.R;

import util.ColorUtil;

/** Hides the popup layout and restores the back button on the editing screen. */
public final class EditingBackClickListener implements View.OnClickListener {
    public final BodyBuilderEditing editing;

    public EditingBackClickListener(BodyBuilderEditing editing) {
        this.editing = editing;
    }

    @Override
    public void onClick(View view) {
        // INVISIBLE hides the popup but keeps its space in the layout.
        editing.binding.exitLayout.setVisibility(View.INVISIBLE);
        editing.binding.showButton.setImageResource(R.drawable.back);
        ColorUtil.tint(editing, R.color.ui_text_color, editing.binding.showButton);
        ColorUtil.tint(editing, R.color.ui_text_color, editing.binding.showText);
    }
}
