package app.bodybuilder.ui;

import android.graphics.Color;
import android.view.View;

import com.dalladex.bodybuilder.CommonCategoryAll;
import com.dalladex.bodybuilder.R;
import util.ColorUtil;

public final class ColorPanelClickListener implements View.OnClickListener {
    public final CommonCategoryAll activity;

    public ColorPanelClickListener(CommonCategoryAll activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The toolbar is reset for every label, including labels that have no colour panel.
        activity.resetToolbar();
        // Only these categories offer a colour panel
        switch (activity.label) {
            // Only these labels toggle the panel. Other labels fall through and do nothing more.
            case "hair_style":
            case "mustach":
                // A panel that is INVISIBLE or GONE opens, is highlighted and scrolls to its
                // start. A visible panel closes and its highlight is removed.
                if (activity.binding.colorScrollView.getVisibility() != View.VISIBLE) {
                    activity.binding.colorScrollView.setVisibility(View.VISIBLE);
                    activity.binding.colorLayout.setVisibility(View.VISIBLE);
                    activity.binding.colorIcon.setImageResource(R.drawable.colou_1);
                    activity.binding.colorText.setTextColor(Color.parseColor("#03A9F4"));
                    activity.binding.colorScrollView.fullScroll(View.FOCUS_LEFT);
                    activity.binding.colorScrollView.smoothScrollTo(0, 0);
                } else {
                    activity.binding.colorScrollView.setVisibility(View.GONE); // Hide the ScrollView
                    activity.binding.colorLayout.setVisibility(View.GONE);
                    activity.binding.colorIcon.setImageResource(R.drawable.colour);
                    ColorUtil.applyTextColor(activity, R.color.ui_text_color, activity.binding.colorText);
                }
        }
    }
}
