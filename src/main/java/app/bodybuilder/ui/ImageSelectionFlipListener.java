/*
 * Mirrors the overlay on the image selection screen horizontally on each click. The label turns
 * blue at once, and a TaskRunner with code 24 runs 500 ms later. If topImage has a drawable, the
 * flip icon alternates with flipState and the three overlay bitmaps are each replaced by a
 * mirrored copy.
 */
package app.bodybuilder.ui;

import android.graphics.Color;
import android.os.Handler;
import android.view.View;

import tasks.TaskRunner;
import com.dalladex.bodybuilder.Imageselection;
import com.dalladex.bodybuilder.R;

public final class ImageSelectionFlipListener implements View.OnClickListener {
    public final Imageselection imageSelection;

    public ImageSelectionFlipListener(Imageselection imageSelection) {
        this.imageSelection = imageSelection;
    }

@Override
public void onClick(View view) {
    // Set the click color immediately
    imageSelection.flipText.setTextColor(Color.parseColor("#03A9F4")); // Set the click color

    imageSelection.handler = new Handler();
    // Posted before the drawable check, so the delayed task runs even when there is no overlay to
    // flip.
    imageSelection.handler.postDelayed(new TaskRunner(24, this), 500);

    if (imageSelection.topImage.getDrawable() == null) return;

    // flipState only chooses the button icon. The bitmaps below are mirrored on every click whatever
    // its value.
    if(imageSelection.flipState) {
        imageSelection.flipButton.setImageResource(R.drawable.flip1_color);
        imageSelection.flipState= false;

    } else {

        imageSelection.flipButton.setImageResource(R.drawable.flip_color);
        imageSelection.flipState= true;

    }
    imageSelection.flipButton.setColorFilter(Color.parseColor("#03A9F4"));
    imageSelection.flipButton.setColorFilter(Color.parseColor("#03A9F4"));


    System.out.println("################%%%%%^^^^^^%%%0.0");
    // All three bitmaps are mirrored together so they keep the same orientation, and two clicks
    // bring each back to its starting orientation.
    imageSelection.originalOverlay = Imageselection.flipHorizontal(imageSelection.originalOverlay);
    imageSelection.adjustSource = Imageselection.flipHorizontal(imageSelection.adjustSource);
    // topImage shows originalOverlay, and overlayBitmap is only mirrored after it is displayed.
    imageSelection.topImage.setImageBitmap(imageSelection.originalOverlay);
    imageSelection.overlayBitmap = Imageselection.flipHorizontal(imageSelection.overlayBitmap);

}
}
