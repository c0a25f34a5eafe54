/*
 * Flips the eraser screen's checkerboard backdrop on each tap and swaps the button icon along with
 * it. The field on the activity decides which branch runs. Each branch writes the opposite value
 * back, so taps alternate.
 */
package eraser;

import android.view.View;

import tasks.TaskRunner;

import com.dalladex.bodybuilder.EraseImageSelection.EraserImageSel;
import com.dalladex.bodybuilder.R;

/**
 * Toggles the overlay eraser's background between the two checkerboards. secondBackgroundShown
 * holds the toggle state here: true means transparent_2 is showing.
 */
public final class BackgroundColorClickListener implements View.OnClickListener {
    public final EraserImageSel selection;

    public BackgroundColorClickListener(EraserImageSel selection) {
        this.selection = selection;
    }

    @Override
    public void onClick(View view) {
        EraserImageSel selection = this.selection;
        // Set on every tap, before the branch, so either direction gets the brief highlight.
        selection.bgColorText.setTextColor(selection.getResources().getColor(R.color.selected));
        // For example, the first tap finds false, stores true and shows transparent_2; the next
        // tap finds true and goes back to transparent_1.
        if (!selection.secondBackgroundShown) {
            selection.secondBackgroundShown = true;
            selection.bgColorButton.setImageResource(R.drawable.trans_icon1);
            EraserImageSel.mainLayout.setBackgroundResource(R.drawable.transparent_2);
        } else {
            selection.secondBackgroundShown = false;
            selection.bgColorButton.setImageResource(R.drawable.trans_icon2);
            EraserImageSel.mainLayout.setBackgroundResource(R.drawable.transparent_1);
        }
        // Task 19 takes the label highlight back 300 ms later.
        selection.handler.postDelayed(new TaskRunner(19, this), 300);
    }
}
