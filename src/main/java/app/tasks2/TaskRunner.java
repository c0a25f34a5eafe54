/*
 * Runs two chained image-editing steps, selected by kind. Kind 9 stores the edited bitmap, writes
 * a second bitmap as a PNG file in a private app directory, then posts a kind 8 runner to the
 * host's UI thread. Kind 8 either opens the eraser screen with the saved path, or, when another
 * app is on top, restores the host's earlier adjustments and preview. Any other kind does nothing.
 */
package app.tasks2;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;

import util.ColorUtil;

import app.bodybuilder.ui.ProcessImageClickListener;

import com.dalladex.bodybuilder.EraseImageSelection.EraserImageSel;
import com.dalladex.bodybuilder.Imageselection;
import com.dalladex.bodybuilder.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class TaskRunner implements Runnable {

    public final int kind;
    public final Object target;
    public final Object payload;
    public final Object argument;

    public TaskRunner(Object target, Object payload, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.argument = argument;
    }

    @Override
    public final void run() {
        try {
            switch (this.kind) {
                case 8:
                    // In the chain built by kind 9, target is that kind 9 runner, and its own
                    // target is the listener whose host is used here.
                    Imageselection host = ((ProcessImageClickListener) ((TaskRunner) this.target).target).host;
                    if (!host.isOtherAppOnTop(host)) {
                        Intent intent = new Intent(host, EraserImageSel.class);
                        // As posted by kind 9, payload is the path from saveToInternalStorage and
                        // argument is the private directory path.
                        intent.putExtra("suit", (String) this.payload);
                        intent.putExtra("zoom", (String) this.argument);
                        intent.putExtra("category", host.category);
                        intent.putExtra("alphavalue", host.overlayAlpha);
                        host.startActivityForResult(intent, 10);
                    } else {
                        // The seek bars are reset first because the adjustments below read their
                        // progress back.
                        host.brightSeek.setProgress(host.old_brightness);
                        host.saturationSeek.setProgress(host.old_saturation);
                        host.contrastSeek.setProgress(host.old_contrast);
                        // copy(..., true) makes a mutable copy, so adjustSource itself is left
                        // unedited.
                        host.overlayBitmap = host.adjustSource.copy(host.adjustSource.getConfig(), true);
                        // Integer division happens before 75 is added. A progress of 50 or 51
                        // gives 25 + 75 = 100, which becomes a factor of 1.0 below.
                        float contrastFactor = host.contrastSeek.getProgress() / 2 + 75;
                        // Brightness uses half the progress (100 gives 50.0). Contrast is then
                        // applied to the brightened result, and saturation last at progress/256,
                        // so 256 gives 1.0.
                        Bitmap brightened = Imageselection.applyBrightnessContrast(host.overlayBitmap, 1.0f, host.brightSeek.getProgress() / 2.0f);
                        host.overlayBitmap = brightened;
                        Bitmap contrasted = Imageselection.applyBrightnessContrast(brightened, contrastFactor / 100.0f, 1.0f);
                        host.overlayBitmap = contrasted;
                        host.topImage.setImageBitmap(Imageselection.applySaturation(host.saturationSeek.getProgress() / 256.0f, contrasted));
                    }
                    // Both branches reach this point, which restores the eraser icon and tints and
                    // dismisses the progress dialog.
                    host.eraseButton.setImageResource(R.drawable.eraser);
                    ColorUtil.tint(host, R.color.ui_text_color, host.eraseButton);
                    ColorUtil.tint(host, R.color.ui_text_color, host.eraseText);
                    host.progressDialog.dismiss();
                    return;
                case 9:
                    Bitmap editedImage = (Bitmap) this.payload;
                    String processedImagePath = Imageselection.saveToInternalStorage(((ProcessImageClickListener) this.target).host, editedImage);
                    Context context = ((ProcessImageClickListener) this.target).host;
                    Bitmap bitmapToSave = (Bitmap) this.argument;
                    // getDir creates the directory under the application context if it does not
                    // already exist.
                    File directory = new ContextWrapper(context.getApplicationContext()).getDir("MenAbsPhotoEditor", Context.MODE_PRIVATE);
                    File path = new File(directory, "temp_img1.png");
                    FileOutputStream fileOutputStream = null;
                    try {
                        fileOutputStream = new FileOutputStream(path);
                        // A failed write is only printed, and the kind 8 step is still posted.
                        bitmapToSave.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            if (fileOutputStream != null) {
                                fileOutputStream.close();
                            }
                        } catch (IOException e2) {
                            e2.printStackTrace();
                        }
                    }
                    ((ProcessImageClickListener) this.target).host.runOnUiThread(new TaskRunner(this, processedImagePath, directory.getAbsolutePath(), 8));
                    return;
            }
        } catch (Throwable throwable) {
            throw throwable;
        }
    }
}
