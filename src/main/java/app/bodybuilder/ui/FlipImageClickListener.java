/*
 * Mirrors the category screen's sticker horizontally on each click. Clicks alternate between the
 * unmirrored screenshotBitmap and a freshly made mirror copy, and the flip icon is swapped to
 * match. It acts only when colorMode is set; otherwise a toast asks the user to pick an image. The
 * label turns blue at once, and a TaskRunner with code 14 runs 500 ms later.
 */
package app.bodybuilder.ui;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.view.View;
import android.widget.Toast;

import com.dalladex.bodybuilder.CommonCategoryAll;
import com.dalladex.bodybuilder.R;

public final class FlipImageClickListener implements View.OnClickListener {
    public final CommonCategoryAll activity;

    public FlipImageClickListener(CommonCategoryAll activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.colorMode) {
            activity.binding.flipText.setTextColor(Color.parseColor("#03A9F4")); // Set the click color
            // Each click replaces activity.handler with a new Handler before posting to it.
            activity.handler = new android.os.Handler();
            activity.handler.postDelayed(new tasks.TaskRunner(14, this), 500);

            // The delayed task is already posted, so it still runs when no sticker is loaded.
            if (activity.binding.stickerImage.getDrawable() == null) return;

            // When stickerUnflipped is true the unmirrored screenshotBitmap is on screen.
            if (activity.stickerUnflipped) {
                activity.stickerUnflipped = false;
                Bitmap bitmap = activity.screenshotBitmap;
                Matrix matrix = new Matrix();
                // Scaling x by -1 gives a left-right mirror of the same size. screenshotBitmap is
                // left unchanged, so the next click can show it again directly.
                matrix.preScale(-1f, 1f);
                activity.binding.stickerImage.setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
                activity.binding.flipButton.setImageResource(R.drawable.flip_1);
            } else {
                activity.stickerUnflipped = true;
                activity.binding.stickerImage.setImageBitmap(activity.screenshotBitmap);
                activity.binding.flipButton.setImageResource(R.drawable.flip);
            }
        }  else {
            Toast.makeText(activity, "Please select the image", Toast.LENGTH_SHORT).show();
        }
    }
}
