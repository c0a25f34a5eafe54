package app.bodybuilder.ui;

import android.view.View;

import com.dalladex.bodybuilder.CommonCategoryAll;
import com.dalladex.bodybuilder.R;

import util.ColorUtil;

/**
 * Switches the category panel to mustaches, with the color button and label shown.
 */
public final class MustacheCategoryClick implements View.OnClickListener {
    public final CommonCategoryAll activity;

    public MustacheCategoryClick(CommonCategoryAll activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.binding.tattooLayout.setVisibility(View.INVISIBLE);
        ColorUtil.tintImage(activity, R.color.ui_text_color, activity.binding.tattooIcon);
        ColorUtil.tintText(activity, R.color.ui_text_color, activity.binding.tattooText);
        activity.subtitle = "mustache";
        activity.label = "mustach";
        activity.colorMode = false;
        // Each category opens fully opaque, at 255.
        activity.binding.alphaSeekBar.setProgress(255);
        activity.binding.titleText.setText("Mustache");
        // The previous category's items are removed so they don't mix with the mustache items.
        activity.binding.itemContainer.removeAllViews();
        activity.loadCategory(42, "mustache");
        activity.binding.colorButton.setVisibility(View.VISIBLE);
        activity.binding.colorLabel.setVisibility(View.VISIBLE);
        activity.binding.itemPanel.setVisibility(View.VISIBLE);
        activity.binding.itemPanel.startAnimation(activity.showAnimation);
    }
}
