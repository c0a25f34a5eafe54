/*
 * Click handler bound to an effects activity. Each click sets that activity's bound exit layout
 * invisible, and nothing in this class shows it again.
 */
package app.bodybuilder.ui;

import android.view.View;

import com.dalladex.bodybuilder.EffectsActivity;

/**
 * Hides the overlay layout; INVISIBLE keeps its space.
 */
public final class HideOverlayClickListener implements View.OnClickListener {
    public final EffectsActivity activity;

    public HideOverlayClickListener(EffectsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.binding.exitLayout.setVisibility(View.INVISIBLE);
    }
}
