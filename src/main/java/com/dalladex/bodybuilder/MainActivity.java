/*
 * Runs the launcher screen. On creation it initializes the mobile ads SDK and sets up
 * AppPreferences, and it starts ad loading only when the stored "consent" flag is true and a
 * network is up. Two editor entry points launch ChooseOption22 with a "cat_name" extra, but only
 * when no other app's task is on top and, below API 33, storage permissions are already held.
 * Denials for request code 51 raise permissionSnackbar, which onPause and onBackPressed dismiss.
 * Back reveals exitLayout, whose yes and no buttons carry the exit and hide listeners, and
 * onDestroy empties the cache directory.
 */
package com.dalladex.bodybuilder;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import app.bodybuilder.ui.EmptyCallback;
import app.bodybuilder.ui.ConsentClick;
import app.bodybuilder.ui.MainActivityExitListener;
import app.bodybuilder.ui.MainActivityHideViewListener;
import ui.PermissionSettingsClick;
import app.bodybuilder.ui.PrivacyPolicyClick;

import adloader.AdLoader;
import adloader.NativeAdEvents;
import ads.AdState;
import uihelpers.AppPreferences;

import tasks.TaskRunner;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.material.snackbar.Snackbar;

import base.EditorHost;
import callbacks.NativeAdCallback;

import io.supercharge.shimmerlayout.ShimmerLayout;

import java.io.File;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;


public class MainActivity extends EditorHost {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Replaced on every loadNativeAd call, so only the most recently built loader stays
     * referenced.
     */
    public com.google.android.gms.ads.AdLoader adLoader;
    public NativeAd nativeAd;
    public ImageView privacyPolicyView, privacyConsentView;

    /**
     * Hidden until onBackPressed makes it visible; noButton and yesButton inside it get their
     * listeners in onCreate.
     */
    public RelativeLayout exitLayout;
    public Button yesButton, noButton;

    public MainActivity() {
        Boolean.parseBoolean(null);
        new Handler();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Runtime.getRuntime().runFinalization();
        Runtime.getRuntime().gc();

        try {
            // The cache is cleared after super.onDestroy, and any exception is swallowed so
            // teardown still finishes.
            deleteRecursively(getCacheDir());
        } catch (Exception ex) {
        }
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    /**
     * Deletes depth-first, children before their directory, because File.delete cannot remove a
     * non-empty directory. It stops at the first child that fails and returns false, leaving the
     * later entries in place. Null, or a path that is neither file nor directory (such as a
     * missing one), returns false. Example: for cache/a/b.txt it deletes b.txt, then a, then cache
     * itself.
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
    public final void onPause() {
        // Closes the indefinite permission snackbar so it does not remain when the activity leaves
        // the foreground.
        if (permissionSnackbar != null) {
            permissionSnackbar.dismiss();
        }

        super.onPause();
    }
    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Every focus change, gained or lost, schedules TaskRunner(25, this) five seconds later,
        // so several changes queue several runs.
        new Handler().postDelayed(new TaskRunner(25, this), 5000);

    }
    public Snackbar permissionSnackbar;
    @Override
    public final void onBackPressed() {
        if (permissionSnackbar != null) {
            permissionSnackbar.dismiss();
        }
        // super.onBackPressed is not called, so back only reveals exitLayout and does not finish
        // the activity.
        exitLayout.setVisibility(View.VISIBLE);

    }
    /**
     * Re-enables ads on every return while consent is stored. If preferences are not created
     * yet, this pass only creates them and loads no ad. Nothing happens when offline.
     */
    @Override
    public final void onRestart() {

        super.onRestart();
        if (AppPreferences.preferences != null && !AppPreferences.preferences.getBoolean("consent", false)) {
            return;
        }
        // This is set before the network test, so AdState stays enabled even when offline.
        AdState.enabled = true;
        if (isNetworkConnected()) {
            if (AppPreferences.preferences == null) {
                new AppPreferences(this);
            } else {
                loadNativeAd();
            }
        }


    }
    /**
     * Builds a fresh loader for the main native unit and replaces any previous one in adLoader.
     */
    public final void loadNativeAd() {
        String adUnitId = getResources().getString(R.string.native_main);
        com.google.android.gms.ads.AdLoader.Builder builder = new com.google.android.gms.ads.AdLoader.Builder(this, adUnitId);


        // NativeAdCallback(10, this) is the loaded-ad listener and NativeAdEvents(this, 4) gets
        // the ad events; ShareImage2 passes 5 to the same events class.
        builder.forNativeAd(new NativeAdCallback(10, this));

        builder.withAdListener(new NativeAdEvents(this, 4));

        builder.withNativeAdOptions(new NativeAdOptions.Builder().build());
        adLoader = builder.build();


        // Each call sends a new request, so two calls leave two requests started with only the
        // second loader kept.
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        privacyPolicyView = findViewById(R.id.privacy_policy);

        privacyConsentView = findViewById(R.id.privacy_consent);

        // The SDK is initialized before any ad load further down.
        MobileAds.initialize(this, new EmptyCallback(1, this));

        // The static AppPreferences.preferences is read right after construction; when it is still
        // null, the else branch constructs another instance.
        new AppPreferences(this);
        SharedPreferences preferences = AppPreferences.preferences;

        if (preferences != null) {
            // Nothing ad-related runs here unless consent is stored and a network is connected.
            if (preferences.getBoolean("consent", false)) {
                if (isNetworkConnected()) {
                    AdState.enabled = true;
                    loadNativeAd();
                    // Constructed after loadNativeAd, so the main native request is issued before
                    // these three AdLoader instances.
                    new AdLoader(this, 1);
                    new AdLoader(this, 0);
                    new AdLoader(this);
                    new AppPreferences(this);
                }
            }
        } else {
            new AppPreferences(this);
        }
        // The single-thread executor both runs app.ui.TaskRunner and is handed to it.
        Executor executor = Executors.newSingleThreadExecutor();
        executor.execute(new app.ui.TaskRunner(this, 22, executor));
        exitLayout = findViewById(R.id.exit_layout);
        noButton = findViewById(R.id.no);
        yesButton = findViewById(R.id.yes);
        noButton.setOnClickListener(new MainActivityHideViewListener(this));
        yesButton.setOnClickListener(new MainActivityExitListener(this));
        CardView cardView = findViewById(R.id.card_view);

        int width = getResources().getDisplayMetrics().widthPixels;
        float density = getResources().getDisplayMetrics().density;

        // Installs a VmPolicy built with no detections, replacing any VM policy set earlier.
        StrictMode.VmPolicy.Builder builder = new
                StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        // Storage permissions are requested only below API 33 (TIRAMISU); both requests use code
        // 51, handled in onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {

            checkWriteStoragePermission();
            checkReadStoragePermission();

        }
        Animation pulseAnimation = AnimationUtils.loadAnimation(MainActivity.this, R.anim.heartpulseanimation);
        privacyConsentView.setOnClickListener(new ConsentClick(this));
        privacyPolicyView.setOnClickListener(new PrivacyPolicyClick(this));
        ((ShimmerLayout) findViewById(R.id.shimmer_text)).startShimmerAnimation();
    }

    /**
     * Returns true as soon as any entry from getAllNetworkInfo reports CONNECTED; a missing
     * service or null array counts as offline. The result is a boxed Boolean that callers unbox.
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

    /**
     * Returns true when the permission is granted, or below API 23 (M), where runtime checks do
     * not apply. Otherwise it starts a request and returns false at once, before the user answers,
     * so callers stop and the user has to tap again.
     */
    public final boolean checkWriteStoragePermission() {
        boolean value = false;


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {


            if (checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                value = false;
                // Permission is not granted
                requestPermissions(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 51);
            } else {
                value = true;
                // Permission has already been granted
            }
        } else {
            value = true;
        }

        return value;
    }

    /**
     * Same contract as checkWriteStoragePermission, for READ_EXTERNAL_STORAGE, with the same
     * request code 51.
     */
    public final boolean checkReadStoragePermission() {
        boolean value = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                value = false;
                // Permission is not granted
                requestPermissions(
                        new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, 51);

            } else {
                value = true;
                // Permission has already been granted
            }
        } else {
            value = true;

        }

        return value;
    }

    /**
     * Compares the package of the top activity in the first task from getRunningTasks(1) with this
     * app's package. An empty list or any exception, such as a null topActivity, yields false,
     * which callers read as free to proceed.
     */
    public final boolean isOtherAppOnTop(Context context) {
        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(1);

            if (!runningTaskInfos.isEmpty()) {
                ComponentName topActivity = runningTaskInfos.get(0).topActivity;
                return !topActivity.getPackageName().equals(context.getPackageName());
            }
        } catch (Exception e) {
            return false;

        }
        return false;

    }

    /**
     * Launches ChooseOption22 only when this app is on top. From API 33 the top check runs again
     * and no storage permission is needed. Below that, write and then read permission must already
     * be granted, and a missing one triggers its request and returns without launching.
     */
    public void openSixPackEditor(View view) {
        if (!isOtherAppOnTop(this)) {

            Intent photoIntent;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (!isOtherAppOnTop(this)) {

                    photoIntent = new Intent(MainActivity.this, ChooseOption22.class);
                } else {
                    return;
                }


            } else {


                if (!checkWriteStoragePermission()) {
                    return;
                } else {
                    if (!checkReadStoragePermission()) {
                        return;
                    } else {
                        photoIntent = new Intent(MainActivity.this, ChooseOption22.class);
                    }


                }
            }
            // ChooseOption22 gets the category as the cat_name extra. REORDER_TO_FRONT brings an
            // existing instance forward instead of stacking another.
            photoIntent.putExtra("cat_name", "SixPackEditor");
            photoIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(photoIntent);
        }

    }


    /**
     * Same gating as openSixPackEditor; only the cat_name value differs.
     */
    public void openBodyBuiderSuit(View view) {


        if (!isOtherAppOnTop(this)) {

            Intent photoIntent;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (!isOtherAppOnTop(this)) {

                    photoIntent = new Intent(MainActivity.this, ChooseOption22.class);
                } else {
                    return;
                }


            } else {


                if (!checkWriteStoragePermission()) {
                    return;

                } else if (!checkReadStoragePermission()) {
                    return;

                } else {
                    photoIntent = new Intent(MainActivity.this, ChooseOption22.class);
                }
            }
            photoIntent.putExtra("cat_name", "BodyBuilderSuit");
            photoIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(photoIntent);
        }

    }

    /**
     * Each promoted app's icon and its text label map to the same store page; any other view id
     * returns without starting anything.
     */
    public void onClickApp(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.armyphotosuit:
            case R.id.armyphotosuit_text:
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.armyphotosuit.policesuit.suit&hl=en_IN&gl=US"));
                break;
            case R.id.bird:
            case R.id.bird_text:
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.birdphotoeditor&hl=en_IN&gl=US"));
                break;
            case R.id.fight_text:
            case R.id.fightphotoeditor:
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.fightphotoeditor&hl=en_IN&gl=US"));
                break;
            default:
                return;
        }
        startActivity(intent);
    }

    /**
     * Does nothing while another app is on top; offline it shows a toast instead of opening the
     * developer page.
     */
    public void onMoreApps(View view) {
        if (!MainActivity.this.isOtherAppOnTop(MainActivity.this)) {
            if (isNetworkConnected()) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio"));
                startActivity(intent);
            } else {
                Toast.makeText(MainActivity.this, "Please Connect To Internet", Toast.LENGTH_SHORT).show();
            }
        }
    }


    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 51 is handled; any other code leaves the switch without effect.
        switch (requestCode) {
            case 51:

                // An empty result array, as delivered when the request is interrupted, is ignored.
                if (grantResults.length == 0) {
                    break;
                }

                // Only grantResults[0] is checked, since every request in this class asks for a
                // single permission.
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {

                    // The material snackbar stays until it is dismissed; ENABLE opens the app's
                    // settings.
                    permissionSnackbar = Snackbar.make(findViewById(android.R.id.content), "App Requires Storage Permissions Please Enable it", Snackbar.LENGTH_INDEFINITE)
                            .setAction("ENABLE", new PermissionSettingsClick(MainActivity.this));
                    permissionSnackbar.setActionTextColor(Color.RED);
                    TextView bodyTextView = (TextView)
                            (permissionSnackbar.getView().findViewById(R.id.snackbar_text));
                    bodyTextView.setTextColor(Color.WHITE);
                    permissionSnackbar.show();

                } else {
                    Environment.getExternalStorageDirectory().canWrite();
                    // After a grant, a snackbar left from an earlier denial is removed.
                    if (permissionSnackbar != null) {
                        permissionSnackbar.dismiss();
                    }
                }
        }
    }

}
