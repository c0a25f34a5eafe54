/*
 * Toggles the adjustment panel relColors. When it is invisible it slides up and the adjust icon
 * and label turn #03A9F4. Otherwise it slides down and they return to the normal text colour.
 * Every click first updates the flip button and hides the skin colour layout.
 */
package app.bodybuilder.ui;

import android.graphics.Color;
import android.view.View;

import com.dalladex.bodybuilder.Imageselection;
import com.dalladex.bodybuilder.R;

import util.ColorUtil;

/** Shows or hides adjustment controls. */
public final class ToggleAdjustClickListener implements View.OnClickListener {
    public final Imageselection activity;

    public ToggleAdjustClickListener(Imageselection activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Imageselection activity = this.activity;
        activity.updateFlipButton();
        activity.skinColorLayout.setVisibility(View.INVISIBLE);
        // Only INVISIBLE counts as closed. A VISIBLE or GONE panel takes the closing branch.
        if (activity.relColors.getVisibility() == View.INVISIBLE) {
            activity.relColors.setVisibility(View.VISIBLE);
            activity.relColors.startAnimation(activity.slideUp);
            activity.adjustButton.setColorFilter(Color.parseColor("#03A9F4"));
            activity.adjustText.setTextColor(Color.parseColor(
                    "#03A9F4"));
        } else {
            activity.relColors.setVisibility(View.INVISIBLE);
            activity.relColors.startAnimation(activity.slideDown);
            // Closing swaps the icon resource and restores the icon and label tint.
            activity.adjustButton.setImageResource(R.drawable.adjust);
            ColorUtil.tint(activity, R.color.ui_text_color, activity.adjustButton);
            ColorUtil.tint(activity, R.color.ui_text_color, activity.adjustText);
        }
    }
}
