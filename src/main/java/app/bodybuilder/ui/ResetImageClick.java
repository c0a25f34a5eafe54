/*
 * Click handler that keeps the current edit and returns to the category view. It clears the four
 * body part flags and captures the root layout into mergedBitmap. The capture becomes the new
 * bottom image and the top overlay is cleared, and then the panels and flip button are reset as in
 * ResetClick.
 */
package app.bodybuilder.ui;

import android.view.View;

import com.dalladex.bodybuilder.Imageselection;
import com.dalladex.bodybuilder.R;

import util.ColorUtil;

public final class ResetImageClick implements View.OnClickListener {
    public final Imageselection activity;

    public ResetImageClick(Imageselection activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.updateFlipButton();
        activity.absSelected = false;
        activity.abs1Selected = false;
        activity.bicepsSelected = false;
        activity.chestSelected = false;

        // The capture is taken while the overlay is still set on topImage, which is cleared only
        // afterward.
        activity.mergedBitmap = activity.captureRootLayout();
        activity.bottomImage.setImageBitmap(activity.mergedBitmap);
        activity.topImage.setImageResource(R.drawable.transparent);

        activity.bottomLinear.setVisibility(View.INVISIBLE);
        activity.catLinear.setVisibility(View.VISIBLE);
        activity.relColors.setVisibility(View.INVISIBLE);
        activity.skinColorLayout.setVisibility(View.INVISIBLE);
        activity.skinColorScroll.removeAllViews();

        activity.topLinear.setVisibility(View.VISIBLE);
        activity.l1Layout.setVisibility(View.INVISIBLE);

        // Unlike ResetClick, this also retints the flip button to the normal text color.
        ColorUtil.tint(activity, R.color.ui_text_color, activity.flipButton);
        activity.flipButton.setImageResource(R.drawable.flip);

    }
}
