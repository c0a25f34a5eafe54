/*
 * Switches the shared category screen to the colour tattoo set. It resets opacity and colour mode,
 * reloads the sticker list with 50 "colour" items, then hides the header and category panels and
 * shows the animated sticker panel.
 */
package app.bodybuilder.ui;

import android.view.View;

import com.dalladex.bodybuilder.CommonCategoryAll;
import com.dalladex.bodybuilder.R;

import util.ColorUtil;

/** Shows the colour tattoo category. */
public final class ColourCategoryClickListener implements View.OnClickListener {
    public final CommonCategoryAll activity;

    public ColourCategoryClickListener(CommonCategoryAll activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.itemPrefix = "colour";
        activity.categoryKey = "tatoos";
        activity.binding.opacitySeekBar.setProgress(255);
        activity.colorMode = false;
        // Existing child views are cleared before loadCategory refills the list for the new
        // prefix.
        activity.binding.stickersRecycler.removeAllViews();
        activity.loadCategory(50, "colour");
        activity.binding.headerLayout
                .setVisibility(View.GONE);
        activity.binding.categoryLinear
                .setVisibility(View.GONE);
        activity.binding.relStickers
                .setVisibility(View.VISIBLE);
        activity.binding.relStickers.startAnimation(activity.showAnimation);

        activity.binding.tattooPanel
                .setVisibility(View.INVISIBLE);
        activity.binding.tattooPanel
                .startAnimation(activity.hideAnimation);
        // The tattoos button and label go back to the normal text colour as the tattoo panel
        // closes.
        ColorUtil.tint(activity, R.color.ui_text_color, activity.binding.tattoosButton);
        ColorUtil.tint(activity, R.color.ui_text_color, activity.binding.tattoosText);
    }
}
