/*
 * Click handler that switches the category editor to mustaches. It closes the tattoo panel and
 * restores its tint, then sets the mustache prefix and the key mustach. It resets opacity and
 * refills the sticker list, and it shows the color controls so a mustache can be recolored.
 */
package app.bodybuilder.ui;

import android.view.View;

import com.dalladex.bodybuilder.CommonCategoryAll;
import com.dalladex.bodybuilder.R;

import util.ColorUtil;

public final class MustacheCategoryClick implements View.OnClickListener {
    public final CommonCategoryAll activity;

    public MustacheCategoryClick(CommonCategoryAll activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.binding.tattooPanel.setVisibility(View.INVISIBLE);
        ColorUtil.tint(activity, R.color.ui_text_color, activity.binding.tattoosButton);
        ColorUtil.tint(activity, R.color.ui_text_color, activity.binding.tattoosText);
        activity.itemPrefix = "mustache";
        activity.categoryKey = "mustach";
        activity.colorMode = false;
        // Opacity returns to 255 so the earlier category's setting does not carry over.
        activity.binding.opacitySeekBar.setProgress(255);
        activity.binding.headerText.setText("Mustache");
        // The previous category's views are cleared before loadCategory adds the mustache items.
        activity.binding.stickersRecycler.removeAllViews();
        activity.loadCategory(42, "mustache");
        // Unlike ear rings and glasses, mustaches keep the color button and label visible.
        activity.binding.colorButton.setVisibility(View.VISIBLE);
        activity.binding.colorText.setVisibility(View.VISIBLE);
        activity.binding.relStickers.setVisibility(View.VISIBLE);
        activity.binding.relStickers.startAnimation(activity.showAnimation);
    }
}
