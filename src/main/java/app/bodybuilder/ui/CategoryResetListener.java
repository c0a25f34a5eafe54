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
        // Subtitle and label are restored first, so they match the "boy" category that
        // loadCategory reloads below.
        host.subtitle = "boy";
        host.label = "tatoos";
        host.binding.alphaSeekBar.setProgress(255);
        host.colorMode = false;
        // Old thumbnails are cleared before the category is reloaded.
        host.binding.thumbnailLayout.removeAllViews();
        host.loadCategory(50, "boy");
        host.binding.optionsLayout.setVisibility(View.GONE);
        host.binding.toolsLayout.setVisibility(View.GONE);

        // The categories panel animates in while the editing panel animates out.
        host.binding.categoriesLayout.setVisibility(View.VISIBLE);
        host.binding.categoriesLayout.startAnimation(host.showAnimation);

        host.binding.editingLayout.setVisibility(View.INVISIBLE);
        host.binding.editingLayout.startAnimation(host.hideAnimation);

        ColorUtil.tintImage(host, R.color.ui_text_color, host.binding.categoriesIcon);
        ColorUtil.tintText(host, R.color.ui_text_color, host.binding.categoriesText);
    }
}
