/*
 * Runs the background-erasing editor screen. It loads two PNG images from folders named in the
 * launching intent, shows one as a fixed backdrop, and lays an EraserView built from the other
 * over a layout sized to that backdrop. Tool buttons, seek bars and the exit panel are wired to
 * listener objects that receive this activity. The current tool and the panels are kept in public
 * static fields that those listeners can reach without an instance. When ad consent is stored and
 * a network is up, it requests a native ad and renders any ad the application object already
 * holds. onDestroy releases the bitmaps, the static references, the undo history and the temporary
 * files.
 */
package com.dalladex.bodybuilder.EraseImageSelection;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.dalladex.bodybuilder.R;

import app.bodybuilder.ui.BodyBuilderApp;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import adloader.AdLoader;

import adloader.NativeAdEvents;

import callbacks.NativeAdCallback;

import uihelpers.AppPreferences;

import app.eraser.EraserView;
import app.eraser.ProgressListener;
import app.eraser.HideViewClickListener;
import app.eraser.DismissAndRunClickListener;
import app.eraser.ToggleVisibilityClickListener;
import app.eraser.ToggleVisibilityClickListener2;
import app.eraser.HidePanelClickListener;
import app.eraser.UndoClickListener;
import eraser.RedoClickListener;
import eraser.DoneClickListener;
import eraser.AutoEraseClickListener;
import eraser.EraseClickListener;
import eraser.RepairClickListener;
import eraser.ZoomClickListener;
import eraser.BackgroundColorClickListener;

import base.EditorHost;
import com.dalladex.bodybuilder.MainActivity;

import util.ColorUtil;

import ads.AdState;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class EraserImageSel extends EditorHost {


    /**
     * Created in onCreate from originalBitmap and added to rootLayout; onDestroy sets it to null.
     */
    public EraserView eraserView;
    /**
     * Decoded from temp_img1.png inside the folder given by the "zoom" extra. It is the image
     * handed to the EraserView, and onDestroy recycles it.
     */
    public Bitmap originalBitmap;
    /**
     * The four mode flags are static, so they outlive any one activity. onCreate leaves only
     * zoomMode true, so this initial value is overwritten before any tool runs, and onDestroy sets
     * all four false.
     */
    public static boolean autoEraseMode = true;

    public static boolean eraseMode = false;
    public static boolean zoomMode = false;
    public static boolean repairMode = false;
    /**
     * These layouts are static so the listener classes can reach them directly. Each is assigned
     * in onCreate and set back to null in onDestroy, so the closed screen's views stay unreachable
     * through the class.
     */
    public static RelativeLayout mainLayout = null;
    public static RelativeLayout rootLayout = null;
    public static RelativeLayout adLayout = null;
    public static LinearLayout brushOffsetLayout = null;
    public static RelativeLayout thresholdLayout = null;
    public static RelativeLayout smoothnessLayout = null;

    /**
     * Ranges and starting positions are set in onCreate; for example, the brush bar runs 0–100 and
     * starts at 30.
     */
    public static SeekBar brushSeekBar = null;
    public static SeekBar offsetSeekBar = null;
    public static SeekBar thresholdSeekBar = null;
    public static SeekBar smoothnessSeekBar = null;

    public boolean secondBackgroundShown = false;
    public boolean canShowAdLayout;
    public ProgressDialog progressDialog;


    public ImageButton autoEraserButton, eraserButton, zoomButton, undoButton, redoButton, adButton, doneButton, bgColorButton, repairButton;
    public TextView autoEraseText, eraserText, zoomText, undoText, redoText, doneText, bgColorText, repairText;


    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity,
     * which for an Activity is the main thread; onDestroy sets it to null.
     */
    public Handler handler = new Handler();
    /**
     * If set, it is destroyed and cleared in onDestroy. onCreate renders BodyBuilderApp.nativeAd,
     * not this field.
     */
    public NativeAd nativeAd;
    public ImageButton adImageButton, closeAdButton;

    public RelativeLayout exitLayout;
    public Button noButton, yesButton;
    public boolean undoTapped = false;
    public ImageView suitImageView;
    /**
     * Decoded from temp_img.png inside the folder given by the "suit" extra. Its pixel size fixes
     * the size of rootLayout and suitImageView.
     */
    public Bitmap suitBitmap;

    // Runs the default back handling, bypassing the exit prompt.
    public static void callSuperBackPressed(EraserImageSel sel) {
        // Static, so a listener holding only the activity can reach the private
        // superOnBackPressed.
        sel.superOnBackPressed();
    }

    /*
     * Returns true if any network is connected.
     */
    public final boolean isNetworkAvailable() {
        // getSystemService can return null, and so can the array, so both are checked before
        // looping. The loop returns at the first CONNECTED entry. For states [DISCONNECTED,
        // CONNECTED] it returns true at index 1, and it falls through to false when nothing is
        // connected.
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo[] allNetworkInfo = connectivityManager.getAllNetworkInfo();
            if (allNetworkInfo != null) {
                for (int i = 0; i < allNetworkInfo.length; i++) {
                    if (allNetworkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }




    /*
    Resets the bottom bar tool icons and labels to the default color.
     */

    public final void resetToolColors() {
        // Only the four mode tools (auto erase, erase, repair, zoom) are reset; undo, redo,
        // background color and done keep their colors. onCreate marks zoom as selected with the
        // same tint-plus-label-color pair.
        ColorUtil.tint(this, R.color.ui_text_color, autoEraserButton);
        autoEraseText.setTextColor(getResources().getColor(R.color.ui_text_color));

        ColorUtil.tint(this, R.color.ui_text_color, eraserButton);
        eraserText.setTextColor(getResources().getColor(R.color.ui_text_color));

        ColorUtil.tint(this, R.color.ui_text_color, repairButton);
        repairText.setTextColor(getResources().getColor(R.color.ui_text_color));

        ColorUtil.tint(this, R.color.ui_text_color, zoomButton);
        zoomText.setTextColor(getResources().getColor(R.color.ui_text_color));
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature has to come before setContentView, or the platform throws. The
        // fullscreen flag hides the status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_eraser_image_sel);


        // Ads are tried only when AppPreferences.preferences is already set, consent is true
        // (false when the key is absent) and some network is connected. When preferences is null
        // it is created instead, and no ad is requested on this visit.
        if (AppPreferences.preferences!=null){
            if (AppPreferences.preferences.getBoolean("consent", false) && isNetworkAvailable()) {
                AdState.isAdShowing = false;

                /*
                AdmobNative
                 */

                String adUnitId = this.getResources().getString(R.string.native_share);
                // Builds a native ad request for the unit id from resources. NativeAdCallback
                // receives the loaded ad and NativeAdEvents receives the load events, each given
                // this activity.
                com.google.android.gms.ads.AdLoader.Builder builder = new com.google.android.gms.ads.AdLoader.Builder(EraserImageSel.this, adUnitId);
                builder.forNativeAd(new NativeAdCallback(10, EraserImageSel.this));

                builder.withAdListener(new NativeAdEvents(EraserImageSel.this, 2));

                builder.withNativeAdOptions(new NativeAdOptions.Builder().build());


                com.google.android.gms.ads.AdLoader adLoader = builder.build();

                AdRequest request = new AdRequest.Builder().build();


                // The load is asynchronous, and the code below runs before it finishes. That code
                // only displays the ad already stored in BodyBuilderApp.nativeAd.
                adLoader.loadAd(request);


                System.out.println("!!!!!!!!!!! ------------------------ ");

                // Shows an ad already held in BodyBuilderApp.nativeAd if there is one. Otherwise
                // an AdLoader is created instead.
                if (BodyBuilderApp.nativeAd != null) {
                    System.out.println("!!!!!!!!!!! MyApplicationClass.builder!=null null");
                    System.out.println("!!!!!!!!!!! nativeAppInstallAd " + BodyBuilderApp.nativeAd);
                    // Any exception while rendering is swallowed, leaving the placeholder as it
                    // was so the editor still opens.
                    try {


                        FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder2);
                        // Inflated with no parent, so the placeholder added to below is its only
                        // container.
                        NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.ad_app_install, null);


                        if (frameLayout != null && adView != null) {

                            NativeAd loadedAd = BodyBuilderApp.nativeAd;

                            // Each asset view is registered on the NativeAdView before
                            // setNativeAd, so the ad gets bound to these views.
                            adView.setMediaView(adView.findViewById(R.id.ad_media));
                            adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
                            adView.setBodyView(adView.findViewById(R.id.ad_body));
                            adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
                            adView.setIconView(adView.findViewById(R.id.ad_app_icon));
                            adView.setPriceView(adView.findViewById(R.id.ad_price));
                            adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
                            adView.setStoreView(adView.findViewById(R.id.ad_store));
                            adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

                            ((TextView) adView.getHeadlineView()).setText(loadedAd.getHeadline());
                            // Null optional assets are hidden. INVISIBLE keeps their space in the
                            // layout, while the icon below uses GONE and collapses.
                            if (loadedAd.getBody() == null) {
                                adView.getBodyView().setVisibility(View.INVISIBLE);
                            } else {
                                adView.getBodyView().setVisibility(View.VISIBLE);
                                ((TextView) adView.getBodyView()).setText(loadedAd.getBody());
                            }

                            if (loadedAd.getCallToAction() == null) {
                                adView.getCallToActionView().setVisibility(View.INVISIBLE);
                            } else {
                                adView.getCallToActionView().setVisibility(View.VISIBLE);
                                ((Button) adView.getCallToActionView()).setText(loadedAd.getCallToAction());
                            }

                            NativeAd.Image icon = loadedAd.getIcon();
                            if (icon == null) {
                                adView.getIconView().setVisibility(View.GONE);
                            } else {
                                ((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
                                adView.getIconView().setVisibility(View.VISIBLE);
                            }

                            if (loadedAd.getPrice() == null) {
                                adView.getPriceView().setVisibility(View.INVISIBLE);
                            } else {
                                adView.getPriceView().setVisibility(View.VISIBLE);
                                ((TextView) adView.getPriceView()).setText(loadedAd.getPrice());
                            }


                            if (loadedAd.getStore() == null) {
                                adView.getStoreView().setVisibility(View.INVISIBLE);
                            } else {
                                adView.getStoreView().setVisibility(View.VISIBLE);
                                ((TextView) adView.getStoreView()).setText(loadedAd.getStore());
                            }

                            if (loadedAd.getStarRating() == null) {
                                adView.getStarRatingView().setVisibility(View.INVISIBLE);
                            } else {
                                ((RatingBar) adView.getStarRatingView()).setRating(loadedAd.getStarRating().floatValue());
                                adView.getStarRatingView().setVisibility(View.VISIBLE);
                            }

                            if (loadedAd.getAdvertiser() == null) {
                                adView.getAdvertiserView().setVisibility(View.INVISIBLE);
                            } else {
                                ((TextView) adView.getAdvertiserView()).setText(loadedAd.getAdvertiser());
                                adView.getAdvertiserView().setVisibility(View.VISIBLE);
                            }


                            // Called only after every asset view has been filled in or hidden.
                            adView.setNativeAd(loadedAd);

                            // Emptied first, so the placeholder holds just this one ad view.
                            frameLayout.removeAllViews();
                            frameLayout.addView(adView);

                        }
                    }
                    catch (Exception e){

                    }
                }



                else {
                    System.out.println("!!!!!!!!!!! Admob Ad NOT  loded in imageselection ");
                    new AdLoader(this);
                }

            }
        }else {
            new AppPreferences(this);
        }

        suitImageView = findViewById(R.id.suit_image);

        LinearLayout adLinearLayout = findViewById(R.id.adLayout2);
        mainLayout = (RelativeLayout) findViewById(R.id.main_layout);
        rootLayout = (RelativeLayout) findViewById(R.id.rootLayout);
        autoEraserButton = (ImageButton) findViewById(R.id.auto_eraser);
        eraserButton = (ImageButton) findViewById(R.id.eraser);
        repairButton = (ImageButton) findViewById(R.id.repair);
        zoomButton = (ImageButton) findViewById(R.id.zoom);
        bgColorButton = (ImageButton) findViewById(R.id.bg_color);
        adButton = (ImageButton) findViewById(R.id.ad);
        undoButton = (ImageButton) findViewById(R.id.undo);
        redoButton = (ImageButton) findViewById(R.id.redo);
        doneButton = (ImageButton) findViewById(R.id.done_eraser);
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.adremovelay);

        ColorUtil.tint(this, R.color.ui_text_color, autoEraserButton);
        ColorUtil.tint(this, R.color.ui_text_color, eraserButton);
        ColorUtil.tint(this, R.color.ui_text_color, repairButton);
        ColorUtil.tint(this, R.color.ui_text_color, zoomButton);
        ColorUtil.tint(this, R.color.ui_text_color, undoButton);
        ColorUtil.tint(this, R.color.ui_text_color, redoButton);


        // The done button gets a plain color filter rather than ColorUtil.tint, and
        // resetToolColors never changes it.
        doneButton.setColorFilter(getResources().getColor(R.color.ui_text_color));


        autoEraseText = (TextView) findViewById(R.id.auto_erase_text);
        eraserText = (TextView) findViewById(R.id.eraser_text);
        zoomText = (TextView) findViewById(R.id.zoom_text);
        repairText = (TextView) findViewById(R.id.repair_text);
        bgColorText = (TextView) findViewById(R.id.bg_color_text);
        undoText = (TextView) findViewById(R.id.undo_text);
        redoText = (TextView) findViewById(R.id.redo_text);
        TextView adText = (TextView) findViewById(R.id.ad_text);
        doneText = (TextView) findViewById(R.id.done_eraser_text);

        brushOffsetLayout = (LinearLayout) findViewById(R.id.brush_offset_layout);
        thresholdLayout = (RelativeLayout) findViewById(R.id.threshold_layout);
        smoothnessLayout = (RelativeLayout) findViewById(R.id.smoothness_layout);

        brushSeekBar = (SeekBar) findViewById(R.id.seek_brush);
        offsetSeekBar = (SeekBar) findViewById(R.id.seek_offset);
        thresholdSeekBar = (SeekBar) findViewById(R.id.seek_threshold);
        smoothnessSeekBar = (SeekBar) findViewById(R.id.seek_smoothness);

        DisplayMetrics metrics = getResources().getDisplayMetrics();

        int width = metrics.widthPixels;


        float density = this.getResources().getDisplayMetrics().density;
        // The "zoom" and "suit" extras are folder paths, not files: fixed file names are joined to
        // them below.
        String imagePath = getIntent().getStringExtra("zoom");
        String suitPath = getIntent().getStringExtra("suit");

        String categoryName = getIntent().getStringExtra("category");

        int alpha = getIntent().getIntExtra("alphavalue", 0);

        Uri uri1 = Uri.parse(imagePath);

        try {
            // A missing file throws FileNotFoundException, which is an IOException, so it is
            // caught and originalBitmap stays null. decodeStream also returns null for data it
            // cannot decode. Either null leads to the toast-and-finish check below.
            File imageFile = new File(imagePath, "temp_img1.png");
            FileInputStream stream = new FileInputStream(imageFile);
            originalBitmap = BitmapFactory.decodeStream(stream);
            stream.close();

        } catch (IOException e) {
            e.printStackTrace();
        }


        Uri suitUri = Uri.parse(suitPath);
        try {
            // Same rule as above, using the file name temp_img.png; a failure leaves suitBitmap
            // null.
            File suitFile = new File(suitPath, "temp_img.png");
            FileInputStream stream = new FileInputStream(suitFile);
            suitBitmap = BitmapFactory.decodeStream(stream);
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (originalBitmap == null || suitBitmap == null) {
            // Without its picture the screen cannot open: it says so and closes.
            Toast.makeText(this, "Incompatible image", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        suitImageView.setImageBitmap(suitBitmap);
        // rootLayout and suitImageView take the suit bitmap's size in raw pixels. A 720×1280
        // bitmap gives a 720×1280 layout, so the layer holding the EraserView matches the
        // backdrop.
        rootLayout.getLayoutParams().width = (suitBitmap.getWidth());
        rootLayout.getLayoutParams().height = (suitBitmap.getHeight());
        suitImageView.getLayoutParams().width = (suitBitmap.getWidth());
        suitImageView.getLayoutParams().height = (suitBitmap.getHeight());

        eraserView = new EraserView(this, this.originalBitmap);


        rootLayout.addView(eraserView);
        // The screen opens in zoom mode: zoomMode is the only flag left true, and the zoom button
        // and label take the selected color to match.
        autoEraseMode = false;
        repairMode = false;
        eraseMode = false;
        zoomMode = true;
        eraserView.setPaintColors(false, false);

        ColorUtil.tint(this, R.color.selected, zoomButton);
        zoomText.setTextColor(getResources().getColor(R.color.selected));


        // Each listener gets this activity, through which it can reach the public fields and the
        // static state.
        undoButton.setOnClickListener(new UndoClickListener(this));
        redoButton.setOnClickListener(new RedoClickListener(this));


        doneButton.setOnClickListener(new DoneClickListener(this));

        autoEraserButton.setOnClickListener(new AutoEraseClickListener(this));
        eraserButton.setOnClickListener(new EraseClickListener(this));
        repairButton.setOnClickListener(new RepairClickListener(this));
        zoomButton.setOnClickListener(new ZoomClickListener(this));

        bgColorButton.setOnClickListener(new BackgroundColorClickListener(this));

        // The three tool-setting panels start hidden while zoom is active.
        thresholdLayout.setVisibility(View.INVISIBLE);
        brushOffsetLayout.setVisibility(View.INVISIBLE);
        smoothnessLayout.setVisibility(View.INVISIBLE);

        // setMax comes before setProgress because setProgress clamps to the current max. Starting
        // positions are brush 30 of 100, offset 100 of 200 (the midpoint), threshold 20 of 50 and
        // smoothness 15 of 40. Each bar gets its own ProgressListener, tagged 3, 0, 1 and 2 in
        // that order.
        brushSeekBar.setMax(100);
        brushSeekBar.setProgress(30);
        brushSeekBar.setOnSeekBarChangeListener(new ProgressListener(this, 3));
        offsetSeekBar.setMax(200);
        offsetSeekBar.setProgress(100);
        offsetSeekBar.setOnSeekBarChangeListener(new ProgressListener(this, 0));
        thresholdSeekBar.setMax(50);
        thresholdSeekBar.setProgress(20);
        thresholdSeekBar.setOnSeekBarChangeListener(new ProgressListener(this, 1));

        smoothnessSeekBar.setMax(40);
        smoothnessSeekBar.setProgress(15);
        smoothnessSeekBar.setOnSeekBarChangeListener(new ProgressListener(this, 2));


        noButton = (Button) findViewById(R.id.no);
        yesButton = (Button) findViewById(R.id.yes);
        exitLayout = (RelativeLayout) findViewById(R.id.exit_layout);
        // The exit confirmation starts hidden, and onBackPressed is what reveals it.
        exitLayout.setVisibility(View.INVISIBLE);

        noButton.setOnClickListener(new HideViewClickListener(this));
        yesButton.setOnClickListener(new DismissAndRunClickListener(this));

        adImageButton = (ImageButton) findViewById(R.id.ad);

        adLayout = (RelativeLayout) findViewById(R.id.ad_layout);
        adLayout.setVisibility(View.INVISIBLE);

        closeAdButton = (ImageButton) findViewById(R.id.close_ad);

        adButton.setOnClickListener(new ToggleVisibilityClickListener(this));


        adImageButton.setOnClickListener(new ToggleVisibilityClickListener2(this));
        closeAdButton.setOnClickListener(new HidePanelClickListener());

        Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake_animation);
        adImageButton.startAnimation(shake);


    }

    @Override
    public final void onDestroy() {


        // recycle frees each bitmap's pixel memory at once instead of waiting for collection; a
        // bitmap must not be drawn after it is recycled.
        Runtime.getRuntime().gc();

        if (this.originalBitmap != null) {
            this.originalBitmap.recycle();
            this.originalBitmap = null;
        }

        if (this.suitBitmap != null) {
            this.suitBitmap.recycle();
            this.suitBitmap = null;
        }

        // Static state outlives the activity. Without this reset, the next EraserImageSel would
        // see this screen's mode flags and views until its own onCreate reassigns them.
        autoEraseMode = false;
        eraseMode = false;
        zoomMode = false;
        repairMode = false;
        rootLayout = null;
        mainLayout = null;
        adLayout = null;
        brushOffsetLayout = null;
        thresholdLayout = null;
        smoothnessLayout = null;
        brushSeekBar = null;
        offsetSeekBar = null;
        thresholdSeekBar = null;
        smoothnessSeekBar = null;
        eraserView = null;
        secondBackgroundShown = false;
        canShowAdLayout = false;
        progressDialog = null;


        autoEraserButton = null;
        eraserButton = null;
        zoomButton = null;
        undoButton = null;
        redoButton = null;
        adButton = null;
        doneButton = null;
        bgColorButton = null;
        repairButton = null;

        autoEraseText = null;
        eraserText = null;
        zoomText = null;
        undoText = null;
        redoText = null;
        doneText = null;
        bgColorText = null;
        repairText = null;

        handler = null;
        adImageButton = null;
        closeAdButton = null;
        exitLayout = null;
        noButton = null;
        yesButton = null;
        suitImageView = null;

        if (this.nativeAd != null) {
            this.nativeAd.destroy();
            this.nativeAd = null;
        }
        this.undoTapped = false;
        ((RelativeLayout) findViewById(R.id.main_rel)).removeAllViews();

        // The undo and redo stacks are static on EraserView. Clearing them stops the next editing
        // session from inheriting this one's history.
        EraserView.undoStack.clear();
        EraserView.redoStack.clear();

        try {

            // Removes the cache directory tree, and the directory itself if every child goes. Any
            // failure is ignored so teardown carries on.
            deleteRecursively(getCacheDir());
        } catch (Exception e) {

        }

        Runtime.getRuntime().runFinalization();
        Runtime.getRuntime().gc();


        // First pass: File.delete removes plain files, but it returns false for a non-empty
        // subdirectory. Those entries are then handed to MainActivity.deleteRecursively in the second pass
        // before the folder is removed.
        File dir = new File(Environment.getExternalStorageDirectory() + "/Temp");
        if (dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                new File(dir, children[i]).delete();
            }
        }

        dir.delete();
        File tempDir = new File(Environment.getExternalStorageDirectory(), "Temp");
        if (tempDir.exists() && tempDir.isDirectory()) {
            File[] files = tempDir.listFiles();
            for (int i = 0; i < files.length; i++) {
                MainActivity.deleteRecursively(files[i]);
            }
        }
        tempDir.delete();

        super.onDestroy();
    }

    /**
     * Deletes depth-first and stops at the first child that fails, returning false and leaving the
     * rest in place. For a folder holding a.txt and sub/b.png, b.png goes before sub, and both go
     * before the folder. An empty directory skips the loop and is deleted directly. A null, or a
     * path that is neither a directory nor a file such as one that does not exist, returns false
     * without touching the disk.
     */
    public static boolean deleteRecursively(File file) {
        if (file != null && file.isDirectory()) {
            String[] children = file.list();
            for (int i = 0; i < children.length; i++) {
                if (!deleteRecursively(new File(file, children[i]))) {
                    return false;
                }
            }
            return file.delete();
        } else if (file == null || !file.isFile()) {
            return false;
        } else {
            return file.delete();
        }
    }

    @Override
    public final void onBackPressed() {
        // Back never leaves the screen here; it only shows the exit panel, and leaving goes
        // through callSuperBackPressed.
        exitLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Gives the static callSuperBackPressed access to the inherited back handling, which the
     * override above hides.
     */
    private void superOnBackPressed() {
        super.onBackPressed();
    }

    @Override
    public final void onResume() {
        super.onResume();

    }


}
