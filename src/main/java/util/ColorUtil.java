package util;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Puts a colour resource on a view: the colour filter of an image, the text colour of a label.
 * The screens use it to take back a highlight, or to show a tool as selected.
 */
public class ColorUtil {

    public static void tint(Context context, int colorRes, View view) {
        int color = context.getResources().getColor(colorRes);
        if (view instanceof ImageView) {
            ((ImageView) view).setColorFilter(color);
        } else if (view instanceof TextView) {
            ((TextView) view).setTextColor(color);
        }
    }

    public static void tintImage(Context context, int colorRes, View view) { tint(context, colorRes, view); }
    public static void tintIcon(Context context, int colorRes, View view) { tint(context, colorRes, view); }
    public static void tintButton(Context context, int colorRes, View view) { tint(context, colorRes, view); }
    public static void tintView(Context context, int colorRes, View view) { tint(context, colorRes, view); }
    public static void tintCategoryIcon(Context context, int colorRes, View view) { tint(context, colorRes, view); }
    public static void applyTint(Context context, int colorRes, View view) { tint(context, colorRes, view); }
    public static void applyImageTint(Context context, int colorRes, View view) { tint(context, colorRes, view); }
    public static void applyIconTint(Context context, int colorRes, View view) { tint(context, colorRes, view); }
    public static void applyButtonTint(Context context, int colorRes, View view) { tint(context, colorRes, view); }
    public static void setTint(Context context, int colorRes, View view) { tint(context, colorRes, view); }
    public static void setIconTint(Context context, int colorRes, View view) { tint(context, colorRes, view); }
    public static void setButtonTint(Context context, int colorRes, View view) { tint(context, colorRes, view); }
    public static void setTabTint(Context context, int colorRes, View view) { tint(context, colorRes, view); }
    public static void setTabTextTint(Context context, int colorRes, View view) { tint(context, colorRes, view); }
    public static void setTabTintList(Context context, int colorRes, View view) { tint(context, colorRes, view); }

    public static void tintText(Context context, int colorRes, View view) { tint(context, colorRes, view); }
    public static void tintLabel(Context context, int colorRes, View view) { tint(context, colorRes, view); }
    public static void tintCategoryText(Context context, int colorRes, View view) { tint(context, colorRes, view); }
    public static void applyTextColor(Context context, int colorRes, View view) { tint(context, colorRes, view); }
    public static void applyLabelColor(Context context, int colorRes, View view) { tint(context, colorRes, view); }
    public static void setTextTint(Context context, int colorRes, View view) { tint(context, colorRes, view); }
}
