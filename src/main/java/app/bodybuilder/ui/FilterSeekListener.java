package app.bodybuilder.ui;

import android.graphics.Bitmap;
import android.widget.SeekBar;

import com.dalladex.bodybuilder.Imageselection;

/**
 * One listener for four image-adjustment seek bars, chosen by mode. While dragging, the preview is
 * drawn from currentBitmap. A new drag may rebuild currentBitmap from baseBitmap, and releasing
 * the bar stores the result in scaledBitmap.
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
                cl.imageAlpha = progress1;

                System.out.println("ZZZZZZZZZZZZZZZZZZZ   ZZ " + cl.imageAlpha);


                // Alpha has a floor of 92 so the top image never fades to nearly invisible.
                // Progress 40 shows at 92; progress 200 shows at 200.
                if (cl.imageAlpha <= 92) {
                    cl.imageAlpha = 92;
                }

                cl.topImage.setImageAlpha(cl.imageAlpha);
                break;
            }

            case 1:
            {
                System.out.println("@@@@@@ progress saturation  "+ 0.0/5.0F+"  progress seekSaturation  "+progress);

                cl.defaultSaturation = progress;
                // Saturation scale is progress / 256, so 128 gives 0.5 and 256 gives 1.0.
                float scale1 = (cl.saturationSeek.getProgress()) / 256.0F;
                cl.topImage.setImageBitmap(Imageselection.applySaturation(scale1, cl.currentBitmap));

                break;
            }

            case 2:
            {
                cl.defaultContrast=progress;

                System.out.println("@@@@@@ progress contrast  "+progress/5.0F+" progress seekContrast "+progress);

                // The contrast factor in percent is progress / 2 + 75, using integer division.
                // Progress 50 gives 100, which is factor 1.0; progress 0 gives 0.75.
                cl.zoomMax = progress / 2 + 75;
                cl.topImage.setImageBitmap(Imageselection.applyBrightnessContrast(cl.currentBitmap, cl.zoomMax / 100.0F, 1.0F));
                break;
            }

            default:
            {
                cl.defaultBrightness=progress;
                System.out.println("@@@@@@ progress brightness  "+progress/2+"  progress seekBrightness "+progress);
                cl.zoomMin = progress /2;
                // The brightness offset here is progress / 2.0 as a float, while zoomMin keeps the
                // integer half. Progress 7 gives 3.5 here but stores 3.
                cl.topImage.setImageBitmap(Imageselection.applyBrightnessContrast(cl.currentBitmap, 1.0F, progress / 2.0F));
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

                // Each flag marks which bar was started last. currentBitmap is rebuilt only when
                // the previous drag was on a different bar, so repeated drags on the same bar keep
                // the existing bitmap.
                cl.tempFlag3 = true;
                if(cl.tempFlag2==true||cl.tempFlag1==true){

                    // Each rebuild starts from a mutable copy of baseBitmap, so it never applies
                    // effects on top of an earlier preview.
                    cl.currentBitmap = cl.baseBitmap.copy(cl.baseBitmap.getConfig(),true);
                    cl.currentBitmap = Imageselection.applyBrightnessContrast(cl.currentBitmap,1.0F,cl.brightSeek.getProgress()/2.0F);
                    // The division is done on ints before the conversion to float, which matches
                    // the contrast formula in onProgressChanged.
                    float scale = (cl.contrastSeek.getProgress())/2;
                    scale = scale+75;
                    cl.currentBitmap = Imageselection.applyBrightnessContrast(cl.currentBitmap,scale/100.0F,1.0F);

                    float scale1 = (cl.saturationSeek.getProgress()) / 256.0F;
                    Bitmap btmap2 = Imageselection.applySaturation(scale1,cl.currentBitmap);

                    cl.topImage.setImageBitmap(btmap2);
                    cl.tempFlag2 = false;
                    cl.tempFlag1 = false;
                }
                break;
            }
            case 2: {

                cl.tempFlag2 = true;
                if(cl.tempFlag3==true||cl.tempFlag1==true){

                    cl.currentBitmap = cl.baseBitmap.copy(cl.baseBitmap.getConfig(),true);
                    float scale1 = (cl.saturationSeek.getProgress()) / 256.0F;
                    cl.currentBitmap = Imageselection.applySaturation(scale1,cl.currentBitmap);
                    cl.currentBitmap = Imageselection.applyBrightnessContrast(cl.currentBitmap,1.0F,cl.brightSeek.getProgress()/2.0F);
                    float scale = (cl.contrastSeek.getProgress())/2;
                    scale = scale+75;
                    Bitmap btmap2 = cl.currentBitmap = Imageselection.applyBrightnessContrast(cl.currentBitmap,scale/100.0F,1.0F);
                    cl.topImage.setImageBitmap(btmap2);
                    cl.tempFlag1 = false;
                    cl.tempFlag3 = false;
                }
                break;
            }

            default: {

                cl.tempFlag1 = true;
                if(cl.tempFlag3==true||cl.tempFlag2==true){

                    cl.currentBitmap = cl.baseBitmap.copy(cl.baseBitmap.getConfig(),true);
                    float scale = (cl.contrastSeek.getProgress())/2;
                    scale = scale+75;
                    cl.currentBitmap = Imageselection.applyBrightnessContrast(cl.currentBitmap,scale/100.0F,1.0F);

                    float scale1 = (cl.saturationSeek.getProgress()) / 256.0F;
                    cl.currentBitmap = Imageselection.applySaturation(scale1,cl.currentBitmap);



                    cl.currentBitmap = Imageselection.applyBrightnessContrast(cl.currentBitmap,1.0F,cl.brightSeek.getProgress()/2.0F);

                    cl.topImage.setImageBitmap(cl.currentBitmap);
                    cl.tempFlag2 = false;
                    cl.tempFlag3 = false;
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

                // On release, this bar's setting is applied to currentBitmap and the result kept
                // in scaledBitmap.
                float scale = (cl.saturationSeek.getProgress()) / 256.0F;
                Bitmap btmap = cl.currentBitmap;
                cl.scaledBitmap = Imageselection.applySaturation(scale,btmap);
                break;
            }
            case 2: {
                cl.scaledBitmap = Imageselection.applyBrightnessContrast(cl.currentBitmap,cl.zoomMax/100.0F,1.0F);
                break;
            }

            default: {
                // Uses the integer zoomMin, so odd progress values lose the half step shown in the
                // preview.
                cl.scaledBitmap = Imageselection.applyBrightnessContrast(cl.currentBitmap,1.0F,cl.zoomMin);
                break;
            }

        }

    }

}
