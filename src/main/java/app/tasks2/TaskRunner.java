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

/**
 * One Runnable whose work is chosen by kind. The three Object fields are cast differently in each
 * case, so the objects passed to a constructor must match the casts of the case that kind selects,
 * or run() throws ClassCastException.
 */
public final class TaskRunner implements Runnable {

    public final int kind;
    public final Object target;
    public final Object payload;
    public final Object argument;

    public TaskRunner(Object preview, Object brightness, Object brushModes, int position) {
        this.kind = position;
        this.target = preview;
        this.payload = brightness;
        this.argument = brushModes;
    }

    /**
     * The outer catch rethrows unchanged, so an exception from any case reaches the thread that
     * ran this task.
     */
    @Override
    public final void run() {
        try {
            switch (this.kind) {
                // Posted by case 9. Target is that case-9 task, whose own target holds the
                // listener. Payload is the saved temp image path. Argument is the directory path,
                // not a file path.
                case 8:
                    Imageselection brushSelectedImage = ((ProcessImageClickListener) ((TaskRunner) this.target).target).host;
                    if (!brushSelectedImage.isOtherAppOnTop(brushSelectedImage)) {
                        Intent intent = new Intent(brushSelectedImage, EraserImageSel.class);
                        intent.putExtra("suit", (String) this.payload);
                        intent.putExtra("zoom", (String) this.argument);
                        intent.putExtra("category", brushSelectedImage.category);
                        intent.putExtra("alphavalue", brushSelectedImage.overlayAlpha);
                        // Request code 10 identifies this launch when the result comes back.
                        brushSelectedImage.startActivityForResult(intent, 10);
                    } else {
                        // The other branch resets the seek bars to their defaults and renders the
                        // base bitmap again.
                        brushSelectedImage.brightSeek.setProgress(brushSelectedImage.old_brightness);
                        brushSelectedImage.saturationSeek.setProgress(brushSelectedImage.old_saturation);
                        brushSelectedImage.contrastSeek.setProgress(brushSelectedImage.old_contrast);
                        brushSelectedImage.overlayBitmap = brushSelectedImage.adjustSource.copy(brushSelectedImage.adjustSource.getConfig(), true);
                        // Integer division happens before the add. Contrast progress 50 gives 25 +
                        // 75 = 100, which becomes a factor of 1.0 below.
                        float contrastFactor = brushSelectedImage.contrastSeek.getProgress() / 2 + 75;
                        // Brightness offset is half the progress, so progress 50 gives 25.0.
                        Bitmap applyBrightnessContrast = Imageselection.applyBrightnessContrast(brushSelectedImage.overlayBitmap, 1.0f, brushSelectedImage.brightSeek.getProgress() / 2.0f);
                        brushSelectedImage.overlayBitmap = applyBrightnessContrast;
                        Bitmap applyBrightnessContrast2 = Imageselection.applyBrightnessContrast(applyBrightnessContrast, contrastFactor / 100.0f, 1.0f);
                        brushSelectedImage.overlayBitmap = applyBrightnessContrast2;
                        // Saturation is progress / 256, so progress 256 gives 1.0.
                        brushSelectedImage.topImage.setImageBitmap(Imageselection.applySaturation((float) brushSelectedImage.saturationSeek.getProgress() / 256.0f, applyBrightnessContrast2));
                    }
                    // Both branches end by resetting the erase button and closing the dialog.
                    brushSelectedImage.eraseButton.setImageResource(R.drawable.eraser);
                    ColorUtil.tint(brushSelectedImage, R.color.ui_text_color, brushSelectedImage.eraseButton);
                    ColorUtil.tint(brushSelectedImage, R.color.ui_text_color, brushSelectedImage.eraseText);
                    brushSelectedImage.progressDialog.dismiss();
                    return;
                // Writes argument as temp_img1.png in the app's private directory, overwriting any
                // earlier file, then hands off to case 8 on the UI thread.
                case 9:
                    Bitmap editedImage = (Bitmap) this.payload;
                    String processedImagePath = Imageselection.saveToInternalStorage(((ProcessImageClickListener) this.target).host, editedImage);
                    Context applicationContext = ((ProcessImageClickListener) this.target).host;
                    Bitmap bitmapToSave = (Bitmap) this.argument;
                    File directory = new ContextWrapper(applicationContext.getApplicationContext()).getDir("MenAbsPhotoEditor", 0);
                    File path = new File(directory, "temp_img1.png");
                    FileOutputStream fileOutputStream = null;
                    try {
                        fileOutputStream = new FileOutputStream(path);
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
                    String sourceFile = directory.getAbsolutePath();
                    ((ProcessImageClickListener) this.target).host.runOnUiThread(new TaskRunner(this, processedImagePath, sourceFile, 8));
                    return;
            }
        } catch (Throwable throwable) {
            throw throwable;
        }
    }
}
