package app.bodybuilder.ui;

import android.content.DialogInterface;

import com.dalladex.bodybuilder.Imageselection;
import com.dalladex.bodybuilder.R;

import util.ColorUtil;

/** Handles the buttons of the reset confirmation dialog. */
public final class ResetDialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final Imageselection screen;

    public ResetDialogClickListener(Imageselection screen, int mode) {
        this.mode = mode;
        this.screen = screen;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Mode 0 is the confirm button: it restores sourceBitmap as the bottom image. Any other mode
        // only resets the back button tint and closes the dialog.
        switch (mode) {
            case 0 -> {
                dialog.dismiss();
                screen.bottomImage.setImageBitmap(screen.sourceBitmap);
                // The back control goes back to the reset icon.
                screen.backButton.setImageResource(R.drawable.reset);
                ColorUtil.tint(screen, R.color.ui_text_color, screen.backButton);
                ColorUtil.tint(screen, R.color.ui_text_color, screen.backText);
            }
            default -> {
                ColorUtil.tint(screen, R.color.ui_text_color, screen.backButton);
                screen.backText.setTextColor(screen.getResources().getColor(R.color.ui_text_color));
                dialog.dismiss();
            }
        }
    }
}
