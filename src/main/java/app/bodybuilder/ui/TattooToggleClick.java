/*
 * Click handler that toggles the tattoo panel. When the panel is visible, it hides it with the
 * hide animation and restores the Edit Image header and normal tint. Otherwise it shows the panel
 * with the show animation, sets the header to Tattoos and highlights the button and label.
 */
package app.bodybuilder.ui;

import android.graphics.Color;
import android.view.View;

import com.dalladex.bodybuilder.CommonCategoryAll;
import com.dalladex.bodybuilder.R;

import util.ColorUtil;

public final class TattooToggleClick implements View.OnClickListener {
    public final CommonCategoryAll activity;

    public TattooToggleClick(CommonCategoryAll activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The state is read from the panel's own visibility, so it stays in step with the category
        // handlers that hide the panel without animation.
        if (activity.binding.tattooPanel.getVisibility() == View.VISIBLE) {
            activity.binding.tattooPanel.setVisibility(View.INVISIBLE);
            activity.binding.tattooPanel.startAnimation(activity.hideAnimation);
            activity.binding.headerText.setText("Edit Image");
            ColorUtil.tint(activity, R.color.ui_text_color, activity.binding.tattoosButton);
            ColorUtil.tint(activity, R.color.ui_text_color, activity.binding.tattoosText);
        }
        else {
            activity.binding.tattooPanel.setVisibility(View.VISIBLE);
            activity.binding.tattooPanel.startAnimation(activity.showAnimation);
            activity.binding.headerText.setText("Tattoos");
            // The highlight color is parsed from a hex string here, while the off state uses the
            // ui_text_color resource.
            activity.binding.tattoosButton.setColorFilter(Color.parseColor("#03A9F4"));
            activity.binding.tattoosText.setTextColor(Color.parseColor("#03A9F4"));
        }
    }
}
