/*
 * Does one of two jobs for CommonCategoryAll, chosen by mode. Mode 0 sets AdState.initialized,
 * hides the ad container and shows the ad of the shared AdLoader instance. Any other mode writes
 * savedBitmap as temp_img.png into an app-private directory. It then passes the absolute path of
 * that directory, not of the file, to a TaskRunner run on the UI thread.
 */
package app.bodybuilder.ui;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.view.View;

import com.dalladex.bodybuilder.CommonCategoryAll;

import ads.AdState;
import adloader.AdLoader;
import app.ui.TaskRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class SaveTempImageRunnable implements Runnable {
    public final int mode;
    public final CommonCategoryAll activity;

    public SaveTempImageRunnable(CommonCategoryAll activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                AdState.initialized = true;
                activity.adContainer.setVisibility(View.INVISIBLE);
                AdLoader.instance.show(activity);
                break;

            default:
                String path;
                Bitmap bitmap = activity.savedBitmap;
                ContextWrapper cw = new ContextWrapper(activity.getApplicationContext());
                // getDir creates the directory under the app's data area when it is missing, and
                // MODE_PRIVATE limits access to this app.
                File directory = cw.getDir("MenAbsPhotoEditor", Context.MODE_PRIVATE);
                File mypath = new File(directory, "temp_img.png");
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(mypath);
                    // The quality value 100 has no effect for PNG, which is lossless.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                } catch (Exception e) {
                    // A failed write is only logged; the directory path is still passed on below.
                    e.printStackTrace();
                } finally {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                path = directory.getAbsolutePath();
                activity.runOnUiThread(new TaskRunner(SaveTempImageRunnable.this, 18, path));
                break;
        }
    }
}
