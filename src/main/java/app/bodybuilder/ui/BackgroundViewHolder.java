/*
 * Holds one cell of the background picker and keeps its image button so an adapter can bind it.
 */
package app.bodybuilder.ui;

import android.view.View;
import android.widget.ImageButton;

import com.dalladex.bodybuilder.R;

import androidx.recyclerview.widget.RecyclerView;

/** Simple background picker cell. */
public final class BackgroundViewHolder
        extends RecyclerView.ViewHolder {
    public final ImageButton backgroundImage;
    public BackgroundViewHolder(View view) {
        super(view);
        // The cast needs the cell's backgroundimage view to be an ImageButton, or construction
        // throws ClassCastException.
        this.backgroundImage = (ImageButton) view.findViewById(R.id.backgroundimage);
    }
}
