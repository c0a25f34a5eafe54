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
                BodyBuilderEditing host = (BodyBuilderEditing) target;
                host.adLayout.setVisibility(View.INVISIBLE);
                new AdLoader(host, 1);
                break;
            case 1:
                AdState.adShowing = false;
                CommonCategoryAll host1 = (CommonCategoryAll) target;
                host1.adContainer.setVisibility(View.INVISIBLE);
                new AdLoader(host1, 1);
                break;
            case 2:
                AdState.adShowing = false;
                Imageselection host2 = (Imageselection) target;
                host2.lottieAdLayout.setVisibility(View.INVISIBLE);
                new AdLoader(host2, 1);
                break;
            case 3:
                ShareImage2 host3 = (ShareImage2) target;
                host3.lottieAdLayout.setVisibility(View.INVISIBLE);
                new AdLoader(host3, 0);
                host3.showRateUsDialog();
                break;
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
        // Kinds 0-3 repeat what onAdDismissedFullScreenContent does.
        switch (kind) {
            case 1:
                AdState.adShowing = false;
                CommonCategoryAll host2 = (CommonCategoryAll) target;
                host2.adContainer.setVisibility(View.INVISIBLE);
                new AdLoader(host2, 1);
                break;
            case 0:
                AdState.adShowing = false;
                BodyBuilderEditing host5 = (BodyBuilderEditing) target;
                host5.adLayout.setVisibility(View.INVISIBLE);
                new AdLoader(host5, 1);
                break;
            case 2:
                AdState.adShowing = false;
                Imageselection host3 = (Imageselection) target;
                host3.lottieAdLayout.setVisibility(View.INVISIBLE);
                new AdLoader(host3, 1);
                break;
            case 3:
                ShareImage2 host4 = (ShareImage2) target;
                host4.lottieAdLayout.setVisibility(View.INVISIBLE);
                new AdLoader(host4, 0);
                host4.showRateUsDialog();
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
