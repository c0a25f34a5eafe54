/*
 * Resets the category screen like ResetEditClickListener, but first replaces the photo.
 * captureScreen's result becomes screenshotBitmap and is shown in photoImage, then the sticker is
 * blanked and the panels, header, flip icon and colour selection are reset. Both colorMode and
 * editMode end false.
 */
package app.bodybuilder.ui;

import android.graphics.Color;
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
        activity.resetToolbar();
        // Runs after resetToolbar and before any sticker or panel change below, so the capture
        // sees the screen in that state.
        activity.screenshotBitmap = activity.captureScreen();
        activity.colorMode = activity.editMode = false;
        activity.binding.photoImage.setImageBitmap(activity.screenshotBitmap);
        activity.binding.stickerImage.setImageResource(R.drawable.transparent);
        activity.binding.categoryLinear.setVisibility(View.VISIBLE);
        activity.binding.tattooPanel.setVisibility(View.INVISIBLE);
        activity.binding.headerText.setText("Edit Image");
        activity.binding.colorScroll.setVisibility(View.GONE); // Hide the ScrollView
        activity.binding.colorsHeaderButton.setVisibility(View.GONE);
        activity.binding.headerLayout.setVisibility(View.VISIBLE); // Show the option layout again
        activity.binding.flipButton.setImageResource(R.drawable.flip); // Reset flip status
        activity.selectedColorButton.setBackgroundColor(Color.TRANSPARENT);
        // color0 becomes the selected colour again, after the previous button's highlight is
        // cleared.
        activity.selectedColorButton = (ImageButton) activity.findViewById(R.id.color0);
        activity.selectedColorButton.setBackgroundResource(R.drawable.bg);
        activity.binding.relStickers.setVisibility(View.GONE);
        activity.binding.relStickers.startAnimation(activity.hideAnimation);
    }
}
