/*
 * Click handler that switches the category editor to hair styles. It closes the tattoo panel and
 * restores its tint, then sets the hair prefix and key. It resets opacity and refills the sticker
 * list, and it shows the color controls so the chosen hair can be recolored.
 */
package app.bodybuilder.ui;

import android.view.View;

import com.dalladex.bodybuilder.CommonCategoryAll;
import com.dalladex.bodybuilder.R;

import util.ColorUtil;

public final class HairCategoryClick implements View.OnClickListener {
    public final CommonCategoryAll activity;

    public HairCategoryClick(CommonCategoryAll activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.binding.tattooPanel.setVisibility(View.INVISIBLE);
        ColorUtil.tint(activity, R.color.ui_text_color, activity.binding.tattoosButton);
        ColorUtil.tint(activity, R.color.ui_text_color, activity.binding.tattoosText);
        activity.itemPrefix = "hair";
        activity.categoryKey = "hair_style";
        // Opacity starts at 255 for each new category.
        activity.binding.opacitySeekBar.setProgress(255);
        // Old items are removed before loadCategory adds the hair items, so two categories do not
        // mix.
        activity.binding.stickersRecycler.removeAllViews();
        activity.loadCategory(69, "hair");
        // colorMode starts off even though the color controls are shown; it is cleared here after
        // loading.
        activity.colorMode = false;
        activity.binding.headerText.setText("Hair Style");
        activity.binding.colorButton.setVisibility(View.VISIBLE);
        activity.binding.colorText.setVisibility(View.VISIBLE);
        activity.binding.relStickers.setVisibility(View.VISIBLE);
        activity.binding.relStickers.startAnimation(activity.showAnimation);
    }
}
