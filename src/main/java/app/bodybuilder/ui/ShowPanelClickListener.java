/*
 * Opens the reset panel on the category screen and colours its button and label blue. Nothing here
 * hides the panel again or restores those colours.
 */
package app.bodybuilder.ui;

import android.graphics.Color;
import android.view.View;

import com.dalladex.bodybuilder.CommonCategoryAll;

public final class ShowPanelClickListener implements View.OnClickListener {
    public final CommonCategoryAll activity;

    public ShowPanelClickListener(CommonCategoryAll activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.binding.resetLayout.setVisibility(View.VISIBLE);
        activity.binding.resetButton.setColorFilter(Color.parseColor("#03A9F4"));
        activity.binding.resetText.setTextColor(Color.parseColor("#03A9F4"));
    }
}
