/*
 * Starts a feedback email with a fixed subject from the rate dialog, then closes the dialog.
 */
package ui;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dalladex.bodybuilder.ShareImage2;

/**
 * The rate dialog's "suggestions" entry: opens a feedback mail in the user's mail app, then
 * cancels the dialog.
 */
public final class SuggestionsClickListener implements View.OnClickListener {

    public final ShareImage2 activity;
    public final Dialog dialog;

    public SuggestionsClickListener(ShareImage2 activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // mailto: lets only mail apps answer; the user fills in the address.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, "Suggestions for Six Pack PhotoEditor");
        activity.startActivity(intent);
        // cancel() rather than dismiss(), so any cancel listener set on the dialog also runs.
        dialog.cancel();
    }
}
