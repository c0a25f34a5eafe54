package app.bodybuilder.ui;

import android.graphics.Color;
import android.view.View;

import com.dalladex.bodybuilder.BodyBuilderEditing;
import com.dalladex.bodybuilder.R;

import util.ColorUtil;

public final class FaceToggleListener implements View.OnClickListener {
    public final BodyBuilderEditing editing;

    public FaceToggleListener(BodyBuilderEditing editing) {
        this.editing = editing;
    }

    @Override
    public void onClick(View view) {

        // Cleared on each click so populateColorButtons below refills it without duplicates. The
        // body button also loses its highlight.
        editing.binding.colorScrollView.removeAllViews();
        ColorUtil.tint(editing, R.color.ui_text_color, editing.binding.bodyColorButton);
        ColorUtil.tint(editing, R.color.ui_text_color, editing.binding.bodyColorText);

        // bodyColorPanelOpen is the body panel's open flag. Clearing it makes the next body click open
        // that panel rather than close it.
        editing.colorTarget = "face";
        editing.bodyColorPanelOpen = false;

        // faceColorPanelOpen is this face panel's open flag. False opens the panel and fills the
        // colours; true closes it.
        if (!editing.faceColorPanelOpen) {
            editing.binding.colorLayout.setVisibility(View.VISIBLE);
            editing.binding.colorLayout.startAnimation(editing.slideUp);

            editing.binding.faceColorButton.setColorFilter(Color.parseColor("#03A9F4"));
            editing.binding.faceColorText.setTextColor(Color.parseColor("#03A9F4"));
            editing.binding.suitLayout.setVisibility(View.INVISIBLE);;
            editing.binding.suitText.setTextColor(editing.getResources().getColor(R.color.ui_text_color));

            editing.populateColorButtons();
            editing.faceColorPanelOpen = true;
        } else {
            editing.binding.colorLayout.setVisibility(View.INVISIBLE);
            editing.binding.colorLayout.startAnimation(editing.slideDown);
            ColorUtil.tint(editing, R.color.ui_text_color, editing.binding.faceColorButton);
            ColorUtil.tint(editing, R.color.ui_text_color, editing.binding.faceColorText);
            editing.faceColorPanelOpen = false;
        }
    }
}
