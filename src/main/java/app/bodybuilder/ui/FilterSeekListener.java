/*
 * Preview and commit logic for the alpha, saturation, contrast and brightness bars of an
 * Imageselection screen. All state lives in that screen's fields. Each drag runs in the order
 * start, progress, stop. At the start of a drag, overlayBitmap is prepared so it holds the other
 * two bitmap effects but not this bar's own effect. Each progress change then applies only this
 * bar's value to overlayBitmap for the preview, so the effects never stack. At the end of the drag
 * the same value is applied once more into originalOverlay. Alpha is applied as view alpha, so
 * mode 0 takes no part in the bitmap rebuilding.
 */
package app.bodybuilder.ui;

import android.widget.SeekBar;

import com.dalladex.bodybuilder.Imageselection;

/**
 * One listener for four image-adjustment seek bars, chosen by mode. While dragging, the preview is
 * drawn from overlayBitmap. A new drag may rebuild overlayBitmap from adjustSource, and releasing
 * the bar stores the result in originalOverlay.
 */
public final class FilterSeekListener implements SeekBar.OnSeekBarChangeListener {

    // 0 <- alphaSeek
    // 1 <- saturationSeek
    // 2 <- contrastSeek
    // 3 <- brightSeek
    public final int mode;
    /**
     * The screen whose bars, bitmaps and flags this listener reads and writes.
     */
    public final Imageselection imageSelection;

    public FilterSeekListener(Imageselection imageSelection, int mode) {
        this.mode = mode;
        this.imageSelection = imageSelection;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        Imageselection selection = imageSelection;

        switch (mode) {

            case 0:
            {
                selection.overlayAlpha = seekBar.getProgress();

                System.out.println("ZZZZZZZZZZZZZZZZZZZ   ZZ " + selection.overlayAlpha);


                // The lowest alpha is 92, so the overlay never fades out completely. Progress 40
                // is stored and shown as 92, while 200 stays 200.
                if (selection.overlayAlpha <= 92) {
                    selection.overlayAlpha = 92;
                }

                selection.topImage.setImageAlpha(selection.overlayAlpha);
                break;
            }

            case 1:
            {
                System.out.println("@@@@@@ progress saturation  "+ 0.0/5.0F+"  progress seekSaturation  "+progress);

                // The raw position is kept for each bar in old_saturation, old_contrast and
                // old_brightness.
                selection.old_saturation = progress;
                // The factor is progress divided by 256. Progress 128 gives 0.5 and progress 256
                // gives 1.0.
                float saturation = (selection.saturationSeek.getProgress()) / 256.0F;
                selection.topImage.setImageBitmap(Imageselection.applySaturation(saturation, selection.overlayBitmap));

                break;
            }

            case 2:
            {
                selection.old_contrast=progress;

                System.out.println("@@@@@@ progress contrast  "+progress/5.0F+" progress seekContrast "+progress);

                // Integer division maps progress to a percentage starting at 75. Progress 0 gives
                // 75, which is a factor of 0.75. Progress 51 gives 25 + 75 = 100, which is 1.0.
                // The result is stored so that onStopTrackingTouch can use it again.
                selection.contrastPercent = progress / 2 + 75;
                selection.topImage.setImageBitmap(Imageselection.applyBrightnessContrast(selection.overlayBitmap, selection.contrastPercent / 100.0F, 1.0F));
                break;
            }

            default:
            {
                selection.old_brightness=progress;
                System.out.println("@@@@@@ progress brightness  "+progress/2+"  progress seekBrightness "+progress);
                // The brightness offset is progress / 2.0 as a float; progress 7 gives 3.5.
                selection.brightnessOffset = progress / 2.0F;
                selection.topImage.setImageBitmap(Imageselection.applyBrightnessContrast(selection.overlayBitmap, 1.0F, progress / 2.0F));
                break;
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {

        Imageselection selection = imageSelection;

        switch ( mode ) {

            // Alpha changes only the view, so the overlay bitmap does not need to be rebuilt.
            case 0: {
                break;
            }
            case 1: {

                // Each flag marks which bar was started last. overlayBitmap is rebuilt only when
                // the previous drag was on a different bar, so repeated drags on the same bar keep
                // the existing bitmap.
                selection.saturationDragged = true;
                if(selection.contrastDragged==true||selection.brightnessDragged==true){

                    // Each rebuild starts from a mutable copy of adjustSource, so it never applies
                    // effects on top of an earlier preview.
                    selection.overlayBitmap = selection.adjustSource.copy(selection.adjustSource.getConfig(),true);
                    // The rebuild applies brightness first, then contrast. The preview line below
                    // adds saturation but leaves overlayBitmap without it, so the progress changes
                    // for this bar can apply saturation again on top.
                    selection.overlayBitmap = Imageselection.applyBrightnessContrast(selection.overlayBitmap,1.0F,selection.brightSeek.getProgress()/2.0F);
                    // getProgress()/2 is integer division done before the float conversion, so
                    // progress 51 becomes 25.0 and then a factor of 100/100 = 1.0. This matches
                    // the contrast percentage used in onProgressChanged.
                    float contrast = (selection.contrastSeek.getProgress())/2;
                    contrast = contrast+75;
                    selection.overlayBitmap = Imageselection.applyBrightnessContrast(selection.overlayBitmap,contrast/100.0F,1.0F);

                    float saturation = (selection.saturationSeek.getProgress()) / 256.0F;
                    selection.topImage.setImageBitmap(Imageselection.applySaturation(saturation,selection.overlayBitmap));
                    // The other two flags are cleared so that only this bar is marked as last
                    // started. A later drag on another bar then sees this flag and rebuilds.
                    selection.contrastDragged = false;
                    selection.brightnessDragged = false;
                }
                break;
            }
            case 2: {

                selection.contrastDragged = true;
                // If neither of the other flags is set, overlayBitmap is used as it is, with no
                // rebuild.
                if(selection.saturationDragged==true||selection.brightnessDragged==true){

                    // overlayBitmap now holds saturation and brightness. Contrast is applied only
                    // for the displayed preview.
                    selection.overlayBitmap = selection.adjustSource.copy(selection.adjustSource.getConfig(),true);
                    float saturation = (selection.saturationSeek.getProgress()) / 256.0F;
                    selection.overlayBitmap = Imageselection.applySaturation(saturation,selection.overlayBitmap);
                    selection.overlayBitmap = Imageselection.applyBrightnessContrast(selection.overlayBitmap,1.0F,selection.brightSeek.getProgress()/2.0F);
                    float contrast = (selection.contrastSeek.getProgress())/2;
                    contrast = contrast+75;
                    selection.topImage.setImageBitmap(Imageselection.applyBrightnessContrast(selection.overlayBitmap,contrast/100.0F,1.0F));
                    selection.brightnessDragged = false;
                    selection.saturationDragged = false;
                }
                break;
            }

            default: {

                selection.brightnessDragged = true;
                if(selection.saturationDragged==true||selection.contrastDragged==true){

                    // overlayBitmap now holds contrast and saturation. Brightness is applied only
                    // for the displayed preview, as in the progress handler.
                    selection.overlayBitmap = selection.adjustSource.copy(selection.adjustSource.getConfig(),true);
                    float contrast = (selection.contrastSeek.getProgress())/2;
                    contrast = contrast+75;
                    selection.overlayBitmap = Imageselection.applyBrightnessContrast(selection.overlayBitmap,contrast/100.0F,1.0F);

                    float saturation = (selection.saturationSeek.getProgress()) / 256.0F;
                    selection.overlayBitmap = Imageselection.applySaturation(saturation,selection.overlayBitmap);



                    selection.topImage.setImageBitmap(Imageselection.applyBrightnessContrast(selection.overlayBitmap,1.0F,selection.brightSeek.getProgress()/2.0F));
                    selection.contrastDragged = false;
                    selection.saturationDragged = false;
                }
                break;
            }

        }

    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {

        Imageselection selection = imageSelection;

        switch (mode) {

            case 0: {
                break;
            }
            case 1: {

                // On release, this bar's setting is applied to overlayBitmap and the result kept
                // in originalOverlay.
                float saturation = (selection.saturationSeek.getProgress()) / 256.0F;
                // originalOverlay becomes overlayBitmap with the final saturation factor, computed
                // the same way as in the preview.
                selection.originalOverlay = Imageselection.applySaturation(saturation,selection.overlayBitmap);
                break;
            }
            case 2: {
                // This reuses contrastPercent from the last progress change instead of reading the
                // bar again, so the stored result matches the last preview.
                selection.originalOverlay = Imageselection.applyBrightnessContrast(selection.overlayBitmap,selection.contrastPercent/100.0F,1.0F);
                break;
            }

            default: {
                // Uses the same half step that the preview shows.
                selection.originalOverlay = Imageselection.applyBrightnessContrast(selection.overlayBitmap,1.0F,selection.brightnessOffset);
                break;
            }

        }

    }

}
