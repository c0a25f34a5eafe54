/*
 * Holds the image button of one shape list item, looked up once from the item layout when the
 * holder is created.
 */
package app.bodybuilder.ui;

import android.view.View;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import com.dalladex.bodybuilder.R;

/**
 * ViewHolder for shape recycler items.
 */
public final class ShapeViewHolder3 extends RecyclerView.ViewHolder {

    public final ImageButton shapeButton;

    public ShapeViewHolder3(View itemView) {
        super(itemView);
        shapeButton = (ImageButton) itemView.findViewById(R.id.imageViewshape);
    }
}
