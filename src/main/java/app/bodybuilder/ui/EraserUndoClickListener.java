/*
 * Handles undo on the eraser screen, working on EraserView's static stacks of Base64 snapshots. A
 * click highlights the undo button and moves the newest snapshot to the redo stack. It then
 * decodes the snapshot now on top and makes it the view's original bitmap, before rebuilding the
 * working bitmap and redrawing. A TaskRunner with code 20 is posted 300 ms later on every click.
 */
package app.bodybuilder.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.View;

import com.dalladex.bodybuilder.Eraser;
import com.dalladex.bodybuilder.R;
import util.ColorUtil;

import java.io.PrintStream;

public final class EraserUndoClickListener implements View.OnClickListener {
    public final Eraser eraser;

    public EraserUndoClickListener(Eraser eraser) {
        this.eraser = eraser;
    }

    @Override
    public void onClick(View view) {
        ColorUtil.tint(eraser, R.color.selected, eraser.undoButton);
        eraser.undoText.setTextColor(eraser.getResources().getColor(R.color.selected));
        EraserView drawingView = eraser.drawingView;
        PrintStream out = System.out;
        out.println("%%%%%% AutoErase_undo.size() " + EraserView.undoStack.size());
        // The bottom snapshot is never popped, so undo stops at the first saved state. For
        // example, with size 3 one entry moves to redo and the entry at index 1 is shown.
        if (EraserView.undoStack.size() > 1) {

            String removedBase64 = (String) EraserView.undoStack.remove(EraserView.undoStack.size() - 1);
            out.println("%%%%%% AutoErase_undo.size()-1  ==  " + EraserView.undoStack.size());

            EraserView.redoStack.add(removedBase64);

            if (EraserView.undoStack.size() > 0) {
                String previousBase64 = (String) EraserView.undoStack.get(EraserView.undoStack.size() - 1);
                out.println("%%%%%% AutoErase_undo.size()-1 show  ==  " + (EraserView.undoStack.size() - 1));
                Bitmap undoBitmap = null;
                // If decoding throws, undoBitmap stays null, and that null is what becomes
                // originalBitmap.
                try {
                    byte[] imageAsBytes = Base64.decode(previousBase64, Base64.DEFAULT);
                    undoBitmap = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);
                } catch (Exception e) {
                    e.getMessage();
                }
                EraserView.originalBitmap = undoBitmap;
                // The stroke paint's transfer mode is cleared and the overlay alpha set to full
                // before the redraw.
                drawingView.strokePaint.setXfermode(null);
                drawingView.createWorkingBitmap();
                drawingView.overlayPaint.setAlpha(255);
                drawingView.invalidate();
            }
        }
        // This is outside the size check, so the delayed task is posted even when nothing was
        // undone.
        eraser.handler.postDelayed(new tasks.TaskRunner(20, this), 300);
    }
}
