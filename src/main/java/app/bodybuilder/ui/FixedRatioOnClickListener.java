package app.bodybuilder.ui;

import android.graphics.Color;
import android.view.View;

import com.dalladex.bodybuilder.ChooseOption22;
import com.dalladex.bodybuilder.R;

/** Locks the cropper to a fixed aspect ratio, swapping which of the
 *  two ratio-toggle buttons is highlighted. */
public final class FixedRatioOnClickListener implements View.OnClickListener {

    public final ChooseOption22 host;

    public FixedRatioOnClickListener(ChooseOption22 host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        // Fixed mode: squareButton gets the highlight color and freeSizeButton the normal one.
        // FixedRatioOffClickListener does the reverse.
        host.cropImageView.setFixedAspectRatio(true);
        host.squareButton.setTextColor(Color.parseColor("#03A9F4"));
        host.freeSizeButton.setTextColor(host.getResources().getColor(R.color.ui_text_color));
    }
}
