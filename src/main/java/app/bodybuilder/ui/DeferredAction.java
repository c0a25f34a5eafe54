package app.bodybuilder.ui;

import android.view.View;

import com.dalladex.bodybuilder.BodyBuilderEditing;
import com.dalladex.bodybuilder.CommonCategoryAll;
import com.dalladex.bodybuilder.Imageselection;
import com.dalladex.bodybuilder.ShareImage2;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import ads.AdState;
import adloader.AdLoader;

/**
 * The full-screen ad's callback for the screen chosen by kind: once the ad is dismissed or fails
 * to show, that screen's ad layout is hidden and the next ad preloaded. target must have the type
 * that kind casts to, or the callbacks throw ClassCastException.
 */
public final class DeferredAction extends FullScreenContentCallback {

    public final int kind;
    public final Object target;

    public DeferredAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAdImpression() {
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Kinds 0-2 clear adShowing, hide that screen's ad container and start an AdLoader with
        // mode 1. Kind 3 uses mode 0 and then shows the rate dialog.
        switch (kind) {
            case 0:
                AdState.adShowing = false;
                BodyBuilderEditing editing = (BodyBuilderEditing) target;
                editing.adLayout.setVisibility(View.INVISIBLE);
                new AdLoader(editing, 1);
                break;
            case 1:
                AdState.adShowing = false;
                CommonCategoryAll categoryScreen = (CommonCategoryAll) target;
                categoryScreen.adContainer.setVisibility(View.INVISIBLE);
                new AdLoader(categoryScreen, 1);
                break;
            case 2:
                AdState.adShowing = false;
                Imageselection selection = (Imageselection) target;
                selection.lottieAdLayout.setVisibility(View.INVISIBLE);
                new AdLoader(selection, 1);
                break;
            case 3:
                ShareImage2 shareScreen = (ShareImage2) target;
                shareScreen.lottieAdLayout.setVisibility(View.INVISIBLE);
                new AdLoader(shareScreen, 0);
                shareScreen.showRateUsDialog();
                break;
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
        // Kinds 0-3 repeat what onAdDismissedFullScreenContent does.
        switch (kind) {
            case 1:
                AdState.adShowing = false;
                CommonCategoryAll categoryScreen = (CommonCategoryAll) target;
                categoryScreen.adContainer.setVisibility(View.INVISIBLE);
                new AdLoader(categoryScreen, 1);
                break;
            case 0:
                AdState.adShowing = false;
                BodyBuilderEditing editing = (BodyBuilderEditing) target;
                editing.adLayout.setVisibility(View.INVISIBLE);
                new AdLoader(editing, 1);
                break;
            case 2:
                AdState.adShowing = false;
                Imageselection selection = (Imageselection) target;
                selection.lottieAdLayout.setVisibility(View.INVISIBLE);
                new AdLoader(selection, 1);
                break;
            case 3:
                ShareImage2 shareScreen = (ShareImage2) target;
                shareScreen.lottieAdLayout.setVisibility(View.INVISIBLE);
                new AdLoader(shareScreen, 0);
                shareScreen.showRateUsDialog();
                break;
        }
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Kinds 0-2 set adShowing again, and kind 3 leaves it as it is.
        switch (kind) {
            case 0:
                AdState.adShowing = true;
                break;
            case 1:
                AdState.adShowing = true;
                break;
            case 2:
                AdState.adShowing = true;
                break;
            case 3:
                break;
        }
    }
}
