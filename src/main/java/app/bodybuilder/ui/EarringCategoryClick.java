/*
 * Click handler that switches the category editor to ear rings. It closes the tattoo panel and
 * restores its normal tint, then sets the item prefix and category key. It resets opacity, refills
 * the sticker list through loadCategory and hides the color controls before sliding the sticker
 * panel in with the shared show animation.
 */
package app.bodybuilder.ui;

import android.view.View;

import com.dalladex.bodybuilder.CommonCategoryAll;
import com.dalladex.bodybuilder.R;

import util.ColorUtil;

public final class EarringCategoryClick implements View.OnClickListener {
    public final CommonCategoryAll activity;

    public EarringCategoryClick(CommonCategoryAll activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.binding.tattooPanel.setVisibility(View.INVISIBLE);
        ColorUtil.tint(activity, R.color.ui_text_color, activity.binding.tattoosButton);
        ColorUtil.tint(activity, R.color.ui_text_color, activity.binding.tattoosText);
        activity.itemPrefix = "earring";
        activity.categoryKey = "ear_rings";
        activity.colorMode = false;
        // Opacity goes back to 255 so the new category does not keep the previous one's setting.
        activity.binding.opacitySeekBar.setProgress(255);
        activity.binding.headerText.setText("Ear Rings");
        // Old sticker views are removed before loadCategory refills the list, so the previous
        // category's items do not stay on screen.
        activity.binding.stickersRecycler.removeAllViews();
        activity.loadCategory(31, "earring");
        // Ear rings take no recolor: both color controls are gone and colorMode stays false.
        activity.binding.colorButton.setVisibility(View.GONE);
        activity.binding.colorText.setVisibility(View.GONE);
        activity.binding.relStickers.setVisibility(View.VISIBLE);
        activity.binding.relStickers.startAnimation(activity.showAnimation);
    }
}
