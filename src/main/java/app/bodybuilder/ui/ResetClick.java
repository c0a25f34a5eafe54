/*
 * Click handler that returns the image selection screen to its category view. It clears the
 * overlay image and hides the bottom, color and skin color panels. It also empties the skin color
 * list, shows the category and top bars, and clears all four body part flags.
 */
package app.bodybuilder.ui;

import android.view.View;

import com.dalladex.bodybuilder.Imageselection;
import com.dalladex.bodybuilder.R;

public final class ResetClick implements View.OnClickListener {
    public final Imageselection activity;

    public ResetClick(Imageselection activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // updateFlipButton runs first, and the flip icon is set back to its plain drawable only at
        // the end.
        activity.updateFlipButton();
        activity.topImage.setImageResource(R.drawable.transparent);

        activity.bottomLinear.setVisibility(View.INVISIBLE);
        activity.relColors.setVisibility(View.INVISIBLE);
        activity.catLinear.setVisibility(View.VISIBLE);
        activity.skinColorLayout.setVisibility(View.INVISIBLE);
        activity.skinColorScroll.removeAllViews();

        activity.topLinear.setVisibility(View.VISIBLE);
        activity.l1Layout.setVisibility(View.INVISIBLE);
        activity.absSelected = false;
        activity.abs1Selected = false;
        activity.bicepsSelected = false;
        activity.chestSelected = false;
        activity.flipButton.setImageResource(R.drawable.flip);
    }
}
