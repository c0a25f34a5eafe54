/*
 * Puts the overlay's saturation, contrast and brightness bars back to their midpoints and records
 * them as the last-used values. It then rebuilds the overlay from adjustSource with those settings
 * and shows it in the top image.
 */
package app.bodybuilder.ui;

import android.view.View;

import com.dalladex.bodybuilder.Imageselection;

/** Resets saturation, contrast, and brightness of the overlay image. */
public final class ResetEffectsClickListener implements View.OnClickListener {
    public final Imageselection activity;

    public ResetEffectsClickListener(Imageselection activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Imageselection activity = this.activity;
        activity.saturationSeek.setProgress(256);
        activity.contrastSeek.setProgress(50);
        activity.brightSeek.setProgress(25);
        activity.old_saturation = 256;
        activity.old_contrast = 50;
        activity.old_brightness = 25;
        // Both bitmaps restart from mutable copies of adjustSource, so earlier filters are
        // discarded.
        activity.overlayBitmap = activity.adjustSource.copy(activity.adjustSource.getConfig(),
                true);
        activity.originalOverlay = activity.adjustSource.copy(activity.adjustSource.getConfig(),
                true);
        // 256 / 256 gives a saturation factor of 1.0.
        float saturation = activity.saturationSeek.getProgress() / 256f;
        activity.overlayBitmap = Imageselection.applySaturation(saturation, activity.overlayBitmap);
        float contrast = 1;
        // Progress 25 gives brightness 12.5, applied with a contrast multiplier of 1.
        float brightness = activity.brightSeek.getProgress() / 2f;
        activity.overlayBitmap = Imageselection.applyBrightnessContrast(activity.overlayBitmap,
                contrast, brightness);
        // Example: progress 50 gives 50 / 2 + 25 + 50 = 100, so this second pass uses multiplier
        // 1.0 and a brightness argument of 1.
        int contrastV = activity.contrastSeek.getProgress() / 2 + 25 + 50;

        float multiply = contrastV / 100f;
        activity.overlayBitmap = Imageselection.applyBrightnessContrast(activity.overlayBitmap, multiply, 1
        );
        activity.topImage.setImageBitmap(activity.overlayBitmap);
    }
}
