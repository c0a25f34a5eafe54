/*
 * Undo button handler for the eraser screen: it highlights the undo button and its label, then
 * steps the shared undo stack back by one image and shows that image. Images are stored as Base64
 * strings. The popped top moves to the redo stack, and the new top is decoded into sourceBitmap
 * and copied into the work bitmap. A runnable is posted 300 ms after each click, whether or not
 * anything was undone.
 */
package app.eraser;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.View;

import tasks.TaskRunner;

import com.dalladex.bodybuilder.EraseImageSelection.EraserImageSel;
import com.dalladex.bodybuilder.R;

import util.ColorUtil;

public final class UndoClickListener implements  View.OnClickListener {
    public final EraserImageSel selection;

    public UndoClickListener(EraserImageSel selection) {
        this.selection = selection;
    }
    @Override
    public void onClick(View view) {
        EraserImageSel selection = this.selection;
        ColorUtil.tint(selection, R.color.selected, selection.undoButton);
        selection.undoText.setTextColor(selection.getResources().getColor(R.color.selected));

        selection.undoTapped = true;
        EraserView eraserView = selection.eraserView;
        System.out.println( "%%%%%% AutoErase_undo.size() "  + eraserView.undoStack.size()  );
        // Two entries are needed so the base image stays: [A, B, C] moves C to redo and shows B,
        // and [A] does nothing.
        if (eraserView.undoStack.size() > 1)  //Ensures at least 1 item remains on the stack after removing one
        {

            // remove last item from stack (undo operation)
            String undoImage = eraserView.undoStack.remove(eraserView.undoStack.size()-1);
            System.out.println("%%%%%% AutoErase_undo.size()-1  ==  " + eraserView.undoStack.size());



            // adds last item removed from main stack to the recovery stack (redo operation)
            eraserView.redoStack.add(undoImage);


            if (eraserView.undoStack.size() > 0)
            {
                // retrieves/returns last item added to stack (without removing it)
                undoImage = eraserView.undoStack.get(eraserView.undoStack.size()-1);
                System.out.println("%%%%%% AutoErase_undo.size()-1 show  ==  " + (eraserView.undoStack.size()-1));

                Bitmap bitmap = null;
                try {
                    byte[] encodeByte = Base64.decode(undoImage, Base64.DEFAULT);
                    bitmap = BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);
                } catch (Exception e) {
                    e.getMessage();
                }
                // Set through the static field; resetWorkBitmap then rebuilds the work bitmap from
                // it at full opacity.
                eraserView.sourceBitmap = bitmap;

                eraserView.erasePaint.setXfermode(null);


                eraserView.resetWorkBitmap();
                eraserView.bitmapPaint.setAlpha(255);
                eraserView.invalidate ();
            }
        }
        selection.handler.postDelayed(new TaskRunner(16,this ),300);

    }
}
