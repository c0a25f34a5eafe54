package app.bodybuilder.ui;

import android.view.View;

import com.dalladex.bodybuilder.Eraser;
import com.dalladex.bodybuilder.R;

import util.ColorUtil;

/**
 * Selects zoom mode. The mode flags are static, so this sets zoom true and clears auto-erase,
 * erase and repair for every user of Eraser.
 */
public final class EraserClick implements View.OnClickListener {
    public final Eraser activity;

    public EraserClick(Eraser activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.applyTextColors();
        ColorUtil.tint(activity, R.color.selected, activity.zoomButton);
        activity.zoomText.setTextColor(activity.getResources().getColor(R.color.selected));
        Eraser.isAutoEraseMode = false;
        Eraser.isEraseMode = false;
        Eraser.isRepairMode = false;
        Eraser.isZoomMode = true;
        activity.drawingView.updateCursorColors(false, false);
        // The settings panels of the other tools are hidden.
        Eraser.thresholdLayout.setVisibility(View.INVISIBLE);
        Eraser.brushOffsetLayout.setVisibility(View.INVISIBLE);
        Eraser.smoothnessLayout.setVisibility(View.INVISIBLE);
    }
}
