/*
 * Puts the activity's photoBitmap back into the photo view, returns the reset controls to the
 * default colour, and hides both the exit and reset layouts.
 */
package app.bodybuilder.ui;

import android.view.View;

import com.dalladex.bodybuilder.CommonCategoryAll;
import com.dalladex.bodybuilder.R;

import util.ColorUtil;

public final class CommonCategoryResetListener implements View.OnClickListener {
    public final CommonCategoryAll activity;

    public CommonCategoryResetListener(CommonCategoryAll activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Whatever photoBitmap holds at click time becomes the displayed image.
        activity.binding.photoImage.setImageBitmap(activity.photoBitmap);
        ColorUtil.tint(activity, R.color.ui_text_color, activity.binding.resetButton);
        ColorUtil.tint(activity, R.color.ui_text_color, activity.binding.resetText);
        // Both panels are hidden here, covering what the clear and hide listeners each do
        // separately.
        activity.binding.exitLayout.setVisibility(View.INVISIBLE);
        activity.binding.resetLayout.setVisibility(View.INVISIBLE);
    }
}
