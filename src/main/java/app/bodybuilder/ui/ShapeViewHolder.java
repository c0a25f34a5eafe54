/*
 * RecyclerView holder that looks up the shape image button once for each inflated row, so binding
 * can reuse it without calling findViewById again.
 */
package app.bodybuilder.ui;

import android.view.View;
import android.widget.ImageButton;

import com.dalladex.bodybuilder.R;
import androidx.recyclerview.widget.RecyclerView;

public final class ShapeViewHolder extends RecyclerView.ViewHolder {
    public final ImageButton shapeButton;

    public ShapeViewHolder(View view) {
        super(view);
        this.shapeButton = (ImageButton)view.findViewById(R.id.imageViewshape);
    }
}
