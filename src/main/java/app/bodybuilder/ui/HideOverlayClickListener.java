package app.bodybuilder.ui;

import android.view.View;

import com.dalladex.bodybuilder.EffectsActivity;

/**
 * Hides the overlay layout; 4 is INVISIBLE, so the layout keeps its space.
 */
public final class HideOverlayClickListener implements View.OnClickListener {
    public final EffectsActivity activity;

    public HideOverlayClickListener(EffectsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.binding.exitLayout.setVisibility(4);
    }
}
