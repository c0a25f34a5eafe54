package app.bodybuilder.ui;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalladex.bodybuilder.CommonCategoryAll;
import com.dalladex.bodybuilder.R;

import util.ColorUtil;

/**
 * Switches the category screen to the men's tattoo thumbnails.
 */
public final class MenTattooClickListener implements View.OnClickListener {

    public final CommonCategoryAll categoryScreen;

    public MenTattooClickListener(CommonCategoryAll categoryScreen) {
        this.categoryScreen = categoryScreen;
    }

    @Override
    public void onClick(View v) {

        CommonCategoryAll cn = categoryScreen;

        cn.itemPrefix="men";
        cn.categoryKey="tatoos";

        // Opacity goes back to full (255) and colour mode is turned off, so the new category
        // starts from plain settings.
        cn.binding.opacitySeekBar.setProgress(255);
        cn.colorMode = false;
        // Old rows are removed and categoryLoaded cleared before the new adapter is attached.
        cn.binding.stickersRecycler.removeAllViews();
        cn.categoryLoaded = false;
        // Mode 1 with prefix "men" and 58 items loads the drawables men_1 to men_58.
        cn.categoryAdapter = new ThumbnailAdapter(cn,"men", 58, 1);

        cn.binding.stickersRecycler.setLayoutManager(new LinearLayoutManager(cn, LinearLayoutManager.HORIZONTAL, false));
        cn.binding.stickersRecycler.setAdapter(cn.categoryAdapter);

        cn.binding.headerLayout.setVisibility(View.GONE);
        cn.binding.categoryLinear.setVisibility(View.GONE);
        cn.binding.relStickers.setVisibility(View.VISIBLE);
        cn.binding.relStickers.startAnimation(cn.showAnimation);
        cn.binding.tattooPanel.setVisibility(View.INVISIBLE);
        cn.binding.tattooPanel.startAnimation(cn.hideAnimation);
        ColorUtil.tint(cn, R.color.ui_text_color, cn.binding.tattoosButton);
        ColorUtil.tint(cn, R.color.ui_text_color, cn.binding.tattoosText);

    }

}
