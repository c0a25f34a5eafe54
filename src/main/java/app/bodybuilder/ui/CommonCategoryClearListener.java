/*
 * On click, returns the reset button and its label to the default text colour and hides the exit
 * layout of the CommonCategoryAll activity, leaving the photo and the reset layout as they are.
 */
package app.bodybuilder.ui;

import android.view.View;

import com.dalladex.bodybuilder.CommonCategoryAll;
import com.dalladex.bodybuilder.R;

import util.ColorUtil;

public final class CommonCategoryClearListener implements View.OnClickListener {
    public final CommonCategoryAll activity;

    public CommonCategoryClearListener(CommonCategoryAll activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ColorUtil.tint(activity, R.color.ui_text_color, activity.binding.resetButton);
        ColorUtil.tint(activity, R.color.ui_text_color, activity.binding.resetText);
        activity.binding.exitLayout.setVisibility(View.INVISIBLE);
    }
}
