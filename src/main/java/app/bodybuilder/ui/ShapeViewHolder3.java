package app.bodybuilder.ui;

import android.view.View;
import android.widget.ImageButton;

import com.dalladex.bodybuilder.R;

/**
 * ViewHolder for shape recycler items.
 */
public final class ShapeViewHolder3 extends o1.e1_2 {

    /**
     * The item's shape button, found by R.id.imageViewshape, which the adapter binds to.
     */
    public final ImageButton shapeButton;

    public ShapeViewHolder3(View itemView) {
        super(itemView);
        shapeButton = (ImageButton) itemView.findViewById(R.id.imageViewshape);
    }
}
