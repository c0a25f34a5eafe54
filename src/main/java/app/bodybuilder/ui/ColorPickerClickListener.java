/*
 * Tints the face or the body image of the editing screen with the palette colour matching the
 * clicked button's id, or clears that tint for the first entry. The button blinks first. The
 * target image is read from the screen's colorTarget on each click, so changing colorTarget
 * redirects later clicks.
 */
package app.bodybuilder.ui;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageButton;

import com.dalladex.bodybuilder.BodyBuilderEditing;

/** Handles clicks on the color picker palette. */
public final class ColorPickerClickListener implements View.OnClickListener {
    public final BodyBuilderEditing editing;

    public ColorPickerClickListener(BodyBuilderEditing editing) {
        this.editing = editing;
    }

    @Override
    public void onClick(View view) {
        ImageButton colorButton = (ImageButton) view;
        editing.blinkAnimation(colorButton);
        int id = colorButton.getId();
        // The colorTarget value "face" tints the face image; any other value tints the body image.
        boolean faceMode = editing.colorTarget.equals("face");
        // The first palette entry clears the tint
        if (id == 1) {

            if (faceMode) {
                editing.binding.faceImage.setColorFilter(null);
            } else {
                editing.binding.bodyImage
                        .setColorFilter(null);
            }

        } else {

            if (faceMode) {
                // Palette ids start at 1, so id n reads colorHexes index n - 1: id 3 uses the hex
                // stored at index 2, prefixed with '#' for Color.parseColor. MULTIPLY blends the
                // colour into the image's own pixels rather than painting over them.
                editing.binding.faceImage.setColorFilter(Color.parseColor("#" +
                                editing.colorHexes.get(id - 1)),

                        PorterDuff.Mode.MULTIPLY);
            } else {
                editing.binding.bodyImage.setColorFilter(Color.parseColor("#" +
                                editing.colorHexes.get(id - 1)),

                        PorterDuff.Mode.MULTIPLY);
            }

        }
    }
}
