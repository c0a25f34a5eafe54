/*
 * Returns the category screen to its starting state on click. The default boy items are reloaded,
 * opacity goes back to full and colour mode is turned off. The header and category rows are
 * hidden, and the sticker panel is animated in while the tattoo panel is animated out.
 */
package app.bodybuilder.ui;

import android.view.View;

import com.dalladex.bodybuilder.CommonCategoryAll;
import com.dalladex.bodybuilder.R;

import util.ColorUtil;

/** Resets the category editor back to its initial state. */
public final class CategoryResetListener implements View.OnClickListener {

    public final CommonCategoryAll host;

    public CategoryResetListener(CommonCategoryAll host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        // itemPrefix and categoryKey are restored first, so they match the "boy" category that
        // loadCategory reloads below.
        host.itemPrefix = "boy";
        host.categoryKey = "tatoos";
        host.binding.opacitySeekBar.setProgress(255);
        host.colorMode = false;
        // The old thumbnails are cleared before loadCategory runs with a count of 50 and the same
        // "boy" prefix set above.
        host.binding.stickersRecycler.removeAllViews();
        host.loadCategory(50, "boy");
        host.binding.headerLayout.setVisibility(View.GONE);
        host.binding.categoryLinear.setVisibility(View.GONE);

        host.binding.relStickers.setVisibility(View.VISIBLE);
        host.binding.relStickers.startAnimation(host.showAnimation);

        host.binding.tattooPanel.setVisibility(View.INVISIBLE);
        host.binding.tattooPanel.startAnimation(host.hideAnimation);

        // The tattoos button and its label are both tinted with the plain ui_text_color.
        ColorUtil.tint(host, R.color.ui_text_color, host.binding.tattoosButton);
        ColorUtil.tint(host, R.color.ui_text_color, host.binding.tattoosText);
    }
}
