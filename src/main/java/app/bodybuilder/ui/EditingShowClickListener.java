package app.bodybuilder.ui;

import android.graphics.Color;
import android.view.View;

import com.dalladex.bodybuilder.BodyBuilderEditing;

/**
 * Tints the option icon and label light blue and shows the option panel; 0 is VISIBLE.
 */
public final class EditingShowClickListener implements View.OnClickListener {
    public final BodyBuilderEditing editing;

    public EditingShowClickListener(BodyBuilderEditing editing) {
        this.editing = editing;
    }

    @Override
    public void onClick(View view) {
        this.editing.binding.optionIcon.setColorFilter(Color.parseColor("#03A9F4"));
        this.editing.binding.optionLabel.setTextColor(Color.parseColor("#03A9F4"));
        this.editing.binding.optionPanel.setVisibility(0);
    }
}
