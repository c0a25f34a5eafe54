/*
 * RecyclerView adapter that shows a fixed number of drawable thumbnails for one of four host
 * screens. The mode chooses the layout, the holder type, the drawable naming scheme and the click
 * listener. onCreateViewHolder and onBindViewHolder must use the same mode, because binding casts
 * the holder to the type created for that mode. Drawables are found by name through
 * Resources.getIdentifier and loaded with Glide. Each click listener gets this adapter and the
 * item's position.
 */
package app.bodybuilder.ui;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dalladex.bodybuilder.BodyBuilderEditing;
import com.dalladex.bodybuilder.CommonCategoryAll;
import com.dalladex.bodybuilder.EffectsActivity;
import com.dalladex.bodybuilder.Imageselection;
import com.dalladex.bodybuilder.R;
import com.bumptech.glide.Glide;

import base.EditorHost;

public final class ThumbnailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // 0 -> BodyBuilderEditing body thumbnails
    // 1 -> CommonCategoryAll category thumbnails
    // 2 -> EffectsActivity backgrounds
    // other -> Imageselection thumbnails
    public final int mode;

    public final EditorHost host;
    public final String prefix;
    /**
     * This is the number of rows returned by getItemCount. It does not depend on how many matching
     * drawables exist.
     */
    public final int itemCount;

    /**
     * itemCount is the fixed item count. The host must be the activity that matches the mode, or
     * the casts in onBindViewHolder throw ClassCastException.
     */
    public ThumbnailAdapter(EditorHost host, String namePrefix, int itemCount, int mode) {
        super();
        this.mode = mode;
        this.host = host;
        this.prefix = namePrefix;
        this.itemCount = itemCount;
    }

    @Override
    public final int getItemCount() {
        return itemCount;
    }

    @Override
    public final int getItemViewType(int position) {
        // Every position is its own view type, so a recycled holder is only reused for the same
        // position.
        return position;
    }

    @Override
    public final long getItemId(int position) {
        // The id is the position in all four modes.
        switch (mode) {
            case 0: return position;
            case 1: return position;
            case 2: return position;
            default: return position;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Each mode inflates its own layout and holder type, and onBindViewHolder casts back to
        // that type.
        switch (mode) {

            case 0: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.scrollbodyselectionlayout, parent, false);
                return new ShapeViewHolder3(view);
            }

            case 1: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.scrollimageselectionlayout1, parent, false);
                return new ShapeViewHolder(view);
            }

            case 2: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.scrollbackgroundlayout, parent, false);
                return new BackgroundViewHolder(view);
            }

            default: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.scrollimageselectionlayout, parent, false);
                return new ShapeViewHolder2(view);
            }
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        switch ( mode ) {

            case 0:
            {
                ShapeViewHolder3 h = (ShapeViewHolder3) holder;
                BodyBuilderEditing editing = (BodyBuilderEditing) host;

                Resources resources = editing.getResources();
                final String packageName = editing.getPackageName();

                // Names are the prefix followed by the zero-based position, so position 0 loads
                // "prefix0". If no drawable has that name, getIdentifier returns 0.
                Integer drawableId = resources.getIdentifier((prefix) + (position), "drawable", packageName);
                // Body thumbnails are square, half the screen width on each side.
                h.shapeButton.getLayoutParams().width = editing.screenWidth / 2;
                h.shapeButton.getLayoutParams().height = editing.screenWidth / 2;
                Glide.with(editing)
                        .load(drawableId)
                        .into(h.shapeButton);

                h.shapeButton.setOnClickListener(new ShapeOptionClick(this, position));

                break;
            }

            case 1:
            {
                ShapeViewHolder h = (ShapeViewHolder) holder;
                CommonCategoryAll categoryScreen = (CommonCategoryAll) host;

                float density = categoryScreen.getResources().getDisplayMetrics().density;
                int width = (int) (density * 60.0F);
                // The size is 60 dp by 70 dp. The width is truncated, but the height is rounded by
                // adding 0.5. At density 2.625 this gives 157 px by 184 px.
                int height = (int) (density * 70.0F + 0.5F);

                Resources resources = categoryScreen.getResources();
                final String packageName = categoryScreen.getPackageName();

                // Category names are one-based with an underscore, so position 0 loads "prefix_1".
                Integer drawableId = resources.getIdentifier((prefix) + "_" + (position + 1), "drawable", packageName);
                h.shapeButton.getLayoutParams().width = width;
                h.shapeButton.getLayoutParams().height = height;
                Glide.with(categoryScreen)
                        .load(drawableId)
                        .into(h.shapeButton);

                h.shapeButton.setOnClickListener(new CategoryChangeListener(this, position));

                break;
            }

            case 2:
            {
                BackgroundViewHolder h = (BackgroundViewHolder) holder;
                Integer drawableId;

                // Position 0 always shows the trans_icon1 drawable. Other positions load prefix
                // plus position.
                if (position!=0) {

                    EffectsActivity effects = (EffectsActivity) host;
                    Resources resources = effects.getResources();
                    final String packageName = effects.getPackageName();
                    drawableId = resources.getIdentifier((prefix) + (position), "drawable", packageName);
                }
                else

                {
                    EffectsActivity effects = (EffectsActivity) host;
                    Resources resources = effects.getResources();
                    final String packageName = effects.getPackageName();
                    drawableId = resources.getIdentifier("trans_icon1", "drawable", packageName);

                }

                EffectsActivity effectsActivity = (EffectsActivity) host;

                // A null host ends here with a descriptive NullPointerException, before Glide is
                // called.
                if (effectsActivity == null)
                    throw new NullPointerException("You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");

                Glide.with(effectsActivity)
                        .load(drawableId)
                        .into(h.backgroundImage);

                // The row whose position equals selectedBackgroundIndex gets the selected background
                // and is stored as selectedBackgroundButton.
                if(effectsActivity.selectedBackgroundIndex==position)
                {
                    effectsActivity.selectedBackgroundButton = h.backgroundImage;
                    h.backgroundImage.setBackgroundResource(R.drawable.transparent_bg);
                }
                h.backgroundImage.setOnClickListener(new EffectClickListener(this, position));

                break;
            }

            default:
            {
                ShapeViewHolder2 h = (ShapeViewHolder2) holder;
                Imageselection selection = (Imageselection) host;

                Resources resources = selection.getResources();
                final String packageName = selection.getPackageName();

                Integer drawableId = resources.getIdentifier((prefix) + (position), "drawable", packageName);

                // Imageselection thumbnails are half the screen width wide and a third of it high,
                // so a 1080 px screen gives 540 by 360 px.
                h.shapeButton.getLayoutParams().width = selection.screenWidth/2;
                h.shapeButton.getLayoutParams().height = selection.screenWidth/3;
                Glide.with(selection)
                        .load(drawableId)
                        .into(h.shapeButton);

                h.shapeButton.setOnClickListener(new ImageLoadClickListener(this, position));

                break;
            }

        }

    }


}
