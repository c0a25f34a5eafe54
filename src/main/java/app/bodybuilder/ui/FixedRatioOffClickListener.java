package app.bodybuilder.ui;

import android.graphics.Color;
import android.view.View;

import com.dalladex.bodybuilder.ChooseOption22;
import com.dalladex.bodybuilder.R;

/** Disables the cropper's fixed aspect ratio (allows a free-size crop),
 *  flipping which of the two ratio-toggle buttons is highlighted. */
public final class FixedRatioOffClickListener implements View.OnClickListener {

    public final ChooseOption22 host;

    public FixedRatioOffClickListener(ChooseOption22 host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        // Free-size mode: freeSizeButton gets the highlight color and squareButton returns to the
        // normal text color.
        host.cropImageView.setFixedAspectRatio(false);
        host.squareButton.setTextColor(host.getResources().getColor(R.color.ui_text_color));
        host.freeSizeButton.setTextColor(Color.parseColor("#03A9F4"));
    }
}
