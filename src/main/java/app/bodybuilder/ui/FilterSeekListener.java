package app.bodybuilder.ui;

import android.graphics.Bitmap;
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
    public final Imageselection imageSelection;

    public FilterSeekListener(Imageselection imageSelection, int mode) {
        this.mode = mode;
        this.imageSelection = imageSelection;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        int mod = mode;
        Imageselection cl = imageSelection;

        switch (mod) {

            case 0:
            {
                int progress1 = seekBar.getProgress();
                cl.overlayAlpha = progress1;

                System.out.println("ZZZZZZZZZZZZZZZZZZZ   ZZ " + cl.overlayAlpha);


                // Alpha has a floor of 92 so the top image never fades to nearly invisible.
                // Progress 40 shows at 92; progress 200 shows at 200.
                if (cl.overlayAlpha <= 92) {
                    cl.overlayAlpha = 92;
                }

                cl.topImage.setImageAlpha(cl.overlayAlpha);
                break;
            }

            case 1:
            {
                System.out.println("@@@@@@ progress saturation  "+ 0.0/5.0F+"  progress seekSaturation  "+progress);

                cl.old_saturation = progress;
                // Saturation scale is progress / 256, so 128 gives 0.5 and 256 gives 1.0.
                float scale1 = (cl.saturationSeek.getProgress()) / 256.0F;
                cl.topImage.setImageBitmap(Imageselection.applySaturation(scale1, cl.overlayBitmap));

                break;
            }

            case 2:
            {
                cl.old_contrast=progress;

                System.out.println("@@@@@@ progress contrast  "+progress/5.0F+" progress seekContrast "+progress);

                // The contrast factor in percent is progress / 2 + 75, using integer division.
                // Progress 50 gives 100, which is factor 1.0; progress 0 gives 0.75.
                cl.contrastPercent = progress / 2 + 75;
                cl.topImage.setImageBitmap(Imageselection.applyBrightnessContrast(cl.overlayBitmap, cl.contrastPercent / 100.0F, 1.0F));
                break;
            }

            default:
            {
                cl.old_brightness=progress;
                System.out.println("@@@@@@ progress brightness  "+progress/2+"  progress seekBrightness "+progress);
                // The brightness offset is progress / 2.0 as a float; progress 7 gives 3.5.
                cl.brightnessOffset = progress / 2.0F;
                cl.topImage.setImageBitmap(Imageselection.applyBrightnessContrast(cl.overlayBitmap, 1.0F, progress / 2.0F));
                break;
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {

        int mod = mode;

        Imageselection cl = imageSelection;

        switch ( mod ) {

            case 0: {
                break;
            }
            case 1: {

                // Each flag marks which bar was started last. overlayBitmap is rebuilt only when
                // the previous drag was on a different bar, so repeated drags on the same bar keep
                // the existing bitmap.
                cl.saturationDragged = true;
                if(cl.contrastDragged==true||cl.brightnessDragged==true){

                    // Each rebuild starts from a mutable copy of adjustSource, so it never applies
                    // effects on top of an earlier preview.
                    cl.overlayBitmap = cl.adjustSource.copy(cl.adjustSource.getConfig(),true);
                    cl.overlayBitmap = Imageselection.applyBrightnessContrast(cl.overlayBitmap,1.0F,cl.brightSeek.getProgress()/2.0F);
                    // The division is done on ints before the conversion to float, which matches
                    // the contrast formula in onProgressChanged.
                    float scale = (cl.contrastSeek.getProgress())/2;
                    scale = scale+75;
                    cl.overlayBitmap = Imageselection.applyBrightnessContrast(cl.overlayBitmap,scale/100.0F,1.0F);

                    float scale1 = (cl.saturationSeek.getProgress()) / 256.0F;
                    Bitmap btmap2 = Imageselection.applySaturation(scale1,cl.overlayBitmap);

                    cl.topImage.setImageBitmap(btmap2);
                    cl.contrastDragged = false;
                    cl.brightnessDragged = false;
                }
                break;
            }
            case 2: {

                cl.contrastDragged = true;
                if(cl.saturationDragged==true||cl.brightnessDragged==true){

                    cl.overlayBitmap = cl.adjustSource.copy(cl.adjustSource.getConfig(),true);
                    float scale1 = (cl.saturationSeek.getProgress()) / 256.0F;
                    cl.overlayBitmap = Imageselection.applySaturation(scale1,cl.overlayBitmap);
                    cl.overlayBitmap = Imageselection.applyBrightnessContrast(cl.overlayBitmap,1.0F,cl.brightSeek.getProgress()/2.0F);
                    float scale = (cl.contrastSeek.getProgress())/2;
                    scale = scale+75;
                    Bitmap btmap2 = Imageselection.applyBrightnessContrast(cl.overlayBitmap,scale/100.0F,1.0F);
                    cl.topImage.setImageBitmap(btmap2);
                    cl.brightnessDragged = false;
                    cl.saturationDragged = false;
                }
                break;
            }

            default: {

                cl.brightnessDragged = true;
                if(cl.saturationDragged==true||cl.contrastDragged==true){

                    cl.overlayBitmap = cl.adjustSource.copy(cl.adjustSource.getConfig(),true);
                    float scale = (cl.contrastSeek.getProgress())/2;
                    scale = scale+75;
                    cl.overlayBitmap = Imageselection.applyBrightnessContrast(cl.overlayBitmap,scale/100.0F,1.0F);

                    float scale1 = (cl.saturationSeek.getProgress()) / 256.0F;
                    cl.overlayBitmap = Imageselection.applySaturation(scale1,cl.overlayBitmap);



                    Bitmap btmap2 = Imageselection.applyBrightnessContrast(cl.overlayBitmap,1.0F,cl.brightSeek.getProgress()/2.0F);

                    cl.topImage.setImageBitmap(btmap2);
                    cl.contrastDragged = false;
                    cl.saturationDragged = false;
                }
                break;
            }

        }

    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {

        int mod = mode;
        Imageselection cl = imageSelection;

        switch (mod) {

            case 0: {
                break;
            }
            case 1: {

                // On release, this bar's setting is applied to overlayBitmap and the result kept
                // in originalOverlay.
                float scale = (cl.saturationSeek.getProgress()) / 256.0F;
                Bitmap btmap = cl.overlayBitmap;
                cl.originalOverlay = Imageselection.applySaturation(scale,btmap);
                break;
            }
            case 2: {
                cl.originalOverlay = Imageselection.applyBrightnessContrast(cl.overlayBitmap,cl.contrastPercent/100.0F,1.0F);
                break;
            }

            default: {
                // Uses the same half step that the preview shows.
                cl.originalOverlay = Imageselection.applyBrightnessContrast(cl.overlayBitmap,1.0F,cl.brightnessOffset);
                break;
            }

        }

    }

}
