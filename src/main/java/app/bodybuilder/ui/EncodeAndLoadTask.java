package app.bodybuilder.ui;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Base64;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

/**
 * An AsyncTask: modes 0 and 1 push the current eraser-view bitmap
 * onto that view's static undo stack.
 */
public final class EncodeAndLoadTask extends AsyncTask<Void, Void, Object> {

    /**
     * Holds an EraserView or an app.eraser.EraserView. The mode decides which cast is used, and a
     * mismatch throws ClassCastException.
     */
    public final Object host;
    public final int mode;

    /**
     * Pushes the current view bitmap onto the static undo stack, off the UI thread.
     */
    public EncodeAndLoadTask(View view, int mode) {
        super();
        // Use mode 0 for EraserView or 1 for app.eraser.EraserView. Any other value does
        // nothing.
        this.mode = mode;
        this.host = view;
    }

    /** Bitmap -> Base64-encoded string push. */
    public final void process() {
        // Mode 0 uses EraserView's stack. Every other mode is treated as app.eraser.EraserView.
        switch (mode) {
            case 0:
                // The stack is static, so all EraserView instances share one undo history.
                ArrayList<String> stack = EraserView.undoStack;
                Bitmap bitmap = ((EraserView) host).getBitmap();
                String encoded = null;
                try {
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    // PNG is lossless, so the quality value 100 has no effect.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                    byte[] byteArray = byteArrayOutputStream.toByteArray();
                    encoded = Base64.encodeToString(byteArray, Base64.DEFAULT);
                } catch (Exception exception) {
                    exception.getMessage();
                }
                // A failed encode still pushes null, so readers of the stack must allow null
                // entries.
                stack.add(encoded);
                break;
            default:
                ArrayList<String> undoStack = app.eraser.EraserView.undoStack;
                Bitmap eraserViewBitmap = ((app.eraser.EraserView) host).getBitmap();
                String eraserViewEncoded = null;
                try {
                    ByteArrayOutputStream eraserViewByteArrayOutputStream = new ByteArrayOutputStream();
                    eraserViewBitmap.compress(Bitmap.CompressFormat.PNG, 100, eraserViewByteArrayOutputStream);
                    byte[] eraserViewByteArray = eraserViewByteArrayOutputStream.toByteArray();
                    eraserViewEncoded = Base64.encodeToString(eraserViewByteArray, Base64.DEFAULT);
                } catch (Exception eraserViewException) {
                    eraserViewException.getMessage();
                }
                undoStack.add(eraserViewEncoded);
                break;
        }
    }

    public final void reportUndoSize() {
        switch (mode) {
            case 0:
                System.out.println("%%%%%% AutoErase_undo.size " + EraserView.undoStack.size());
                break;
            default:
                System.out.println("%%%%%% AutoErase_undo.size " + app.eraser.EraserView.undoStack.size());
                break;
        }
    }

    /**
     * Modes 0 and 1 encode off the UI thread.
     */
    @Override
    public final Object doInBackground(Void... voids) {
        switch (mode) {
            case 0:
                process();
                return null;
            case 1:
                process();
                return null;
            default:
                return null;
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        switch (mode) {
            case 0:
                reportUndoSize();
                break;
            case 1:
                reportUndoSize();
                break;
        }
    }
}
