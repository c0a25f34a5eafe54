/*
 * Takes the category screen out of sticker editing while keeping the current photo. It clears
 * editMode and colorMode, blanks the sticker with a transparent drawable, hides the colour strip,
 * tattoo panel and sticker list, and shows the category bar and header again. The colour selection
 * returns to the color0 button.
 */
package app.bodybuilder.ui;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageButton;

import com.dalladex.bodybuilder.CommonCategoryAll;
import com.dalladex.bodybuilder.R;

public final class ResetEditClickListener implements View.OnClickListener {
    public final CommonCategoryAll activity;

    public ResetEditClickListener(CommonCategoryAll activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.resetToolbar();
        activity.editMode = false;
        activity.binding.stickerImage.setImageResource(R.drawable.transparent);
        activity.binding.categoryLinear.setVisibility(View.VISIBLE);
        activity.binding.colorScroll.setVisibility(View.GONE); // Hide the ScrollView
        activity.binding.colorsHeaderButton.setVisibility(View.GONE);
        activity.binding.headerLayout.setVisibility(View.VISIBLE); // Show the option layout again
        activity.binding.tattooPanel.setVisibility(View.INVISIBLE);
        activity.colorMode = false;
        activity.binding.headerText.setText("Edit Image");
        activity.binding.flipButton.setImageResource(R.drawable.flip); // Reset flip status
        // The old selection loses its highlight before color0 gets it. selectedColorButton must
        // already be non-null here.
        activity.selectedColorButton.setBackgroundColor(Color.TRANSPARENT);
        activity.selectedColorButton = (ImageButton) activity.findViewById(R.id.color0);
        activity.selectedColorButton.setBackgroundResource(R.drawable.bg);
        activity.binding.relStickers.setVisibility(View.GONE);
        // The list is set GONE before its hide animation starts.
        activity.binding.relStickers.startAnimation(activity.hideAnimation);
    }
}
