package app.bodybuilder.ui;

import android.graphics.Color;
import android.os.Handler;
import android.view.View;

import com.dalladex.bodybuilder.BodyBuilderEditing;
import com.dalladex.bodybuilder.R;
import util.ColorUtil;

public final class FaceFlipClickListener implements View.OnClickListener {
    public final BodyBuilderEditing editing;

    public FaceFlipClickListener(BodyBuilderEditing editing) {
        this.editing = editing;
    }

    @Override
    public void onClick(View view) {
        // The suit panel closes and its label resets on every click, even when no face image is
        // loaded.
        editing.binding.suitLayout.setVisibility(View.INVISIBLE);
        ColorUtil.tint(editing, R.color.ui_text_color, editing.binding.suitText);
        if (editing.binding.faceImage.getDrawable() == null) return;
        // faceUnflipped true means the unmirrored face is shown. scaledBitmap always keeps the
        // unmirrored source, so the else branch restores it directly.
        if (editing.faceUnflipped) {
            editing.faceUnflipped = false;
            editing.binding.faceImage.setImageBitmap(BodyBuilderEditing.flipBitmap(editing.scaledBitmap));
            editing.binding.faceFlipButton.setImageResource(R.drawable.face_flip_color1);
            editing.binding.faceFlipButton.setColorFilter(Color.parseColor("#03A9F4"));
            editing.binding.faceFlipText.setTextColor(Color.parseColor("#03A9F4"));

            // The highlight reverts after 250 ms. Mode 0 selects the icon for the mirrored state.
            new Handler().postDelayed(new FaceFlipRunnable(this, 0), 250);

        } else {
            editing.faceUnflipped = true;
            editing.binding.faceImage.setImageBitmap(editing.scaledBitmap);
            editing.binding.faceFlipButton.setImageResource(R.drawable.face_flip_color);
            editing.binding.faceFlipButton.setColorFilter(Color.parseColor("#03A9F4"));
            editing.binding.faceFlipText.setTextColor(Color.parseColor("#03A9F4"));



            new Handler().postDelayed(new FaceFlipRunnable(this, 1), 250);
        }
    }
}
