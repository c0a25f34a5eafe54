/*
 * Click handler that flips the eraser background between transparent_1 and transparent_2 and swaps
 * the button icon to match. Before the flip, it highlights the label and posts a TaskRunner to the
 * activity's handler.
 */
package app.bodybuilder.ui;

import android.view.View;

import com.dalladex.bodybuilder.Eraser;
import com.dalladex.bodybuilder.R;

import tasks.TaskRunner;

/**
 * Toggles the eraser background between two patterns. secondBackgroundShown holds the toggle state here:
 * true means transparent_2 is showing.
 */
public final class TransparentToggleClick implements View.OnClickListener {
    public final Eraser activity;

    public TransparentToggleClick(Eraser activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.bgColorText.setTextColor(activity.getResources().getColor(R.color.selected));
        // The TaskRunner gets code 23 and this listener, and it runs on the activity's handler 300
        // ms after the click.
        activity.handler.postDelayed(new TaskRunner(23, this), 300L);
        if (!activity.secondBackgroundShown) {
            activity.secondBackgroundShown = true;
            // The icon shows the other pattern: trans_icon1 while transparent_2 is the background,
            // and trans_icon2 while transparent_1 is.
            activity.bgColorButton.setImageResource(R.drawable.trans_icon1);
            Eraser.mainLayout.setBackgroundResource(R.drawable.transparent_2);

        }
        else {
            activity.secondBackgroundShown = false;
            activity.bgColorButton.setImageResource(R.drawable.trans_icon2);
            Eraser.mainLayout.setBackgroundResource(R.drawable.transparent_1);

        }
    }
}
