/*
 * Click handler for skin color swatches. It blinks the tapped view, stores the view's id as the
 * selected color index, and then either clears or sets the top image's tint from that index.
 */
package app.bodybuilder.ui;

import android.graphics.Color;
import android.view.View;

import com.dalladex.bodybuilder.Imageselection;

public final class ColorPickClickListener implements View.OnClickListener {
    public final Imageselection imageSelection;

    public ColorPickClickListener(Imageselection imageSelection) {
        this.imageSelection = imageSelection;
    }

    @Override
    public void onClick(View view) {
        Imageselection selection = this.imageSelection;
        selection.blinkAnimation(view);
        selection.selectedColorIndex = view.getId();
        // Index 1 removes the tint. Other indexes take entry index-1 of skinColors, stored
        // without '#'.
        if (selection.selectedColorIndex == 1) {
            selection.topImage.setColorFilter(null);
        } else {
            // For example, view id 3 parses '#' plus skinColors entry 2. An id beyond the list
            // size fails the get, and colorMode is passed on as the filter mode.
            selection.topImage.setColorFilter(Color.parseColor("#" + selection.skinColors.get(selection.selectedColorIndex - 1)), selection.colorMode);
        }
    }
}
