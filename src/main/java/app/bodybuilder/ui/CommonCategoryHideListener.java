/*
 * On click, returns the reset button and label to the default text colour and hides the reset
 * layout. The exit layout and the photo stay as they are; the clear listener differs only in
 * hiding exitLayout instead.
 */
package app.bodybuilder.ui;

import android.view.View;

import com.dalladex.bodybuilder.CommonCategoryAll;

import util.ColorUtil;

public final class CommonCategoryHideListener implements View.OnClickListener {
    public final CommonCategoryAll activity;

    public CommonCategoryHideListener(CommonCategoryAll activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ColorUtil.tint(activity, com.dalladex.bodybuilder.R.color.ui_text_color, activity.binding.resetButton);
        ColorUtil.tint(activity, com.dalladex.bodybuilder.R.color.ui_text_color, activity.binding.resetText);
        activity.binding.resetLayout.setVisibility(View.INVISIBLE);
    }
}
