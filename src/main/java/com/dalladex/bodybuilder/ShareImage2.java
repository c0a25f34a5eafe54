/*
 * Runs the share screen for an image whose content URI arrives in the imageToShare-uri extra. It
 * offers a system chooser and direct sends to the Facebook and Instagram apps. On creation, stored
 * consent plus a network enables AdState and loads the share native ad; if preferences exist but
 * consent or network is missing, the rate-us dialog is offered instead. loadNativeAd also checks
 * the shared AdLoader.loadedAd to choose between revealing lottieAdLayout with a delayed task and
 * falling back to another AdLoader plus the rate dialog. onDestroy empties the cache directory.
 */
package com.dalladex.bodybuilder;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import tasks.TaskRunner;

import app.bodybuilder.ui.DeferredAction;
import app.bodybuilder.ui.DialogCancelClickListener;
import app.bodybuilder.ui.DispatchCancelListener;
import app.bodybuilder.ui.FacebookShareClickListener;
import app.bodybuilder.ui.InstagramClickListener;
import app.bodybuilder.ui.RateAppClickListener;
import app.bodybuilder.ui.ShareClickListener;
import ui.SuggestionsClickListener;
import ui.WhatsappClickListener;

import adloader.AdLoader;
import adloader.NativeAdEvents;
import ads.AdState;
import uihelpers.AppPreferences;

import base.EditorHost;
import callbacks.NativeAdCallback;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class ShareImage2 extends EditorHost {
    public NativeAd nativeAd;
    /**
     * Looked up in both onCreate and loadNativeAd; made visible only when AdLoader.loadedAd
     * exists.
     */
    public RelativeLayout lottieAdLayout;
    public com.google.android.gms.ads.AdLoader nativeAdLoader;
    public ImageButton instagramButton, whatsappButton, facebookButton, multipleButton;
    /**
     * Bound to the thread that constructs the activity; it posts the delayed TaskRunner in
     * loadNativeAd.
     */
    public final Handler handler = new Handler();

    /**
     * Refers to this activity; used as the Context for the rate dialog and the toasts.
     */
    public final ShareImage2 activityContext = ShareImage2.this;


    /**
     * Repeats the top-task check inline and returns early when another package's activity is on
     * top. Unlike MainActivity.isOtherAppOnTop, an exception here is ignored and the flow
     * continues to the network check.
     */
    public void onMoreApps(View view) {
        try {
            ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(1);

            if (!runningTaskInfos.isEmpty()) {
                ComponentName topActivity = runningTaskInfos.get(0).topActivity;
                if (!topActivity.getPackageName().equals(getPackageName())) {

                    return; // If other app is on top, don't perform the action

                }
            }
        } catch (Exception e) {
        }

        if (isNetworkConnected()) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio"));
            startActivity(intent);
        } else {
            Toast.makeText(ShareImage2.this, "Please Connect To Internet", Toast.LENGTH_SHORT).show();
        }

    }


    @Override
    public final void onDestroy() {
        // Unlike MainActivity, the cache is cleared before super.onDestroy; deletion failures and
        // exceptions are swallowed.
        Runtime.getRuntime().gc();
        try {
            deleteRecursively(getCacheDir());
        } catch (Exception ex) {
        }
        Runtime.getRuntime().runFinalization();
        Runtime.getRuntime().gc();
        super.onDestroy();
    }

    /**
     * Same as MainActivity.deleteRecursively: depth-first, stops at the first failed child, and
     * returns false for null or missing paths.
     */
    public static boolean deleteRecursively(File f) {
        if (f != null && f.isDirectory()) {
            String[] children = f.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteRecursively(new File(f, children[i]));
                if (!success) {
                    return false;
                }
            }
            return f.delete();
        } else if (f != null && f.isFile()) {
            return f.delete();
        } else {
            return false;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        // Enables ads on every restart regardless of consent or network. No ad is loaded here, and
        // preferences are created only when online and still null.
        AdState.enabled = true;
        if (isNetworkConnected()) {
            if (AppPreferences.preferences == null) {
                new AppPreferences(this);
            }
        }


    }


    private void loadNativeAd() {
        com.google.android.gms.ads.AdLoader.Builder builder;

        // Uses the native_share unit with NativeAdEvents(this, 5); each call builds a new loader
        // and replaces nativeAdLoader.
        String adUnitId = getResources().getString(R.string.native_share);
        builder = new com.google.android.gms.ads.AdLoader.Builder(this, adUnitId);


        builder.forNativeAd(new NativeAdCallback(10, this));

        builder.withAdListener(new NativeAdEvents(this, 5));

        builder.withNativeAdOptions(new NativeAdOptions.Builder().build());
        nativeAdLoader = builder.build();

        nativeAdLoader.loadAd(new AdRequest.Builder().build());

        lottieAdLayout = findViewById(R.id.rel_lottie_ad);


        // The static AdLoader.loadedAd is read right after the request is started. When set, the
        // layout is shown, TaskRunner(26, this) runs after 2500 ms and DeferredAction(3, this)
        // becomes its callback. When null, AdLoader(this, 0) is constructed and the rate dialog is
        // offered straight away.
        if (AdLoader.loadedAd != null) {
            lottieAdLayout.setVisibility(View.VISIBLE);
            handler.postDelayed(new TaskRunner(26, this), 2500);
            AdLoader.loadedAd.setCallback(new DeferredAction(3, this));
        } else {

            new AdLoader(this, 0);

            showRateUsDialog();
        }


    }

    /**
     * Marker compared with the isFirstTime string in the FirstTime preferences file; this class
     * only reads that key.
     */
    public final String firstTimeValue = "IsFirstTime";

    /**
     * Shown only when online, and only until the "isFirstTime" preference holds the value in
     * firstTimeValue. A missing value counts as not yet set.
     */
    public final void showRateUsDialog() {
        if (isNetworkConnected()) {
            SharedPreferences sharedPreferences = getSharedPreferences("FirstTime", MODE_PRIVATE);
            String value = sharedPreferences.getString("isFirstTime", null);
            if (!firstTimeValue.equals(value)) {
                System.out.println("==========================");


                final Dialog rateUsDialog = new Dialog(activityContext, R.style.Theme_IAPTheme);
                rateUsDialog.setContentView(R.layout.dialogbox_rateus);
                TextView suggestionsButton = (TextView) rateUsDialog.findViewById(R.id.suggestions);
                TextView rateNowButton = (TextView) rateUsDialog.findViewById(R.id.rate_now);
                ImageButton cancelButton = (ImageButton) rateUsDialog.findViewById(R.id.close_view);
                // A finishing activity skips show(), but the listeners below are still attached to
                // the unshown dialog.
                if (!isFinishing())

                    rateUsDialog.show();

                cancelButton.setOnClickListener(new DialogCancelClickListener(rateUsDialog));
                suggestionsButton.setOnClickListener(new SuggestionsClickListener(this, rateUsDialog));
                rateNowButton.setOnClickListener(new RateAppClickListener(this, rateUsDialog));
                // Back or an outside tap goes to DispatchCancelListener, separate from the close
                // button's DialogCancelClickListener.
                rateUsDialog.setOnCancelListener(new DispatchCancelListener(0, this));

            }
        }
    }


    /**
     * Same check as MainActivity.isNetworkConnected: any CONNECTED entry from getAllNetworkInfo
     * means online.
     */
    public final Boolean isNetworkConnected() {


        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo[] info = connectivityManager.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_share_image2);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        lottieAdLayout = (RelativeLayout) findViewById(R.id.rel_lottie_ad);

        // When this is null, AppPreferences is only created here, and neither the ad nor the rate
        // dialog is shown during this creation.
        SharedPreferences preferences = AppPreferences.preferences;

        if (preferences != null) {
            if (preferences.getBoolean("consent", false)) {
                if (isNetworkConnected()) {
                    AdState.enabled = true;
                    loadNativeAd();
                } else {
                    showRateUsDialog();
                }
            } else {
                showRateUsDialog();
            }
        } else {

            new AppPreferences(this);

        }


        facebookButton = findViewById(R.id.facebook);
        instagramButton = findViewById(R.id.instagram);
        whatsappButton = findViewById(R.id.whatsapp);
        multipleButton = findViewById(R.id.multiple);


        CardView cardView = findViewById(R.id.card_view);

        int width = getResources().getDisplayMetrics().widthPixels;
        float density = getResources().getDisplayMetrics().density;

        // The imageToShare-uri extra is needed here, and ShareImage, Facebook and Instagram each
        // parse it again from the intent.
        Uri imageUri = Uri.parse(getIntent().getStringExtra("imageToShare-uri"));


        InputStream originalInputStream = null;
        try {
            originalInputStream = getContentResolver().openInputStream(imageUri);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        // Share listeners are attached only when the URI could be opened, so a URI that fails to
        // open leaves all four buttons without listeners.
        if (originalInputStream != null) {

            BitmapFactory.decodeStream(originalInputStream);
            try {
                originalInputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            multipleButton.setOnClickListener(new ShareClickListener(this));
            instagramButton.setOnClickListener(new InstagramClickListener(this));
            whatsappButton.setOnClickListener(new WhatsappClickListener(this));
            facebookButton.setOnClickListener(new FacebookShareClickListener(this));


        }


    }

    /**
     * Sends the image through the system chooser. EXTRA_TEXT is put twice, so the store link
     * replaces the app-name text. setFlags clears earlier flags before the read grant, and the
     * write grant is then added on top.
     */
    public void ShareImage(View view) {


        Intent share = new Intent(Intent.ACTION_SEND);


        Uri uri = Uri.parse(getIntent().getStringExtra("imageToShare-uri"));

        share.setType("image/png");
        share.putExtra(Intent.EXTRA_STREAM, uri);
        share.putExtra(Intent.EXTRA_TEXT, "Six Pack PhotoEditor");
        share.putExtra(Intent.EXTRA_SUBJECT, "Created by Six Pack PhotoEditor App");
        share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.example.bodybuilder");
        share.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        share.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivity(Intent.createChooser(share, "Six Pack PhotoEditor"));

    }


    /**
     * Proceeds only when the Facebook app has a launch intent. The type set first is overwritten
     * by image/png before the activity query. Every resolved activity whose class name contains
     * "facebook" is started explicitly in a new task; when none match, nothing happens.
     */
    public void Facebook(View view) {
        boolean installed = FacebookAppIsInstalled(); //here we are checking that app is installed or not

        if (installed) {


            String message = "Six Pack PhotoEditor";
            String url = "https://play.google.com/store/apps/details?id=com.example.bodybuilder";
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TITLE, message);
            intent.putExtra(Intent.EXTRA_TEXT, url);
            intent.putExtra(Intent.EXTRA_SUBJECT, message);

            // Installs a VmPolicy with no detections before the content URI is attached.
            StrictMode.VmPolicy.Builder builder = new
                    StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();
            Uri uri = Uri.parse(getIntent().getStringExtra("imageToShare-uri"));
            intent.setType("image/png");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            PackageManager packManager = getApplicationContext().getPackageManager();
            List<ResolveInfo> resolvedInfoList = packManager.queryIntentActivities(intent, 0);

            for (ResolveInfo resolveInfo : resolvedInfoList) {
                if (resolveInfo.activityInfo.name.contains("facebook")) {
                    ComponentName comp = new ComponentName(
                            resolveInfo.activityInfo.applicationInfo.packageName,
                            resolveInfo.activityInfo.name);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    intent.setComponent(comp);

                    startActivity(intent);
                }
            }

        } else {
            Toast.makeText(activityContext, "Facebook not installed, please try later", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Counts the app as installed when a launch intent exists for its package; Instagram uses the
     * same test.
     */
    private boolean FacebookAppIsInstalled() {
        return getPackageManager().getLaunchIntentForPackage("com.facebook.katana") != null;
    }

    /**
     * Targets the Instagram package directly and labels the same URI image/jpeg, while ShareImage
     * sends it as image/png; without the app, a toast is shown.
     */
    public void Instagram(View view) {
        boolean installed = InstagramAppIsInstalled();
        if (installed) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            Uri uri = Uri.parse(getIntent().getStringExtra("imageToShare-uri"));

            shareIntent.setPackage("com.instagram.android");
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            shareIntent.setType("image/jpeg");
            startActivity(shareIntent);
        } else {
            Toast.makeText(activityContext, "Instagram not installed, please try later", Toast.LENGTH_SHORT).show();
        }


    }

    private boolean InstagramAppIsInstalled() {
        return getPackageManager().getLaunchIntentForPackage("com.instagram.android") != null;
    }


}
