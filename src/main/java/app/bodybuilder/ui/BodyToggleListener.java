/*
 * Opens or closes the shared colour panel for the body. The face toggle uses the same colorLayout,
 * so the two panels exclude each other. Each click empties the colour scroll view, returns the
 * face control to the plain colour, sets body as the colour target and clears the face flag. Then
 * bodyColorPanelOpen decides whether to slide the panel up and refill it, or slide it down.
 */
package app.bodybuilder.ui;

import android.graphics.Color;
import android.view.View;

import com.dalladex.bodybuilder.BodyBuilderEditing;
import com.dalladex.bodybuilder.R;

import util.ColorUtil;

public final class BodyToggleListener implements View.OnClickListener {

    public final BodyBuilderEditing editing;

    public BodyToggleListener(BodyBuilderEditing editing) {
        this.editing = editing;
    }

    @Override
    public void onClick(View view) {

        // Emptied on every click, so buttons from an earlier open, face or body, are not left
        // behind.
        editing.binding.colorScrollView.removeAllViews();
        ColorUtil.tint(editing, R.color.ui_text_color, editing.binding.faceColorButton);
        ColorUtil.tint(editing, R.color.ui_text_color, editing.binding.faceColorText);

        // faceColorPanelOpen is the face panel's open flag. Clearing it makes the next face click
        // open that panel rather than close it.
        editing.colorTarget = "body";
        editing.faceColorPanelOpen = false;

        // bodyColorPanelOpen is this body panel's open flag. False opens the panel with colours;
        // true closes it.
        if (!editing.bodyColorPanelOpen) {
            editing.binding.colorLayout.setVisibility(View.VISIBLE);
            // The panel is made visible before slideUp starts, so the animation is drawn on a
            // shown view.
            editing.binding.colorLayout.startAnimation(editing.slideUp);

            editing.binding.bodyColorButton.setColorFilter(Color.parseColor("#03A9F4"));
            editing.binding.bodyColorText.setTextColor(Color.parseColor("#03A9F4"));
            editing.binding.suitLayout.setVisibility(View.INVISIBLE);
            editing.binding.suitText.setTextColor(editing.getResources().getColor(R.color.ui_text_color));

            // Refilled on each open because the scroll view was emptied above; a closing click
            // leaves it empty.
            editing.populateColorButtons();
            editing.bodyColorPanelOpen = true;
        } else {
            editing.binding.colorLayout.setVisibility(View.INVISIBLE);
            editing.binding.colorLayout.startAnimation(editing.slideDown);
            ColorUtil.tint(editing, R.color.ui_text_color, editing.binding.bodyColorButton);
            ColorUtil.tint(editing, R.color.ui_text_color, editing.binding.bodyColorText);
            editing.bodyColorPanelOpen = false;
        }

    }
}
