/*
 * Closes the CommonCategoryAll activity it holds by calling finish on it when clicked; nothing is
 * saved first.
 */
package app.bodybuilder.ui;

import android.view.View;

import com.dalladex.bodybuilder.CommonCategoryAll;

public final class CommonCategoryFinishListener implements View.OnClickListener {
    public final CommonCategoryAll activity;

    public CommonCategoryFinishListener(CommonCategoryAll activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
