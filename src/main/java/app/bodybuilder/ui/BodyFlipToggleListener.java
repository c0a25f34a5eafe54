/*
 * Flips the body preview between templateBitmap and a mirrored copy on each click, and records
 * which one is shown in the activity's bodyUnflipped flag. Every click first closes the suit
 * panel. When an image is present, the click then highlights the flip button with a flipped-state
 * drawable. It also queues a BodyFlipRunnable that restores the resting look 250 ms later.
 */
package app.bodybuilder.ui;

import android.graphics.Color;
import android.os.Handler;
import android.view.View;

import com.dalladex.bodybuilder.BodyBuilderEditing;
import com.dalladex.bodybuilder.R;

import util.ColorUtil;

public final class BodyFlipToggleListener implements View.OnClickListener {

    public final BodyBuilderEditing editing;

    public BodyFlipToggleListener(BodyBuilderEditing editing) {
        this.editing = editing;
    }

    @Override
    public void onClick(View view) {
        editing.binding.suitLayout.setVisibility(View.INVISIBLE);
        ColorUtil.tint(editing, R.color.ui_text_color, editing.binding.suitText);

        // With no drawable there is nothing to flip, but the suit panel has already been
        // hidden.
        if (editing.binding.bodyImage.getDrawable() == null) return;

        // When bodyUnflipped is true the unflipped template is showing. Each click swaps the displayed
        // image and inverts the flag.
        if (editing.bodyUnflipped) {
            editing.bodyUnflipped = false;
            // The mirror is built from templateBitmap, not from what is on screen, so clicks
            // alternate between the same two images.
            editing.binding.bodyImage.setImageBitmap(BodyBuilderEditing.flipBitmap(editing.templateBitmap));
            editing.binding.bodyFlipButton.setImageResource(R.drawable.body_flip_color1);
            editing.binding.bodyFlipButton.setColorFilter(Color.parseColor("#03A9F4"));
            editing.binding.bodyFlipText.setTextColor(Color.parseColor("#03A9F4"));

            // Mode 0 tells the runnable this click switched to the mirrored image, so it uses the
            // matching resting drawable.
            new Handler().postDelayed(new BodyFlipRunnable(BodyFlipToggleListener.this, 0), 250L);
        } else {
            editing.bodyUnflipped = true;
            editing.binding.bodyImage.setImageBitmap(editing.templateBitmap);
            editing.binding.bodyFlipButton.setImageResource(R.drawable.body_flip_color);
            editing.binding.bodyFlipButton.setColorFilter(Color.parseColor("#03A9F4"));
            editing.binding.bodyFlipText.setTextColor(Color.parseColor("#03A9F4"));

            new Handler().postDelayed(new BodyFlipRunnable(BodyFlipToggleListener.this, 1), 250L);
        }
    }
}
