package app.bodybuilder.ui;

import android.view.View;

import com.dalladex.bodybuilder.Imageselection;
import com.dalladex.bodybuilder.R;

/**
 * Returns Imageselection to choosing a category. It drops the overlay, hides the color and bottom
 * panels, and clears every body-part selection flag.
 */
public final class ResetClick implements View.OnClickListener {
    public final Imageselection activity;

    public ResetClick(Imageselection activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.updateFlipButton();
        activity.topImage.setImageResource(R.drawable.transparent);

        activity.bottomLayout.setVisibility(View.INVISIBLE);
        activity.colorsLayout.setVisibility(View.INVISIBLE);
        activity.categoryLayout.setVisibility(View.VISIBLE);
        activity.colorScrollLayout.setVisibility(View.INVISIBLE);
        // The color swatches are removed, not just hidden, so the next selection starts with an
        // empty scroll.
        activity.colorScroll.removeAllViews();

        activity.topLayout.setVisibility(View.VISIBLE);
        activity.loadingLayout.setVisibility(View.INVISIBLE);
        activity.bodySelected = false;
        activity.body1Selected = false;
        activity.bicepsSelected = false;
        activity.chestSelected = false;
        activity.flipButton.setImageResource(R.drawable.flip);
    }
}
