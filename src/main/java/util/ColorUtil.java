/*
 * Sets one colour resource on a view, choosing the setter by the view's type.
 */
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
        // Other view types are left unchanged. An ImageButton is an ImageView, so it gets the
        // filter.
        if (view instanceof ImageView) {
            ((ImageView) view).setColorFilter(color);
        } else if (view instanceof TextView) {
            ((TextView) view).setTextColor(color);
        }
    }
}
