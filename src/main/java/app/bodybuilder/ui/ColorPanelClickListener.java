/*
 * Toggles the colour panel on the category screen. For the "hair_style" and "mustach" keys, a
 * click opens the colour scroll and its header, shows the highlighted icon and blue label, and
 * scrolls the strip to its start. If the scroll is already visible, the same click closes both
 * views and restores the plain icon and label tint. resetToolbar runs first on every click, and
 * other keys change nothing further.
 */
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
        activity.resetToolbar();
        // Only these categories offer a colour panel
        switch (activity.categoryKey) {
            case "hair_style":
            case "mustach":
                // Only VISIBLE counts as open, so a scroll that is INVISIBLE or GONE is opened by
                // this click.
                if (activity.binding.colorScroll.getVisibility() != View.VISIBLE) {
                    activity.binding.colorScroll.setVisibility(View.VISIBLE);
                    activity.binding.colorsHeaderButton.setVisibility(View.VISIBLE);
                    activity.binding.colorButton.setImageResource(R.drawable.colou_1);
                    activity.binding.colorText.setTextColor(Color.parseColor("#03A9F4"));
                    // Both scroll calls return the strip to its left edge, so a reopened panel
                    // starts at the first colour rather than where it was left.
                    activity.binding.colorScroll.fullScroll(View.FOCUS_LEFT);
                    activity.binding.colorScroll.smoothScrollTo(0, 0);
                } else {
                    activity.binding.colorScroll.setVisibility(View.GONE); // Hide the ScrollView
                    activity.binding.colorsHeaderButton.setVisibility(View.GONE);
                    activity.binding.colorButton.setImageResource(R.drawable.colour);
                    ColorUtil.tint(activity, R.color.ui_text_color, activity.binding.colorText);
                }
        }
    }
}
