/*
 * Runs the image-erasing screen, where a photo is drawn in an EraserView on top of a suit image,
 * and, when consent is stored and a network is up, also shows a native ad. onCreate first
 * optionally renders a cached ad and requests a new one. It then loads two PNGs from directories
 * named in the intent, scales both to fit the screen, adds the EraserView, and starts the tools in
 * zoom mode before wiring buttons and seek bars to listener objects that receive this activity.
 * Layouts, seek bars and mode flags are static, so they live at class level until onDestroy nulls
 * or resets them. Pressing back only shows an exit panel; the activity's default back handling is
 * reached through the static forwarding helpers.
 */
package com.dalladex.bodybuilder;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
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

import app.bodybuilder.ui.EraserView;
import app.bodybuilder.ui.EraserSeekBarListener;
import app.bodybuilder.ui.EraserHideClickListener;
import app.bodybuilder.ui.EraserHideClickListener2;
import app.bodybuilder.ui.EraserToggleClickListener;
import app.bodybuilder.ui.EraserOverlayCloseListener;
import app.bodybuilder.ui.EraserUndoClickListener;
import app.bodybuilder.ui.EraserRedoClickListener;
import app.bodybuilder.ui.EraserInternetToggleListener;
import app.bodybuilder.ui.EraserProcessingListener;
import app.bodybuilder.ui.EraserMaskModeListener;
import app.bodybuilder.ui.EraserEraseModeListener;
import app.bodybuilder.ui.EraserModeOneListener;
import app.bodybuilder.ui.EraserClick;
import app.bodybuilder.ui.TransparentToggleClick;
import app.bodybuilder.ui.BodyBuilderApp;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import adloader.AdLoader;
import adloader.NativeAdEvents;

import adconfig.RequestConfig;

import uihelpers.AppPreferences;

import base.EditorHost;

import util.ColorUtil;

import ads.AdState;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class Eraser extends EditorHost {

    /**
     * Starts false and onDestroy sets it back to false; nothing in this class sets it to true.
     */
    public boolean secondBackgroundShown = false;

    /**
     * Static layout references are assigned in onCreate and set to null in onDestroy, so between
     * those calls they point at the views of the most recently created instance.
     */
    public static RelativeLayout rootLayout;
    public static RelativeLayout mainLayout;
    public static RelativeLayout adLayout;
    public static LinearLayout brushOffsetLayout;
    public static RelativeLayout thresholdLayout;
    public static RelativeLayout smoothnessLayout;

    public RelativeLayout exitLayout;
    public Button noButton, yesButton;

    public static SeekBar brushSeekBar;
    public static SeekBar offsetSeekBar;
    public static SeekBar thresholdSeekBar;
    public static SeekBar smoothnessSeekBar;

    /**
     * The initial true is overwritten in onCreate, which sets erase mode off before the drawing
     * view is built.
     */
    public static boolean isEraseMode = true;

    /**
     * Class-level tool flags, set in onCreate (zoom on, auto-erase off) and cleared in onDestroy.
     */
    public static boolean isAutoEraseMode, isZoomMode;

    public static boolean isRepairMode;

    public ImageView suitImageView;
    public EraserView drawingView;
    /**
     * Created when the activity object is constructed and set to null in onDestroy.
     */
    public Handler handler = new Handler();

    public ImageButton adOpenButton, closeAdButton;
    /**
     * originalBitmap comes from temp_img1.png and suitBitmap from temp_img.png; both are scaled to
     * the usable screen area and recycled in onDestroy.
     */
    public Bitmap originalBitmap, suitBitmap;

    public String category;

    /**
     * screenHeight is stored after subtracting 130 dp, so it is the height left for the images,
     * not the full display height.
     */
    public int screenWidth, screenHeight;

    public boolean canShowAdLayout;
    public ProgressDialog progressDialog;

    /**
     * The ad rendering in onCreate reads BodyBuilderApp.nativeAd into a local variable of the same
     * name and does not assign this field; onDestroy destroys the field only when it is non-null.
     */
    public NativeAd nativeAd;

    //UI Elements
    public ImageButton autoEraserButton;
    public ImageButton eraserButton;
    public ImageButton zoomButton;
    public ImageButton undoButton;
    public ImageButton redoButton;
    public ImageButton doneEraserButton;
    public ImageButton repairButton;
    public ImageButton bgColorButton;
    public ImageButton adButton;

    public TextView autoEraseText;
    public TextView eraserText;
    public TextView zoomText;
    public TextView undoText;
    public TextView redoText;
    public TextView doneEraserText;
    public TextView bgColorText;
    public TextView repairText;

    // Give the listener classes access to the activity's default back handling
    public static void callSuperBackPressed(Eraser eraser) {
        eraser.superOnBackPressed();
    }

    public static void invokeSuperBackPressed(Eraser eraser) {
        eraser.superOnBackPressed();
    }

    public static void forwardBackPressed(Eraser eraser) {
        eraser.superOnBackPressed();
    }

    /**
     * The order in onCreate matters: window features come before setContentView, ad setup comes
     * before view lookup, and the bitmaps must load before the EraserView that draws them is
     * created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Android requires requestWindowFeature to be called before any content view is set, so
        // this call has to stay above setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_eraser);

        // When the shared preferences are not ready yet, this call only constructs AppPreferences,
        // and the whole ad branch is skipped for this launch.
        SharedPreferences preferences = AppPreferences.preferences;
        if (preferences == null) {
            new AppPreferences(this);
        } else {
            // Ads are requested only when a stored "consent" flag is true (it defaults to false
            // when missing) and isNetworkConnected finds a connected network.
            final boolean consentGiven = preferences.getBoolean("consent", false);
            if (consentGiven && isNetworkConnected()) {

                //set adfree mode to false
                AdState.adFreeMode = false;
                System.out.println("!!!!!!!!!!! ------------------------ ");
                // An ad already cached on BodyBuilderApp is rendered at once. Otherwise an
                // AdLoader is started. In both cases a new native ad is still requested below.
                if (BodyBuilderApp.nativeAd != null) {
                    try {
                        FrameLayout frameLayout = (FrameLayout) this
                                .findViewById(R.id.fl_adplaceholder2);
                        // Inflated with no parent so that it can be added to the placeholder frame
                        // by hand further down.
                        NativeAdView adView = (NativeAdView) getLayoutInflater()
                                .inflate(R.layout.ad_app_install, null);

                        if (frameLayout != null && adView != null) {
                            NativeAd nativeAd = BodyBuilderApp.nativeAd;
                            // Each asset view is registered with the NativeAdView first, so the
                            // getters used below return these child views.
                            adView.setMediaView(
                                    (MediaView) adView.findViewById(R.id.ad_media));
                            adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
                            adView.setBodyView(adView.findViewById(R.id.ad_body));
                            adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
                            adView.setIconView(adView.findViewById(R.id.ad_app_icon));
                            adView.setPriceView(adView.findViewById(R.id.ad_price));
                            adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
                            adView.setStoreView(adView.findViewById(R.id.ad_store));
                            adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

                            ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
                            if (nativeAd.getBody() == null) {
                                adView.getBodyView().setVisibility(View.INVISIBLE);
                            } else {
                                adView.getBodyView().setVisibility(View.VISIBLE);
                                ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
                            }
                            if (nativeAd.getCallToAction() == null) {
                                adView.getCallToActionView().setVisibility(View.INVISIBLE);
                            } else {
                                adView.getCallToActionView().setVisibility(View.VISIBLE);
                                ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
                            }
                            // A missing icon uses GONE instead of INVISIBLE, so its space
                            // collapses.
                            if (nativeAd.getIcon() == null) {
                                adView.getIconView().setVisibility(View.GONE);
                            } else {
                                ((ImageView) adView.getIconView()).setImageDrawable(
                                        nativeAd.getIcon().getDrawable());
                                adView.getIconView().setVisibility(View.VISIBLE);
                            }
                            if (nativeAd.getPrice() == null) {
                                adView.getPriceView().setVisibility(View.INVISIBLE);
                            } else {
                                adView.getPriceView().setVisibility(View.VISIBLE);
                                ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
                            }
                            if (nativeAd.getStore() == null) {
                                adView.getStoreView().setVisibility(View.INVISIBLE);
                            } else {
                                adView.getStoreView().setVisibility(View.VISIBLE);
                                ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
                            }
                            if (nativeAd.getStarRating() == null) {
                                adView.getStarRatingView().setVisibility(View.INVISIBLE);
                            } else {
                                ((RatingBar) adView.getStarRatingView()).setRating(
                                        nativeAd.getStarRating().floatValue());
                                adView.getStarRatingView().setVisibility(View.VISIBLE);
                            }
                            if (nativeAd.getAdvertiser() == null) {
                                adView.getAdvertiserView().setVisibility(View.INVISIBLE);
                            } else {
                                ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
                                adView.getAdvertiserView().setVisibility(View.VISIBLE);
                            }

                            // setNativeAd comes after every asset view is registered and filled,
                            // so the ad object is bound to the completed layout.
                            adView.setNativeAd(nativeAd);

                            // Clearing the placeholder first leaves exactly one ad view inside it,
                            // even if this code runs again.
                            frameLayout.removeAllViews();
                            frameLayout.addView(adView);
                        }
                    } catch (Exception e) {
                    }
                } else {
                    new AdLoader(this);
                }
                // The ad unit id comes from the native_share string resource. The loaded ad goes
                // to RequestConfig and ad events go to NativeAdEvents, each created with this
                // activity and the integer shown.
                com.google.android.gms.ads.AdLoader.Builder builder = new com.google.android.gms.ads.AdLoader.Builder(this,
                        getResources().getString(R.string.native_share));
                builder.forNativeAd(new RequestConfig(7,
                        this));

                builder.withAdListener(new NativeAdEvents(this, 3));

                builder.withNativeAdOptions(new NativeAdOptions.Builder().build());
                com.google.android.gms.ads.AdLoader adLoader = builder.build();

                adLoader.loadAd(new AdRequest.Builder().build());

            }
        }

        RelativeLayout adOptionLayout = (RelativeLayout) findViewById(R.id.adLayoption);
        // image to show suit
        suitImageView = (ImageView) findViewById(R.id.suit_image);
        mainLayout = (RelativeLayout) findViewById(R.id.main_layout);
        // layout to contain erase elements
        rootLayout = (RelativeLayout) findViewById(R.id.rootLayout);
        // eraser button
        autoEraserButton = (ImageButton) findViewById(R.id.auto_eraser);
        eraserButton = (ImageButton) findViewById(R.id.eraser);
        repairButton = (ImageButton) findViewById(R.id.repair);
        zoomButton = (ImageButton) findViewById(R.id.zoom);
        bgColorButton = (ImageButton) findViewById(R.id.bg_color);
        adButton = (ImageButton) findViewById(R.id.ad);
        undoButton = (ImageButton) findViewById(R.id.undo);
        redoButton = (ImageButton) findViewById(R.id.redo);
        doneEraserButton = (ImageButton) findViewById(R.id.done_eraser);

        //set the tint
        ColorUtil.tint(this, R.color.ui_text_color, autoEraserButton);
        ColorUtil.tint(this, R.color.ui_text_color, eraserButton);
        ColorUtil.tint(this, R.color.ui_text_color, repairButton);
        ColorUtil.tint(this, R.color.ui_text_color, zoomButton);
        ColorUtil.tint(this, R.color.ui_text_color, undoButton);
        ColorUtil.tint(this, R.color.ui_text_color, redoButton);
        // The done button is tinted with setColorFilter directly instead of ColorUtil.tint.
        doneEraserButton.setColorFilter(getResources().getColor(R.color.ui_text_color));

        autoEraseText = (TextView) findViewById(R.id.auto_erase_text);
        eraserText = (TextView) findViewById(R.id.eraser_text);
        zoomText = (TextView) findViewById(R.id.zoom_text);
        repairText = (TextView) findViewById(R.id.repair_text);
        bgColorText = (TextView) findViewById(R.id.bg_color_text);
        undoText = (TextView) findViewById(R.id.undo_text);
        redoText = (TextView) findViewById(R.id.redo_text);
        TextView adText = (TextView) findViewById(R.id.ad_text);
        doneEraserText = (TextView) findViewById(R.id.done_eraser_text);

        brushOffsetLayout = (LinearLayout) findViewById(R.id.brush_offset_layout);
        thresholdLayout = (RelativeLayout) findViewById(R.id.threshold_layout);
        smoothnessLayout = (RelativeLayout) findViewById(R.id.smoothness_layout);

        brushSeekBar = (SeekBar) findViewById(R.id.seek_brush);
        offsetSeekBar = (SeekBar) findViewById(R.id.seek_offset);
        thresholdSeekBar = (SeekBar) findViewById(R.id.seek_threshold);
        smoothnessSeekBar = (SeekBar) findViewById(R.id.seek_smoothness);

        // Example: a 1080x2400 display at density 3.0 reserves 130 dp, which is 390 px, so
        // screenHeight becomes 2010 and the bitmaps are fitted into a 1080x2010 box.
        DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
        screenWidth = displaymetrics.widthPixels;
        screenHeight = displaymetrics.heightPixels;

        float scale = getResources().getDisplayMetrics().density;
        screenHeight = screenHeight - (int) (130 * scale);

        // The "zoom" and "suit" extras are directory paths; the fixed file names temp_img1.png and
        // temp_img.png are appended to them below.
        String zoompath = getIntent().getStringExtra("zoom");
        String suitPath = getIntent().getStringExtra("suit");

        category = getIntent().getStringExtra("category");

        Uri zoomUri = Uri.parse(zoompath);
        try {
            File file = new File(zoompath, "temp_img1" + ".png");
            FileInputStream stream = new FileInputStream(file);
            // A missing file is caught as an IOException, and a file that cannot be decoded gives
            // a null bitmap. Both leave originalBitmap null and lead to the early exit below.
            Bitmap bmp = BitmapFactory.decodeStream(stream);
            stream.close();
            originalBitmap = bmp;
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (originalBitmap == null) {
            // Without its picture the screen cannot open: it says so and closes.
            Toast.makeText(this, "Incompatible image", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // If scaling throws, the unscaled bitmap is kept.
        try {
            originalBitmap = scaleBitmapToFit(originalBitmap, screenWidth, screenHeight);
        } catch (Exception e) {

        }

        Uri uri = Uri.parse(suitPath);
        try {
            // Unlike the photo, a missing suit image does not close the screen. suitBitmap stays
            // null, scaling then throws and is ignored, and the null bitmap is handed to the image
            // view.
            File file = new File(suitPath, "temp_img" + ".png");
            FileInputStream stream = new FileInputStream(file);
            suitBitmap = BitmapFactory.decodeStream(stream);
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            suitBitmap = scaleBitmapToFit(suitBitmap, screenWidth, screenHeight);
        } catch (Exception e) {

        }

        suitImageView.setImageBitmap(suitBitmap);

        // The EraserView gets the already scaled photo, so its size matches the fitted area
        // computed above.
        drawingView = new EraserView(this, originalBitmap);
        rootLayout.addView(drawingView);

        // The flags must be set before updateCursorColors so the view starts in zoom mode with the
        // erase, auto-erase and repair tools off.
        isEraseMode = false;
        isAutoEraseMode = false;
        isZoomMode = true;
        isRepairMode = false;

        drawingView.updateCursorColors(isAutoEraseMode, isRepairMode);

        // The zoom button is highlighted to match the starting mode chosen above.
        ColorUtil.tint(this, R.color.selected, zoomButton);
        zoomText.setTextColor(getResources().getColor(R.color.selected));

        undoButton.setOnClickListener(new EraserUndoClickListener(this));
        redoButton.setOnClickListener(new EraserRedoClickListener(this));
        adButton.setOnClickListener(new EraserInternetToggleListener(this));

        doneEraserButton.setOnClickListener(new EraserProcessingListener(this));
        autoEraserButton.setOnClickListener(new EraserMaskModeListener(this));
        eraserButton.setOnClickListener(new EraserEraseModeListener(this));
        repairButton.setOnClickListener(new EraserModeOneListener(this));
        zoomButton.setOnClickListener(new EraserClick(this));
        bgColorButton.setOnClickListener(new TransparentToggleClick(this));
        mainLayout.setBackgroundResource(R.drawable.transparent_1);

        // The threshold, offset and smoothness panels start hidden.
        thresholdLayout.setVisibility(View.INVISIBLE);
        brushOffsetLayout.setVisibility(View.INVISIBLE);
        smoothnessLayout.setVisibility(View.INVISIBLE);

        // The second constructor argument (0 to 3) tells the shared listener class which bar it
        // serves. The starting values are brush 30 of 100, offset 100 of 200 (the midpoint),
        // threshold 20 of 50 and smoothness 15 of 40.
        brushSeekBar.setMax(100);
        brushSeekBar.setProgress(30);
        brushSeekBar.setOnSeekBarChangeListener(
                new EraserSeekBarListener(this, 0));

        offsetSeekBar.setMax(200);
        offsetSeekBar.setProgress(100);
        offsetSeekBar.setOnSeekBarChangeListener(
                new EraserSeekBarListener(this, 1));

        thresholdSeekBar.setMax(50);
        thresholdSeekBar.setProgress(20);
        thresholdSeekBar.setOnSeekBarChangeListener(
                new EraserSeekBarListener(this, 2));

        smoothnessSeekBar.setMax(40);
        smoothnessSeekBar.setProgress(15);
        smoothnessSeekBar.setOnSeekBarChangeListener(
                new EraserSeekBarListener(this, 3));

        noButton = (Button) findViewById(R.id.no);
        yesButton = (Button) findViewById(R.id.yes);
        exitLayout = (RelativeLayout) findViewById(R.id.exit_layout);
        // The exit panel stays hidden until onBackPressed shows it; its no and yes buttons get
        // their own listeners.
        exitLayout.setVisibility(View.INVISIBLE);

        noButton.setOnClickListener(new EraserHideClickListener(this));

        yesButton.setOnClickListener(new EraserHideClickListener2(this));

        // R.id.ad is the same view as adButton. A view keeps only one click listener, so the
        // listener set below replaces the EraserInternetToggleListener attached earlier.
        adOpenButton = (ImageButton) findViewById(R.id.ad);
        adLayout = (RelativeLayout) findViewById(R.id.ad_layout);
        adLayout.setVisibility(View.INVISIBLE);
        closeAdButton = (ImageButton) findViewById(R.id.close_ad);

        adOpenButton.setOnClickListener(new EraserToggleClickListener(this));

        closeAdButton.setOnClickListener(new EraserOverlayCloseListener());

        // A shake animation is started on the ad button once, when the screen is created.
        Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake_animation);
        adOpenButton.startAnimation(shake);

    }

    /**
     * Releases everything the screen holds. It recycles both bitmaps, resets the static flags and
     * view references, destroys the ad, clears the static undo and redo stacks, and deletes cached
     * and temporary files before super.onDestroy runs last.
     */
    @Override
    public void onDestroy() {
        Runtime.getRuntime().gc();

        if (originalBitmap != null) {
            originalBitmap.recycle();
            originalBitmap = null;
        }
        if (suitBitmap != null) {
            suitBitmap.recycle();
            suitBitmap = null;
        }
        // Static fields outlive the instance, so they are reset here to keep a finished screen's
        // views and modes out of the class-level state.
        isEraseMode = false;

        isAutoEraseMode = false;

        isZoomMode = false;

        isRepairMode = false;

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

        drawingView = null;

        secondBackgroundShown = false;

        canShowAdLayout = false;

        progressDialog = null;

        autoEraserButton = null;
        eraserButton = null;
        zoomButton = null;
        undoButton = null;
        redoButton = null;
        adButton = null;
        doneEraserButton = null;
        bgColorButton = null;
        repairButton = null;

        autoEraseText = null;
        eraserText = null;
        zoomText = null;
        undoText = null;
        redoText = null;
        doneEraserText = null;
        bgColorText = null;
        repairText = null;

        handler = null;

        adOpenButton = null;
        closeAdButton = null;

        category = null;

        exitLayout = null;
        noButton = null;
        yesButton = null;

        suitImageView = null;

        screenWidth = 0;
        screenHeight = 0;

        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
        ((RelativeLayout) this.findViewById(R.id.main_rel)).removeAllViews();

        // The undo and redo stacks are static on EraserView, so without this clear the next
        // editing session would start with this session's history.
        EraserView.undoStack.clear();
        EraserView.redoStack.clear();

        // Deletion stops at the first entry that cannot be removed; exceptions are ignored so that
        // cleanup cannot stop onDestroy.
        try {
            deleteRecursively(getCacheDir());
        } catch (Exception e) {

        }

        Runtime.getRuntime().runFinalization();
        Runtime.getRuntime().gc();

        // First pass over the Temp directory: only plain files are removed, and dir.delete
        // succeeds only if the directory ends up empty.
        File dir = new File(Environment.getExternalStorageDirectory() + "/" + "Temp");
        if (dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                new File(dir, children[i]).delete();
            }
        }
        dir.delete();

        File dir2 = new File(Environment
                .getExternalStorageDirectory(), "Temp");
        if (dir2.exists() && dir2.isDirectory()) {
            // Second pass over the same Temp directory, handing each remaining entry to
            // MainActivity.deleteRecursively.
            for (File child : dir2.listFiles()) {
                MainActivity.deleteRecursively(child);
            }
        }
        dir2.delete();

        // Finalization and collection are requested once more after the files and bitmaps are
        // released; these calls are only hints to the runtime.
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
        super.onDestroy();
    }

    /**
     * Deletes depth-first, removing children before their directory. It returns false for null,
     * for a path that is neither a file nor a directory, or as soon as one child fails; entries
     * already deleted stay deleted. Example: for dir containing a.txt and sub/b.txt, b.txt and sub
     * go before dir, and dir itself is deleted last.
     */
    public boolean deleteRecursively(File file) {
        if (file == null) return false;

        if (file.isDirectory()) {
            String[] files = file.list();
            for (int i = 0; i < files.length; i++) {
                boolean success = deleteRecursively(new File(file, files[i]));
                if (!success) {
                    return false;
                }
            }
            return file.delete();
        } else if (file.isFile()) {
            return file.delete();
        } else {
            return false;
        }
    }

    /**
     * Used in onCreate, together with the stored consent flag, to decide whether any ad work
     * happens.
     */
    public boolean isNetworkConnected() {
        boolean connected = false;
        // The result is true as soon as any network reports CONNECTED, and false if the service is
        // unavailable.
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
        } else {
            NetworkInfo[] allNetworkInfo = connectivityManager.getAllNetworkInfo();
            if (allNetworkInfo != null) {
                for (int i = 0; i < allNetworkInfo.length; i++) {
                    if (allNetworkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                        connected = true;
                        break;
                    }
                }

            }
        }
        return connected;
    }

    /**
     * Returns the auto-erase, erase, repair and zoom buttons and their labels to ui_text_color.
     * The undo, redo, done and background buttons are left unchanged.
     */
    public void applyTextColors() {
        ColorUtil.tint(this, R.color.ui_text_color, autoEraserButton);
        autoEraseText.setTextColor(getResources().getColor(R.color.ui_text_color));

        ColorUtil.tint(this, R.color.ui_text_color, eraserButton);
        eraserText.setTextColor(getResources().getColor(R.color.ui_text_color));

        ColorUtil.tint(this, R.color.ui_text_color, repairButton);
        repairText.setTextColor(getResources().getColor(R.color.ui_text_color));

        ColorUtil.tint(this, R.color.ui_text_color, zoomButton);
        zoomText.setTextColor(getResources().getColor(R.color.ui_text_color));
    }

    /**
     * Scales by the smaller of the two ratios, so the image keeps its aspect ratio and fits inside
     * the box. Example: 1000x2000 into 1080x2010 gives widthScale 1.08 and heightScale 1.005, so
     * the scale is 1.005 and the result is 1005x2010. Sizes are truncated to whole pixels. When
     * both dimensions already match, the scale stays 1.0.
     */
    public Bitmap scaleBitmapToFit(Bitmap bitmapToScale, int newWidth,
                                   int newHeight) {
        int width = bitmapToScale.getWidth();
        int height = bitmapToScale.getHeight();
        float newScale = 1.0f;
        float newHeightF = newHeight;
        float newWidthF = newWidth;
        if (height != newHeight || width != newWidth) {
            float heightScale = newHeight / (float) height;
            float widthScale = newWidth / (float) width;

            if (widthScale < heightScale) {
                newScale = widthScale;
            } else {
                newScale = heightScale;
            }
            newHeightF = newScale * height;
            newWidthF = newScale * width;
        }
        return Bitmap.createScaledBitmap(bitmapToScale, (int) newWidthF,
                (int) newHeightF, true);
    }

    /**
     * Back does not leave the screen; it only shows the exit panel. Leaving goes through the
     * static forwarding helpers.
     */
    @Override
    public void onBackPressed() {
        exitLayout.setVisibility(View.VISIBLE);

    }

    /**
     * Adds nothing beyond the superclass behaviour.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Private, so the listener classes reach it only through the static helpers above.
     */
    private void superOnBackPressed() {
        super.onBackPressed();
    }
}
