/*
 * Redoes one auto-erase step. EraserView keeps redo and undo stacks of Base64 strings that encode
 * bitmaps. A click moves the top string from redo to undo, decodes it into
 * EraserView.originalBitmap, and has the drawing view rebuild its working bitmap and redraw. The
 * redo control is highlighted at once, and a TaskRunner is posted 300 ms later whether or not a
 * step was available.
 */
package app.bodybuilder.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.View;

import com.dalladex.bodybuilder.Eraser;
import com.dalladex.bodybuilder.R;

import tasks.TaskRunner;
import util.ColorUtil;

import java.io.PrintStream;
import java.util.ArrayList;

public final class EraserRedoClickListener implements View.OnClickListener {
    public final Eraser eraser;

    public EraserRedoClickListener(Eraser eraser) {
        this.eraser = eraser;
    }

    @Override
    public void onClick(View view) {
        ColorUtil.tint(eraser, R.color.selected, eraser.redoButton);
        eraser.redoText.setTextColor(eraser.getResources().getColor(R.color.selected));
        EraserView drawingView = eraser.drawingView;
        PrintStream out = System.out;
        ArrayList redoList = EraserView.redoStack;
        out.println("%%%%%% AutoErase_redo.size() " + redoList.size());
        // Moves the last auto-erase state from the redo stack back to the undo stack and redraws it
        if (redoList.size() > 0) {
            // Removes the last element, so redo pops in stack order: with three entries, index 2
            // is taken and two remain.
            String encoded = (String) redoList.remove(redoList.size() - 1);
            out.println("%%%%%% AutoErase_redo.size()-1  ==  " + redoList.size());
            // Pushed onto undo before decoding, so the step stays undoable even when its decode
            // gives null.
            EraserView.undoStack.add(encoded);
            out.println("%%%%%% AutoErase_redo.size()-1 show ==  " + (redoList.size() - 1));
            Bitmap bitmap;
            // If decoding fails, originalBitmap becomes null. BitmapFactory also returns null for
            // bytes it cannot read.
            try {
                byte[] bytes = Base64.decode(encoded, Base64.DEFAULT);
                bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            } catch (Exception e) {
                e.getMessage();
                bitmap = null;
            }
            EraserView.originalBitmap = bitmap;
            // Clears the stroke paint's transfer mode and sets overlay alpha to full (255) before
            // the working bitmap is rebuilt from the restored original.
            drawingView.strokePaint.setXfermode(null);
            drawingView.createWorkingBitmap();
            drawingView.overlayPaint.setAlpha(255);
            drawingView.invalidate();
        }
        eraser.handler.postDelayed(new TaskRunner(21, EraserRedoClickListener.this), 300);
    }
}
