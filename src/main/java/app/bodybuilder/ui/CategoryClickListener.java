package app.bodybuilder.ui;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalladex.bodybuilder.Imageselection;
import com.dalladex.bodybuilder.R;

import util.ColorUtil;

/**
 * Toggles the colour-swatch strip for the body-part categories. Any other category name only hides
 * the category and colour panels.
 */
public final class CategoryClickListener implements View.OnClickListener {

    public final Imageselection imageSelection;

    public CategoryClickListener(Imageselection imageSelection) {
        this.imageSelection = imageSelection;
    }

    @Override
    public void onClick(View v) {

        Imageselection cl = imageSelection;

        cl.updateFlipButton();
        cl.catLinear.setVisibility(View.INVISIBLE);
        cl.relColors.setVisibility(View.INVISIBLE);

        // Only these four names build or hide the swatch strip. Any other value does nothing past
        // the two hides above.
        switch (cl.selectedCategory)
        {
            case "chest":
            case "abs":
            case "abs1":
            case "biceps":

                cl.skinColorScroll = cl.findViewById(R.id.Color_Scroll_skin);
                // Old swatches are cleared on every click, including the click that hides the
                // strip, so they are rebuilt fresh each time it opens.
                cl.skinColorScroll.removeAllViews();

                // The strip's own visibility is the toggle: when hidden, build and show it; when
                // visible, hide it and restore the default tint.
                if (cl.skinColorLayout.getVisibility()==View.INVISIBLE) {
                    cl.skinColorLayout.setVisibility(View.VISIBLE);
                    cl.skinColorLayout.startAnimation(cl.slideUp);
                    cl.colorsButton.setColorFilter(Color.parseColor("#03A9F4"));
                    cl.colorsText.setTextColor(Color.parseColor("#03A9F4"));

                    LinearLayout linearLayout = new LinearLayout(cl);
                    LinearLayout invis1;
                    linearLayout.setOrientation(LinearLayout.HORIZONTAL);

                    // The array is one longer than the list so buttons are indexed from 1 and slot
                    // 0 stays null. For example, 5 hex entries give an array of 6 with buttons 1
                    // to 5.
                    cl.imageButtons = new ImageButton[cl.skinColors.size() + 1];

                    for (int i = 1; i < cl.skinColors.size() + 1; i++) {
                        invis1 = new LinearLayout(cl);
                        invis1.setOrientation(LinearLayout.HORIZONTAL);
                        invis1.setBackgroundColor(Color.parseColor("#90212121"));
                        // The row and the button share the 1-based index as tag and id. Every
                        // button uses the same listener, so the view itself is what tells them
                        // apart.
                        invis1.setTag(i);

                        cl.imageButtons[i] = new ImageButton(cl.getApplicationContext());

                        // Swatches are square: 11 per screen width at 1100 px or wider, otherwise
                        // 8. For example, 1080 px gives 135 × 135 px buttons.
                        if (cl.screenWidth >= 1100) {
                            cl.imageButtons[i].setLayoutParams(new LinearLayout.LayoutParams(cl.screenWidth / 11, cl.screenWidth / 11));
                        } else {
                            cl.imageButtons[i].setLayoutParams(new LinearLayout.LayoutParams(cl.screenWidth / 8, cl.screenWidth / 8));
                        }

                        cl.imageButtons[i].setScaleType(ImageView.ScaleType.CENTER_CROP);
                        cl.imageButtons[i].setBackgroundColor(Color.parseColor("#00ffffff"));
                        cl.imageButtons[i].setBackgroundColor(Color.TRANSPARENT);
                        cl.imageButtons[i].setTag(i);
                        cl.imageButtons[i].setId(i);
                        // Button 1 shows the circle1 drawable untinted. Button i ≥ 2 is tinted
                        // with list entry i-1, so entry 0 never tints a button.
                        if (i == 1) {
                            cl.imageButtons[i].setImageResource(R.drawable.circle1);
                            cl.imageButtons[i].setColorFilter(null);

                        }
                         else {
                            cl.imageButtons[i].setImageResource(R.drawable.circle);
                            cl.imageButtons[i].setColorFilter(Color.parseColor("#" + cl.skinColors.get(i - 1)), PorterDuff.Mode.MULTIPLY);
                         }

                        cl.imageButtons[i].setOnClickListener(cl.colorPickListener);

                        invis1.addView(cl.imageButtons[i]);
                        linearLayout.addView(invis1);
                    }

                    cl.skinColorScroll.addView(linearLayout);
                    // Scrolls back to the start so the first swatch is in view when the strip
                    // opens.
                    cl.skinColorScroll.fullScroll(View.FOCUS_LEFT);
                    cl.skinColorScroll.smoothScrollTo(0,0);
                }

                else
                {
                    cl.skinColorLayout.setVisibility(View.INVISIBLE);
                    cl.skinColorLayout.startAnimation(cl.slideDown);
                    ColorUtil.tint(cl, R.color.ui_text_color, cl.colorsButton);
                    ColorUtil.tint(cl, R.color.ui_text_color, cl.colorsText);
                }

                break;


        }
    }
}
