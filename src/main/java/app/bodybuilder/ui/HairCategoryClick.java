package app.bodybuilder.ui;

import android.view.View;

import com.dalladex.bodybuilder.CommonCategoryAll;
import com.dalladex.bodybuilder.R;

import util.ColorUtil;

/**
 * Switches the category panel to hair styles. It hides the tattoo panel, restores its normal tint,
 * and shows the item panel with the color controls.
 */
public final class HairCategoryClick implements View.OnClickListener {
    public final CommonCategoryAll activity;

    public HairCategoryClick(CommonCategoryAll activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.binding.tattooLayout.setVisibility(View.INVISIBLE);
        ColorUtil.tintImage(activity, R.color.ui_text_color, activity.binding.tattooIcon);
        ColorUtil.tintText(activity, R.color.ui_text_color, activity.binding.tattooText);
        activity.subtitle = "hair";
        activity.label = "hair_style";
        // Each category opens fully opaque, at 255.
        activity.binding.alphaSeekBar.setProgress(255);
        // The previous category's items are removed before this one loads.
        activity.binding.itemContainer.removeAllViews();
        activity.loadCategory(69, "hair");
        activity.colorMode = false;
        activity.binding.titleText.setText("Hair Style");
        activity.binding.colorButton.setVisibility(View.VISIBLE);
        activity.binding.colorLabel.setVisibility(View.VISIBLE);
        activity.binding.itemPanel.setVisibility(View.VISIBLE);
        activity.binding.itemPanel.startAnimation(activity.showAnimation);
    }
}
