package app.bodybuilder.ui;

import android.view.View;

import com.dalladex.bodybuilder.CommonCategoryAll;
import com.dalladex.bodybuilder.R;

import util.ColorUtil;

/**
 * Switches the category panel to earrings. Earrings have no color option, so the color button and
 * label are GONE.
 */
public final class EarringCategoryClick implements View.OnClickListener {
    public final CommonCategoryAll activity;

    public EarringCategoryClick(CommonCategoryAll activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.binding.tattooLayout.setVisibility(View.INVISIBLE);
        ColorUtil.tintImage(activity, R.color.ui_text_color, activity.binding.tattooIcon);
        ColorUtil.tintText(activity, R.color.ui_text_color, activity.binding.tattooText);
        activity.subtitle = "earring";
        activity.label = "ear_rings";
        activity.colorMode = false;
        // Each category opens fully opaque, at 255.
        activity.binding.alphaSeekBar.setProgress(255);
        activity.binding.titleText.setText("Ear Rings");
        // The previous category's items are removed so they don't mix with the earring items.
        activity.binding.itemContainer.removeAllViews();
        activity.loadCategory(31, "earring");
        activity.binding.colorButton.setVisibility(View.GONE);
        activity.binding.colorLabel.setVisibility(View.GONE);
        activity.binding.itemPanel.setVisibility(View.VISIBLE);
        activity.binding.itemPanel.startAnimation(activity.showAnimation);
    }
}
