package app.bodybuilder.ui;

import android.graphics.Color;
import android.view.View;

import com.dalladex.bodybuilder.CommonCategoryAll;
import com.dalladex.bodybuilder.R;

import util.ColorUtil;

/**
 * Toggles the tattoo panel. The title and the highlight of the tattoo icon and text follow the
 * panel's visibility.
 */
public final class TattooToggleClick implements View.OnClickListener {
    public final CommonCategoryAll activity;

    public TattooToggleClick(CommonCategoryAll activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.binding.tattooLayout.getVisibility() == View.VISIBLE) {
            activity.binding.tattooLayout.setVisibility(View.INVISIBLE);
            activity.binding.tattooLayout.startAnimation(activity.hideAnimation);
            activity.binding.titleText.setText("Edit Image");
            ColorUtil.tintImage(activity, R.color.ui_text_color, activity.binding.tattooIcon);
            ColorUtil.tintText(activity, R.color.ui_text_color, activity.binding.tattooText);
        }
        else {
            activity.binding.tattooLayout.setVisibility(View.VISIBLE);
            activity.binding.tattooLayout.startAnimation(activity.showAnimation);
            activity.binding.titleText.setText("Tattoos");
            // #03A9F4 marks the tattoo tab as active. The category clicks restore ui_text_color
            // when they hide the panel.
            activity.binding.tattooIcon.setColorFilter(Color.parseColor("#03A9F4"));
            activity.binding.tattooText.setTextColor(Color.parseColor("#03A9F4"));
        }
    }
}
