package app.bodybuilder.ui;

import android.view.View;

import com.dalladex.bodybuilder.Imageselection;
import com.dalladex.bodybuilder.R;

import util.ColorUtil;

/**
 * Unlike ResetClick, this keeps the current result: a capture of the root layout becomes the
 * bottom image, and the overlay is then cleared.
 */
public final class ResetImageClick implements View.OnClickListener {
    public final Imageselection activity;

    public ResetImageClick(Imageselection activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.updateFlipButton();
        activity.bodySelected = false;
        activity.body1Selected = false;
        activity.bicepsSelected = false;
        activity.chestSelected = false;

        // The capture is taken before topImage is set to transparent below.
        activity.backupBitmap = activity.captureRootLayout();
        activity.bottomImage.setImageBitmap(activity.backupBitmap);
        activity.topImage.setImageResource(R.drawable.transparent);

        activity.bottomLayout.setVisibility(View.INVISIBLE);
        activity.categoryLayout.setVisibility(View.VISIBLE);
        activity.colorsLayout.setVisibility(View.INVISIBLE);
        activity.colorScrollLayout.setVisibility(View.INVISIBLE);
        activity.colorScroll.removeAllViews();

        activity.topLayout.setVisibility(View.VISIBLE);
        activity.loadingLayout.setVisibility(View.INVISIBLE);

        // The flip button goes back to the normal tint and the default flip icon.
        ColorUtil.tintIcon(activity, R.color.ui_text_color, activity.flipButton);
        activity.flipButton.setImageResource(R.drawable.flip);

    }
}
