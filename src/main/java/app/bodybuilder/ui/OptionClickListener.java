/*
 * Rotates the crop image by 90 degrees on each click, highlighting the rotate button and
 * scheduling a task to run 100 ms later.
 */
package app.bodybuilder.ui;

import android.graphics.Color;
import android.os.Handler;
import android.view.View;

import tasks.TaskRunner;
import com.dalladex.bodybuilder.ChooseOption22;

public final class OptionClickListener implements View.OnClickListener {
    public final ChooseOption22 option;

    public OptionClickListener(ChooseOption22 option) {
        this.option = option;
    }

    @Override
    public void onClick(View view) {
        this.option.rotateButton.setTextColor(Color.parseColor("#03A9F4"));
        (new Handler()).postDelayed(new TaskRunner(13, this), 100L);
        this.option.cropImageView.rotateImage(90);
    }
}
