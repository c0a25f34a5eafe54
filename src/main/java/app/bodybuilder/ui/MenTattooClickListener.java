/*
 * Click handler on a CommonCategoryAll screen that switches it to the men's tattoo category. It
 * resets opacity and colour mode, puts a new horizontal thumbnail adapter on the sticker list, and
 * swaps the tattoo panel for the sticker panel with their animations.
 */
package app.bodybuilder.ui;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalladex.bodybuilder.CommonCategoryAll;
import com.dalladex.bodybuilder.R;

import util.ColorUtil;

public final class MenTattooClickListener implements View.OnClickListener {

    public final CommonCategoryAll categoryScreen;

    public MenTattooClickListener(CommonCategoryAll categoryScreen) {
        this.categoryScreen = categoryScreen;
    }

    @Override
    public void onClick(View v) {

        CommonCategoryAll screen = categoryScreen;

        screen.itemPrefix="men";
        screen.categoryKey="tatoos";

        // 255 is full opacity, so each category switch starts with the overlay fully opaque.
        screen.binding.opacitySeekBar.setProgress(255);
        screen.colorMode = false;
        screen.binding.stickersRecycler.removeAllViews();
        // This marks the category as not loaded before the new adapter is set.
        screen.categoryLoaded = false;
        // Mode 1 loads drawables named prefix_1 to prefix_58, so position 0 binds "men_1" and
        // position 57 binds "men_58".
        screen.categoryAdapter = new ThumbnailAdapter(screen,"men", 58, 1);

        screen.binding.stickersRecycler.setLayoutManager(new LinearLayoutManager(screen, LinearLayoutManager.HORIZONTAL, false));
        screen.binding.stickersRecycler.setAdapter(screen.categoryAdapter);

        screen.binding.headerLayout.setVisibility(View.GONE);
        screen.binding.categoryLinear.setVisibility(View.GONE);
        screen.binding.relStickers.setVisibility(View.VISIBLE);
        screen.binding.relStickers.startAnimation(screen.showAnimation);
        // The tattoo panel slides out while the sticker panel slides in. The tattoo controls then
        // go back to the default ui_text_color tint.
        screen.binding.tattooPanel.setVisibility(View.INVISIBLE);
        screen.binding.tattooPanel.startAnimation(screen.hideAnimation);
        ColorUtil.tint(screen, R.color.ui_text_color, screen.binding.tattoosButton);
        ColorUtil.tint(screen, R.color.ui_text_color, screen.binding.tattoosText);

    }

}
