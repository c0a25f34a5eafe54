/*
 * Handles a click on one background thumbnail of the effects screen, bound to its adapter
 * position. It records the index, shows the matching drawable or clears the image for index 0, and
 * moves the highlight from the previously selected button to the clicked one.
 */
package app.bodybuilder.ui;

import android.view.View;
import android.widget.ImageButton;

import com.dalladex.bodybuilder.EffectsActivity;
import com.dalladex.bodybuilder.R;

/** Applies the chosen background on the effects screen. */
public final class EffectClickListener implements View.OnClickListener {
    public final ThumbnailAdapter adapter;
    public final int effectIndex;

    public EffectClickListener(ThumbnailAdapter adapter, int position) {
        this.adapter = adapter;
        this.effectIndex = position;
    }

    @Override
    public void onClick(View view) {
        EffectsActivity activity = (EffectsActivity) adapter.host;
        activity.selectedBackgroundIndex = effectIndex;
        if (effectIndex != 0) {
            // Drawables are looked up by name, so position 4 resolves to bg_4. getIdentifier
            // returns 0 when no such drawable exists.
            activity.backgroundResId = activity.getResources().getIdentifier(
                    "bg_" + effectIndex, "drawable",
                    activity.getPackageName());
            activity.binding.backgroundImage
                    .setImageResource(activity.backgroundResId);
            if (activity.selectedBackgroundButton != null)
                activity.selectedBackgroundButton
                        .setBackgroundResource(0);
        } else {

            activity.binding.backgroundImage.setImageResource(0);
            if (activity.selectedBackgroundButton != null)
                activity.selectedBackgroundButton
                        .setBackgroundResource(0);

        }
        // The clicked view becomes the stored selection, so the next click can clear its
        // highlight.
        activity.selectedBackgroundButton = (ImageButton) view;
        activity.selectedBackgroundButton.setBackgroundResource(R.drawable.transparent_bg);

    }
}
