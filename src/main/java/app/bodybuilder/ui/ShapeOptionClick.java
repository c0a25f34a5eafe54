/*
 * Click handler for one shape thumbnail. It records the position as templateIndex and finds the
 * drawable named filePrefix followed by the position. It decodes that drawable into templateBitmap
 * and shows it on the body image, then hides the suit layout and resets the flip state and tints.
 */
package app.bodybuilder.ui;

import android.graphics.BitmapFactory;
import android.view.View;

import com.dalladex.bodybuilder.BodyBuilderEditing;
import com.dalladex.bodybuilder.R;

import util.ColorUtil;

public final class ShapeOptionClick implements View.OnClickListener {

    public final ThumbnailAdapter adapter;
    public final int position;

    public ShapeOptionClick(ThumbnailAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;

    }

    @Override
    public void onClick(View v) {
        // The adapter's host must be a BodyBuilderEditing, or this cast throws.
        BodyBuilderEditing host = (BodyBuilderEditing) adapter.host;
        host.templateIndex = position;
        // Look up the drawable of the selected shape by name
        int resId = host.getApplicationContext().getResources().getIdentifier(host.filePrefix + position, "drawable", host.getApplicationContext().getPackageName());
        // The color filter is cleared so a tint applied earlier does not color the new shape.
        host.binding.bodyImage.setColorFilter(null);
        host.templateBitmap = BitmapFactory.decodeResource(host.getResources(), resId);
        host.binding.bodyImage.setImageBitmap(host.templateBitmap);
        host.binding.suitLayout.setVisibility(View.INVISIBLE);
        // bodyUnflipped true matches the plain body_flip icon set just below.
        host.bodyUnflipped = true;
        ColorUtil.tint(host, R.color.ui_text_color, host.binding.bodyFlipText);
        host.binding.bodyFlipButton.setImageResource(R.drawable.body_flip);
        ColorUtil.tint(host, R.color.ui_text_color, host.binding.bodyFlipButton);
        ColorUtil.tint(host, R.color.ui_text_color, host.binding.suitText);
    }
}
