/*
 * Reapplies the last undone erase step. Both stacks are static lists of Base64 strings on
 * EraserView and are shared with the undo button. A redo moves the newest redo entry onto the undo
 * stack and decodes it into EraserView's source bitmap. It then rebuilds the work bitmap and
 * redraws. With an empty redo stack, only the highlight and the delayed task happen.
 */
package eraser;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.View;

import tasks.TaskRunner;

import com.dalladex.bodybuilder.EraseImageSelection.EraserImageSel;
import com.dalladex.bodybuilder.R;

import app.eraser.EraserView;
import util.ColorUtil;

/**
 * Redo button of the overlay eraser: the mirror of UndoClickListener. The newest entry of the redo
 * stack goes back onto the undo stack and is drawn again.
 */
public final class RedoClickListener implements View.OnClickListener {
    public final EraserImageSel selection;

    public RedoClickListener(EraserImageSel selection) {
        this.selection = selection;
    }

    @Override
    public void onClick(View view) {
        EraserImageSel selection = this.selection;
        // The highlight is applied on every tap, even when there is nothing to redo.
        ColorUtil.tint(selection, R.color.selected, selection.redoButton);
        selection.redoText.setTextColor(selection.getResources().getColor(R.color.selected));

        EraserView eraserView = selection.eraserView;
        // Guard: removing index -1 from an empty list would throw. For example, after two undos
        // and one redo, one entry is left for the next tap.
        if (EraserView.redoStack.size() > 0) {
            // remove last item from the recovery stack and put it back on the main stack
            String redoImage = EraserView.redoStack.remove(EraserView.redoStack.size() - 1);
            // Pushing it back onto undo lets the undo button take this same step back again.
            EraserView.undoStack.add(redoImage);

            Bitmap bitmap = null;
            try {
                byte[] encodeByte = Base64.decode(redoImage, Base64.DEFAULT);
                bitmap = BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);
            } catch (Exception e) {
                e.getMessage();
            }
            EraserView.sourceBitmap = bitmap;

            eraserView.erasePaint.setXfermode(null);

            eraserView.resetWorkBitmap();
            // Full alpha draws the restored bitmap opaque, whatever alpha a previous tool left on
            // the paint.
            eraserView.bitmapPaint.setAlpha(255);
            eraserView.invalidate();
        }
        // Queued on every tap, like the highlight above, whether or not anything was redone.
        selection.handler.postDelayed(new TaskRunner(17, this), 300);
    }
}
