/*
 * Holds one row of a shape list and looks up its imageViewshape button once, when the holder is
 * created.
 */
package app.bodybuilder.ui;

import android.view.View;
import android.widget.ImageButton;

import com.dalladex.bodybuilder.R;
import androidx.recyclerview.widget.RecyclerView;

public final class ShapeViewHolder2 extends RecyclerView.ViewHolder {
    public final ImageButton shapeButton;

    public ShapeViewHolder2(View itemView) {
        super(itemView);
        shapeButton = (ImageButton) itemView.findViewById(R.id.imageViewshape);
    }
}
