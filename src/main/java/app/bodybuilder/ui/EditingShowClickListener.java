/*
 * Click handler that works only through the editing activity's view binding, changing the colors
 * and visibility of three bound views.
 */
package app.bodybuilder.ui;

import android.graphics.Color;
import android.view.View;

import com.dalladex.bodybuilder.BodyBuilderEditing;

/**
 * Tints the back icon and label light blue and shows the exit panel.
 */
public final class EditingShowClickListener implements View.OnClickListener {
    public final BodyBuilderEditing editing;

    public EditingShowClickListener(BodyBuilderEditing editing) {
        this.editing = editing;
    }

    @Override
    public void onClick(View view) {
        // Color.parseColor throws IllegalArgumentException on a malformed string, so the literal
        // must stay a valid #RRGGBB value.
        this.editing.binding.showButton.setColorFilter(Color.parseColor("#03A9F4"));
        this.editing.binding.showText.setTextColor(Color.parseColor("#03A9F4"));
        this.editing.binding.exitLayout.setVisibility(View.VISIBLE);
    }
}
