/*
 * Click handler that asks the given ChooseOption22 screen to open the camera. It sets
 * AdState.externalActivityOpened first, then picks the legacy or current camera call from that
 * screen's stored sdkVersion.
 */
package app.bodybuilder.ui;

import android.os.Build;
import android.view.View;

import com.dalladex.bodybuilder.ChooseOption22;

import ads.AdState;

public final class CameraClickListener implements View.OnClickListener {

    public final ChooseOption22 chooseOption;

    public CameraClickListener(ChooseOption22 chooseOption) {
        this.chooseOption = chooseOption;
    }

    public void onClick(View v) {

        int sdkVersion = chooseOption.sdkVersion;
        // This flag is set before either camera call, so it is already true on both paths.
        AdState.externalActivityOpened = true;

        // API 19 and lower use openLegacyCamera(v); newer versions use openCamera(v).
        if(sdkVersion<=Build.VERSION_CODES.KITKAT) {
            chooseOption.openLegacyCamera(v);
        }

        else {

            chooseOption.openCamera(v);
        }

         }

}
