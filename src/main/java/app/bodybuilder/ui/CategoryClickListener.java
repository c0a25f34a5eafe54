/*
 * Click handler that toggles the skin-colour panel on an Imageselection screen. It works only
 * through that screen's shared fields. It always refreshes the flip button and hides the category
 * and colour bars. For the chest, abs, abs1 and biceps categories it then either builds a
 * horizontal strip of colour swatches from skinColors and slides the panel up, or slides the panel
 * down and restores the default tint. Each swatch sends its clicks to the screen's
 * colorPickListener. That listener can tell the swatches apart by the id and tag, which both equal
 * the loop index.
 */
package app.bodybuilder.ui;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalladex.bodybuilder.Imageselection;
import com.dalladex.bodybuilder.R;

import util.ColorUtil;

public final class CategoryClickListener implements View.OnClickListener {

    public final Imageselection imageSelection;

    public CategoryClickListener(Imageselection imageSelection) {
        this.imageSelection = imageSelection;
    }

    @Override
    public void onClick(View v) {

        Imageselection selection = imageSelection;

        // This runs before the category check, so every category refreshes the flip button and
        // hides both bars, even when nothing else happens.
        selection.updateFlipButton();
        selection.catLinear.setVisibility(View.INVISIBLE);
        selection.relColors.setVisibility(View.INVISIBLE);

        // Any category not listed here skips the switch, so for those categories the click only
        // refreshes the flip button and hides the bars.
        switch (selection.selectedCategory)
        {
            case "chest":
            case "abs":
            case "abs1":
            case "biceps":

                // The old swatches are removed before the visibility check. Closing the panel
                // therefore empties the scroll view too, and the next open rebuilds all swatches.
                selection.skinColorScroll = selection.findViewById(R.id.Color_Scroll_skin);
                selection.skinColorScroll.removeAllViews();

                // The panel's visibility decides the direction: if it is INVISIBLE the panel
                // opens, otherwise it closes.
                if (selection.skinColorLayout.getVisibility()==View.INVISIBLE) {
                    selection.skinColorLayout.setVisibility(View.VISIBLE);
                    selection.skinColorLayout.startAnimation(selection.slideUp);
                    selection.colorsButton.setColorFilter(Color.parseColor("#03A9F4"));
                    selection.colorsText.setTextColor(Color.parseColor("#03A9F4"));

                    LinearLayout linearLayout = new LinearLayout(selection);
                    LinearLayout swatchRow;
                    linearLayout.setOrientation(LinearLayout.HORIZONTAL);

                    // The array has one extra slot because the swatches use indexes 1 to size.
                    // Index 0 is never filled. For example, 5 skin colours give an array of 6 with
                    // buttons at 1 to 5.
                    selection.imageButtons = new ImageButton[selection.skinColors.size() + 1];

                    // Index i shows skinColors.get(i - 1). Index 1 instead shows the circle1
                    // drawable with no filter, so skinColors.get(0) is never used as a tint.
                    for (int i = 1; i < selection.skinColors.size() + 1; i++) {
                        swatchRow = new LinearLayout(selection);
                        swatchRow.setOrientation(LinearLayout.HORIZONTAL);
                        swatchRow.setBackgroundColor(Color.parseColor("#90212121"));
                        // Each swatch gets its own row wrapper with a translucent dark background,
                        // and the wrapper carries the same index tag as its button.
                        swatchRow.setTag(i);

                        selection.imageButtons[i] = new ImageButton(selection.getApplicationContext());

                        // Swatches are square. Screens at least 1100 px wide fit 11 per screen
                        // width, narrower ones fit 8. A 1080 px screen gives 135 px swatches, and
                        // a 1440 px screen gives 130 px swatches.
                        if (selection.screenWidth >= 1100) {
                            selection.imageButtons[i].setLayoutParams(new LinearLayout.LayoutParams(selection.screenWidth / 11, selection.screenWidth / 11));
                        } else {
                            selection.imageButtons[i].setLayoutParams(new LinearLayout.LayoutParams(selection.screenWidth / 8, selection.screenWidth / 8));
                        }

                        selection.imageButtons[i].setScaleType(ImageView.ScaleType.CENTER_CROP);
                        selection.imageButtons[i].setBackgroundColor(Color.parseColor("#00ffffff"));
                        selection.imageButtons[i].setBackgroundColor(Color.TRANSPARENT);
                        selection.imageButtons[i].setTag(i);
                        selection.imageButtons[i].setId(i);
                        if (i == 1) {
                            selection.imageButtons[i].setImageResource(R.drawable.circle1);
                            selection.imageButtons[i].setColorFilter(null);

                        }
                         else {
                            selection.imageButtons[i].setImageResource(R.drawable.circle);
                            // Each colour string is prefixed with '#' before parsing, so the
                            // entries are stored without it. MULTIPLY tints the white circle
                            // drawable to that colour.
                            selection.imageButtons[i].setColorFilter(Color.parseColor("#" + selection.skinColors.get(i - 1)), PorterDuff.Mode.MULTIPLY);
                         }

                        selection.imageButtons[i].setOnClickListener(selection.colorPickListener);

                        swatchRow.addView(selection.imageButtons[i]);
                        linearLayout.addView(swatchRow);
                    }

                    selection.skinColorScroll.addView(linearLayout);
                    // Both scroll calls bring the new strip back to its left edge, so the first
                    // swatch is visible when the panel opens.
                    selection.skinColorScroll.fullScroll(View.FOCUS_LEFT);
                    selection.skinColorScroll.smoothScrollTo(0,0);
                }

                else
                {
                    // The panel closes and both controls go back to the default ui_text_color tint
                    // through ColorUtil.
                    selection.skinColorLayout.setVisibility(View.INVISIBLE);
                    selection.skinColorLayout.startAnimation(selection.slideDown);
                    ColorUtil.tint(selection, R.color.ui_text_color, selection.colorsButton);
                    ColorUtil.tint(selection, R.color.ui_text_color, selection.colorsText);
                }

                break;


        }
    }
}
