/*
 * Click handler that switches the category editor to glasses. It closes the tattoo panel and
 * restores its tint, then sets the glasses prefix and key. It resets opacity, refills the sticker
 * list with loadCategory and hides the color controls before animating the sticker panel in.
 */
package app.bodybuilder.ui;

import android.view.View;

import com.dalladex.bodybuilder.CommonCategoryAll;
import com.dalladex.bodybuilder.R;

import util.ColorUtil;

public final class GlassesCategoryClick implements View.OnClickListener {
    public final CommonCategoryAll activity;

    public GlassesCategoryClick(CommonCategoryAll activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.binding.tattooPanel.setVisibility(View.INVISIBLE);
        ColorUtil.tint(activity, R.color.ui_text_color, activity.binding.tattoosButton);
        ColorUtil.tint(activity, R.color.ui_text_color, activity.binding.tattoosText);
        activity.itemPrefix = "glasses";
        activity.categoryKey = "glasses";
        activity.colorMode = false;
        activity.binding.headerText.setText("Glasses");
        // Opacity is reset to 255 so the previous category's setting is not carried over.
        activity.binding.opacitySeekBar.setProgress(255);
        // Views from the previous category are removed before loadCategory fills the list again.
        activity.binding.stickersRecycler.removeAllViews();
        activity.loadCategory(37, "glasses");
        // Glasses offer no recolor, so both color controls are hidden while colorMode is false.
        activity.binding.colorButton.setVisibility(View.GONE);
        activity.binding.colorText.setVisibility(View.GONE);
        activity.binding.relStickers.setVisibility(View.VISIBLE);
        activity.binding.relStickers.startAnimation(activity.showAnimation);
    }
}
