package app.bodybuilder.ui;

import android.view.View;
import android.widget.ImageButton;

import com.dalladex.bodybuilder.CommonCategoryAll;
import com.dalladex.bodybuilder.R;

public final class ResetImageClickListener2 implements View.OnClickListener {
    public final CommonCategoryAll activity;

    public ResetImageClickListener2(CommonCategoryAll activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Keeps the current result as the new main image, then returns the screen to its non-edit
        // layout.
        activity.resetToolbar();
        // The screen is captured before objectImage is cleared. The capture becomes mainImage and
        // the later flip source.
        activity.screenshotBitmap = activity.captureScreen();
        activity.colorMode = activity.editMode = false;
        activity.binding.topImageView.setImageBitmap(activity.screenshotBitmap);
        activity.binding.headerImage.setImageResource(R.drawable.transparent);
        activity.binding.bottomLinear.setVisibility(View.VISIBLE);
        activity.binding.relColors.setVisibility(View.INVISIBLE);
        activity.binding.infoTextReset.setText("Edit Image");
        activity.binding.categoryScroll.setVisibility(View.GONE); // Hide the ScrollView
        activity.binding.moreButton.setVisibility(View.GONE);
        activity.binding.relPro.setVisibility(View.VISIBLE); // Show the option layout again
        activity.binding.colorButtonZero.setImageResource(R.drawable.flip); // Reset flip status
        // The old swatch highlight is cleared before the selection moves back to color0, so only
        // one swatch looks selected.
        activity.selectedColorButton.setBackgroundColor(0);
        activity.selectedColorButton = (ImageButton) activity.findViewById(R.id.color0);
        activity.selectedColorButton.setBackgroundResource(R.drawable.bg);
        activity.binding.relStickers.setVisibility(View.GONE);
        activity.binding.relStickers.startAnimation(activity.hideAnimation);
    }
}
