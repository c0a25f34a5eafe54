/*
 * Seek bar listener whose mode, fixed at construction, picks what a slider change sets: 0 the
 * cursor offset, 1 the auto-erase threshold, 2 the edge smoothness and 3 the brush width on the
 * EraserImageSel's eraser view, while any other value sets the sticker alpha on a
 * CommonCategoryAll. The target is cast to the type its mode needs, so a mismatched target throws
 * ClassCastException. Only progress changes are handled, and the tracking callbacks are empty.
 */
package app.eraser;

import android.os.Handler;
import android.widget.SeekBar;
import android.widget.Toast;

import app.ui.TaskRunner;

import com.dalladex.bodybuilder.CommonCategoryAll;
import com.dalladex.bodybuilder.EraseImageSelection.EraserImageSel;

import base.EditorHost;

//--------------------------------------------------------------------------
public final class ProgressListener implements SeekBar.OnSeekBarChangeListener
{
    public final EditorHost target;
    public final int mode;

    public ProgressListener (EditorHost target, int mode ) {
        this.mode = mode;
        this.target = target;
    }
    @Override
    public final void onProgressChanged( final SeekBar seekBar,  final int progress, final boolean touched ) {
        switch(this.mode){
            case 0: {
                EraserView eraserView = ((EraserImageSel) this.target).eraserView;
                // Repeats onTouch's cursor math without a touch: progress 120 at zoom 1.5 gives
                // offsetY 80, moving the cursor 80 bitmap pixels above the last finger point.
                eraserView.offsetSetting = progress;
                eraserView.mCursorX = eraserView.touchX;
                eraserView.offsetY = (int)(progress/eraserView.zoomScale);
                eraserView.mCursorY = eraserView.touchY - eraserView.offsetY;
                eraserView.invalidate ();
                eraserView.invalidate ();
                return;
            }
            case 1: {

                // Reads the seek bar's current value rather than the argument. Values up to 11 are
                // pushed back to 11, and setProgress then calls back with 11, which matches again,
                // but the second setProgress(11) changes nothing, so the calls stop. The smallest
                // threshold this sets is 12 + 2 = 14.
                if (EraserImageSel.thresholdSeekBar.getProgress() <= 11) {
                    EraserImageSel.thresholdSeekBar.setProgress(11);
                } else {
                    EraserView eraserView = ((EraserImageSel) this.target).eraserView;
                    eraserView.setThresholdSize(progress + 2);
                    System.out.println("SDFERFERTGRTGRTYGHTRYH" +
                          EraserImageSel.thresholdSeekBar.getProgress());
                }

                return;
            }
            case 2: {
                EraserView eraserView = ((EraserImageSel) this.target).eraserView;
                // Progress 0 gives smoothness 2, so the blur radius stays above zero.
                eraserView.setSmoothness(progress+2);
                return;
            }

            case 3: {
                EraserView eraserView = ((EraserImageSel) this.target).eraserView;
                // Progress 0 gives an 8-pixel brush before the division by zoom.
                eraserView.setPaintStrokeWidth(progress+8);
                return;
            }
            default:{
                CommonCategoryAll mCommonCategory = ((CommonCategoryAll) this.target);
                if (mCommonCategory.colorMode) {

                    mCommonCategory.mAlpha = seekBar.getProgress();
                    // Alpha below 64 is raised to 64: progress 30 applies 64 and progress 200
                    // applies 200.
                    if (mCommonCategory.mAlpha <= 64) {
                        mCommonCategory.mAlpha = 64;
                    }
                    mCommonCategory.mAlpha2 = mCommonCategory.mAlpha;

                    System.out.println("!!!!!!!!!!!!!!!!! !  !!!!!!  mAlpha value  " + mCommonCategory.mAlpha2);
                    mCommonCategory.binding.stickerImage.setImageAlpha(mCommonCategory.mAlpha2);
                } else {
                    // With no image selected, the slider goes back to 255, and the runnable posted
                    // for one second later receives this toast.
                    Toast toast = Toast.makeText(mCommonCategory, "Please select image", Toast.LENGTH_SHORT);
                    toast.show();
                    new Handler().postDelayed(new TaskRunner(this, 17, toast), 1000);
                    seekBar.setProgress(255);
                }
            }
        }
    }
    @Override
    public void onStartTrackingTouch( SeekBar seekBar )
    {
    }
    @Override
    public void onStopTrackingTouch( SeekBar seekBar )
    {
    }
}
