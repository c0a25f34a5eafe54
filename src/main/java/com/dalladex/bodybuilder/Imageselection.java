/*
 * Hosts an editing screen that lays a movable, tintable overlay image in topImage over the loaded
 * picture, with category thumbnail grids, skin and colour tints, brightness, contrast and
 * saturation adjustment, flipping and saving. onCreate may set up a native and an interstitial ad,
 * builds the 38-entry skin palette, then has Glide load temp_img.png from the directory named in
 * the launching intent and hands the bitmap to ImageSelectionLoadCallback. Images pass between
 * screens as temp_img.png inside a directory whose path travels in intent extras, the layout
 * saveToInternalStorage writes. The overlay's pose is held in scale, rotation, centerX and centerY
 * and turned into overlayMatrix for topImage; onActivityResult rebuilds it for a returned image,
 * and saveImage snapshots the root layout before a background thread takes over.
 */
package com.dalladex.bodybuilder;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adloader.AdLoader;

import app.bodybuilder.ui.BodyBuilderApp;
import app.bodybuilder.ui.ColorPickClickListener;
import app.bodybuilder.ui.DeferredAction;
import app.bodybuilder.ui.ImageSelectionLoadCallback;
import app.bodybuilder.ui.ImageSelectionRunnable;
import app.bodybuilder.ui.RotationDetector;
import app.bodybuilder.ui.ThumbnailAdapter;
import app.bodybuilder.ui.TwoFingerGestureDetector;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.ads.nativead.NativeAd;

import uihelpers.AppPreferences;

import base.EditorHost;

import util.ColorUtil;

import ads.AdState;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import callbacks.EditorCallback;

import com.bumptech.glide.request.RequestOptions;

/**
 * Activity built on EditorHost that keeps all of its state in public fields; several helper
 * objects (listeners, callbacks, runnables, the thumbnail adapter) receive this activity in their
 * constructors.
 */
public class Imageselection extends EditorHost {
    public RelativeLayout relColors;
    public RelativeLayout topLinear;
    public RelativeLayout rootRelative;
    public Bitmap sourceBitmap;
    public RelativeLayout relGrid;
    /**
     * Snapshot of the root layout that saveImage takes just before its background thread starts.
     */
    public Bitmap savedBitmap;
    public RelativeLayout l1Layout;
    public Bitmap mergedBitmap;
    public RelativeLayout exitLayout;
    /**
     * Current working copy of the overlay; onActivityResult replaces it with adjusted copies, so
     * it need not be the same object as originalOverlay or adjustSource.
     */
    public Bitmap overlayBitmap;
    public RecyclerView categoryRecycler;
    public Bitmap originalOverlay;
    public SeekBar opacitySeek;
    /**
     * Unadjusted overlay that brightness, contrast and saturation are re-applied from, so repeated
     * adjustments start from the same pixels.
     */
    public Bitmap adjustSource;
    public SeekBar saturationSeek;
    public SeekBar brightSeek;
    public SeekBar contrastSeek;
    public LinearLayout catLinear;
    public LinearLayout bottomLinear;
    public TextView flipText;
    public TextView colorsText;
    public TextView adjustText;
    public TextView backText;
    public ProgressDialog progressDialog;
    public TextView saveText;
    /**
     * Overlay size in pixels, refreshed from overlayBitmap whenever the overlay matrix is rebuilt.
     */
    public int overlayWidth;
    public TextView bicepsText;
    public int overlayHeight;
    public TextView bodyBuilderText;
    public int screenWidth;
    public TextView bodyBuilderText1;
    /**
     * After onCreate this holds the display height minus 145 density-scaled pixels, not the full
     * display height.
     */
    public int screenHeight;
    public TextView chestText;
    /**
     * Thumbnail count and file-name prefix of the open category, passed straight to
     * loadCategoryGrid.
     */
    public int itemCount;
    public TextView eraseText;
    public String selectedCategory;
    public ScaleGestureDetector scaleDetector;
    public String colorHex;
    public Matrix savedMatrix;
    public String category;
    public Button yesButton;
    public Button noButton;
    public String itemPrefix;
    public ScaleGestureDetector zoomDetector;
    public ImageButton[] imageButtons;
    public TwoFingerGestureDetector twoFingerDetector;
    public LinearLayout colorsLinear;
    public RotationDetector rotationDetector;
    public Animation slideUp;
    public Animation slideDown;
    public ImageButton backButton;
    public ImageButton saveButton;
    public ImageButton flipButton;
    public ImageButton colorsButton;
    public ImageButton adjustButton;
    public RelativeLayout lottieAdLayout;
    public ImageButton bicepsButton;
    public ImageButton bodyBuilderButton;
    public ImageButton bodyBuilderButton1;
    public ImageButton chestButton;
    public ImageButton cancelButton;
    public ImageButton doneButton;
    public ImageButton eraseButton;
    public ImageView bottomImage;
    public ImageView topImage;
    public HorizontalScrollView skinColorScroll;
    public RelativeLayout skinColorLayout;
    /**
     * Chooses which flip icon updateFlipButton shows; starts true and onDestroy sets it false.
     */
    public Boolean flipState = Boolean.TRUE;
    /**
     * Toggle flags for the four category tabs; onClickCat keeps at most one of them true.
     */
    public Boolean bicepsSelected;
    public Boolean absSelected;
    public Boolean abs1Selected;
    public Boolean chestSelected;
    public Boolean brightnessDragged;
    public Boolean contrastDragged;
    public Boolean saturationDragged;
    public int overlayAlpha;
    public Matrix overlayMatrix;
    /**
     * Overlay pose: uniform scale, rotation in degrees, and the point in view coordinates where
     * the overlay's centre sits; overlayMatrix is derived from these four values.
     */
    public float scale;
    public float rotation;
    public float centerX;
    public float centerY;
    public float contrastPercent;
    public float brightnessOffset;
    /**
     * Skin palette as six-digit hex strings without the leading #, filled in onCreate; entry
     * selectedColorIndex - 1 is used as the tint.
     */
    public ArrayList skinColors;
    /**
     * Blend mode for skin tints: MULTIPLY scales each channel by the tint colour, so white leaves
     * the overlay unchanged and darker colours darken it.
     */
    public final PorterDuff.Mode colorMode;
    public Handler handler;
    public ArrayList thumbnailList;
    /**
     * Seek positions restored in onActivityResult; 256 maps to saturation 1.0, 50 to a contrast
     * factor of 1.0 and 25 to a brightness offset of 12.5.
     */
    public int old_saturation;
    public int old_contrast;
    public int old_brightness;
    /**
     * One-based palette position; the value 1 means no tint at all in onActivityResult.
     */
    public int selectedColorIndex;
    public final ColorPickClickListener colorPickListener;
    public final EditorCallback editorCallback;

    /**
     * Sets defaults before onCreate runs: a fully opaque overlay (alpha 255), the same 0.7 scale
     * initImageMatrix uses, every tab deselected, and seek positions that give near-neutral
     * adjustments.
     */
    public Imageselection() {
        Boolean bool = false;
        bicepsSelected = bool;
        absSelected = bool;
        abs1Selected = bool;
        chestSelected = bool;
        brightnessDragged = bool;
        contrastDragged = bool;
        saturationDragged = bool;
        overlayAlpha = 255;
        overlayMatrix = new Matrix();
        scale = 0.7f;
        rotation = 0.0f;
        centerX = 0.0f;
        centerY = 0.0f;
        contrastPercent = 5.0f;
        brightnessOffset = 130.0f;
        skinColors = new ArrayList<>();
        colorMode = PorterDuff.Mode.MULTIPLY;
        // The no-argument Handler binds to the looper of the constructing thread, the main thread
        // for an activity, so runnables posted to it run on the UI thread.
        handler = new Handler();
        thumbnailList = new ArrayList<>();
        old_saturation = 256;
        old_contrast = 50;
        old_brightness = 25;
        selectedColorIndex = 1;
        colorPickListener = new ColorPickClickListener(this);
        editorCallback = new EditorCallback(1, this);
    }

    // Writes the bitmap as temp_img.png into the app's private directory and returns that directory's path.
    public static String saveToInternalStorage(Imageselection imageselection, Bitmap bitmap) {
        // getDir creates the private directory when it is missing; the folder and file names are
        // fixed, so each call overwrites the previous temp_img.png.
        File dir = new ContextWrapper(imageselection.getApplicationContext()).getDir("MenAbsPhotoEditor", Context.MODE_PRIVATE);
        File file = new File(dir, "temp_img.png");
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file);
            // PNG is lossless, so the quality argument of 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                fileOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Callers receive the directory, not the file, and readers such as onCreate and
        // onActivityResult append temp_img.png themselves. The path is returned even when writing
        // failed.
        return dir.getAbsolutePath();
    }

    /**
     * Draws src through a colour matrix that multiplies R, G and B by contrast and then adds
     * brightness on the 0 to 255 scale, leaving alpha untouched; results are clamped to that
     * range. For example contrast 1.0 with brightness 12.5 turns a channel of 100 into about 112,
     * and contrast 0.9 with brightness 1 turns 200 into 181. The result is a new bitmap with src's
     * size and config, and src is not modified.
     */
    public static Bitmap applyBrightnessContrast(Bitmap src, float contrast, float brightness) {
        ColorMatrix cm = new ColorMatrix(new float[]
                {
                        contrast, 0, 0, 0, brightness,
                        0, contrast, 0, 0, brightness,
                        0, 0, contrast, 0, brightness,
                        0, 0, 0, 1, 0
                });

        Bitmap ret = Bitmap.createBitmap(src.getWidth(), src.getHeight(), src.getConfig());

        Canvas canvas = new Canvas(ret);

        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(cm));
        canvas.drawBitmap(src, 0, 0, paint);

        return ret;
    }

    /**
     * Mirrors left to right: preScale(-1, 1) flips the x axis and createBitmap shifts the result
     * back into place, giving a new bitmap of the same size with filtering on.
     */
    public static Bitmap flipHorizontal(Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.preScale(-1.0f, 1.0f);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Returns a new ARGB_8888 bitmap of the view as currently drawn. The drawing-cache copy only
     * supplies the width and height; the pixels come from view.draw onto a fresh canvas, with the
     * cache switched on and off around the read.
     */
    public static Bitmap captureView(ImageView view) {
        view.setDrawingCacheEnabled(true);
        Bitmap cache = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        Bitmap result = Bitmap.createBitmap(cache.getWidth(), cache.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(result));
        return result;
    }

    /**
     * ColorMatrix.setSaturation treats 0 as greyscale and 1 as unchanged, with values above 1
     * strengthening colour; onActivityResult passes progress / 256, so a progress of 128 gives
     * 0.5. The output is always ARGB_8888, whatever the input's config.
     */
    public static Bitmap applySaturation(float saturation, Bitmap bitmap) {
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(saturation);
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
        return result;
    }

    /**
     * Returns all four category tab icons and labels to the default text colour; onClickCat calls
     * this first so that only the tab it highlights afterwards stays coloured.
     */
    public final void resetTabColors() {
        ColorUtil.tint(this, R.color.ui_text_color, bicepsButton);
        ColorUtil.tint(this, R.color.ui_text_color, bicepsText);
        ColorUtil.tint(this, R.color.ui_text_color, bodyBuilderButton);
        ColorUtil.tint(this, R.color.ui_text_color, bodyBuilderText);
        ColorUtil.tint(this, R.color.ui_text_color, bodyBuilderButton1);
        ColorUtil.tint(this, R.color.ui_text_color, bodyBuilderText1);
        ColorUtil.tint(this, R.color.ui_text_color, chestButton);
        ColorUtil.tint(this, R.color.ui_text_color, chestText);
    }

    /**
     * Shows the flip icon that matches flipState, then tints the toolbar buttons and labels back
     * to the default colour; saveImage relies on this reset running before it highlights the save
     * button.
     */
    public final void updateFlipButton() {
        ImageView imageView;
        int flipIcon;
        if (flipState) {
            flipButton.setImageResource(R.drawable.flip_color);
            imageView = flipButton;
            flipIcon = R.drawable.flip;
        } else {
            flipButton.setImageResource(R.drawable.flip1_color);
            imageView = flipButton;
            flipIcon = R.drawable.flip_1;
        }
        imageView.setImageResource(flipIcon);
        ColorUtil.tint(this, R.color.ui_text_color, colorsButton);
        ColorUtil.tint(this, R.color.ui_text_color, saveButton);
        ColorUtil.tint(this, R.color.ui_text_color, backButton);
        ColorUtil.tint(this, R.color.ui_text_color, adjustButton);
        ColorUtil.tint(this, R.color.ui_text_color, adjustText);
        ColorUtil.tint(this, R.color.ui_text_color, flipText);
        ColorUtil.tint(this, R.color.ui_text_color, colorsText);
        ColorUtil.tint(this, R.color.ui_text_color, backText);
        ColorUtil.tint(this, R.color.ui_text_color, saveText);
    }

    /**
     * Deletes depth first, because a directory can only be removed once it is empty: every child
     * goes before its parent. The first child that fails makes the whole call return false and
     * leaves later children in place. A null file, or a path that is neither file nor directory,
     * also returns false; an empty directory is deleted straight away.
     */
    public final boolean deleteRecursive(File file) {
        if (file != null && file.isDirectory()) {
            String[] list = file.list();
            for (int i = 0; i < list.length; i++) {
                if (!deleteRecursive(new File(file, list[i]))) {
                    return false;
                }
            }
            return file.delete();
        }
        if (file != null && file.isFile()) {
            return file.delete();
        }
        return false;
    }

    /**
     * Same capture technique as captureView applied to the rootRelative view, so the snapshot
     * holds that layout with all of its children as they are drawn, the overlay included.
     */
    public final Bitmap captureRootLayout() {
        View rootView = findViewById(R.id.rootRelative);
        rootView.setDrawingCacheEnabled(true);
        Bitmap cache = Bitmap.createBitmap(rootView.getDrawingCache());
        rootView.setDrawingCacheEnabled(false);
        Bitmap result = Bitmap.createBitmap(cache.getWidth(), cache.getHeight(), Bitmap.Config.ARGB_8888);
        rootView.draw(new Canvas(result));
        return result;
    }

    /**
     * Asks ActivityManager for the single most recent task and returns true only when its top
     * activity belongs to a different package. An empty task list, or any exception thrown along
     * the way, gives false.
     */
    public final boolean isOtherAppOnTop(Context context) {
        try {
            List<ActivityManager.RunningTaskInfo> runningTasks = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(1);
            return (runningTasks.isEmpty() || runningTasks.get(0).topActivity.getPackageName().equals(context.getPackageName())) ? false : true;
        } catch (Exception e) {
            return false;
        }
    }

    // Scales the bitmap to fit inside boxWidth x boxHeight while keeping its aspect ratio.
    public final Bitmap scaleToFit(Bitmap bitmap, int boxWidth, int boxHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float targetWidth = boxWidth;
        float targetHeight = boxHeight;
        // A bitmap that already matches the box passes through at its own size. Otherwise the
        // smaller ratio wins so both sides fit: 1000x500 into 720x1000 gives ratios 0.72 and 2.0,
        // so 0.72 is used and the result is 720x360.
        if (height != boxHeight || width != boxWidth) {
            float srcWidth = width;
            float widthRatio = targetWidth / srcWidth;
            float srcHeight = height;
            float heightRatio = targetHeight / srcHeight;
            if (!(widthRatio < heightRatio)) {
                widthRatio = heightRatio;
            }
            targetHeight = srcHeight * widthRatio;
            targetWidth = srcWidth * widthRatio;
        }
        // The float sizes are truncated by the int cast, so a computed 359.9 becomes 359.
        return Bitmap.createScaledBitmap(bitmap, (int) targetWidth, (int) targetHeight, true);
    }

    /**
     * Handles taps on the four category tabs, each acting as a toggle. A first tap sets the tab's
     * thumbnail count and file prefix, clears the other three flags, slides the grid up if it was
     * hidden, highlights the tab and loads the grid; a second tap on the same tab slides the grid
     * down and restores its colour. Tapping from one tab straight to another keeps the grid
     * visible and only reloads its contents.
     */
    public void onClickCat(View view) {
        resetTabColors();
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.scrollView_cat);
        this.categoryRecycler = recyclerView;
        // Old thumbnail views are dropped before any new adapter is set, including on a tap that
        // only closes the grid.
        recyclerView.removeAllViews();
        switch (view.getId()) {
            case R.id.biceps:
                this.selectedCategory = "biceps";
                this.itemCount = 40;
                this.itemPrefix = "bicips_";
                this.absSelected = false;
                this.abs1Selected = false;
                this.chestSelected = false;
                if (!this.bicepsSelected) {
                    // The slide-up animation plays only when the grid was hidden, so switching
                    // between tabs does not replay it.
                    if (this.relGrid.getVisibility() == View.INVISIBLE) {
                        this.relGrid.startAnimation(this.slideUp);
                    }
                    this.relGrid.setVisibility(View.VISIBLE);
                    this.bicepsButton.setColorFilter(Color.parseColor("#03A9F4"));
                    this.bicepsText.setTextColor(Color.parseColor("#03A9F4"));
                    loadCategoryGrid(this.itemCount, this.itemPrefix);
                    this.bicepsSelected = true;
                } else {
                    // The slide-down animation plays only if the grid is still visible; the tab
                    // flag is cleared either way, so a third tap opens the grid again.
                    if (this.relGrid.getVisibility() == View.VISIBLE) {
                        this.relGrid.startAnimation(this.slideDown);
                    }
                    this.relGrid.setVisibility(View.INVISIBLE);
                    ColorUtil.tint(this, R.color.ui_text_color, this.bicepsButton);
                    ColorUtil.tint(this, R.color.ui_text_color, this.bicepsText);
                    this.bicepsSelected = false;
                }
                break;
            case R.id.body_builder:
                this.selectedCategory = "abs";
                this.itemCount = 43;
                this.itemPrefix = "body_";
                this.bicepsSelected = false;
                this.abs1Selected = false;
                this.chestSelected = false;
                if (!this.absSelected) {
                    if (this.relGrid.getVisibility() == View.INVISIBLE) {
                        this.relGrid.startAnimation(this.slideUp);
                    }
                    this.relGrid.setVisibility(View.VISIBLE);
                    this.bodyBuilderButton.setColorFilter(Color.parseColor("#03A9F4"));
                    this.bodyBuilderText.setTextColor(Color.parseColor("#03A9F4"));
                    loadCategoryGrid(this.itemCount, this.itemPrefix);
                    this.absSelected = true;
                } else {
                    if (this.relGrid.getVisibility() == View.VISIBLE) {
                        this.relGrid.startAnimation(this.slideDown);
                    }
                    this.relGrid.setVisibility(View.INVISIBLE);
                    ColorUtil.tint(this, R.color.ui_text_color, this.bodyBuilderButton);
                    ColorUtil.tint(this, R.color.ui_text_color, this.bodyBuilderText);
                    this.absSelected = false;
                }
                break;
            case R.id.body_builder1:
                this.selectedCategory = "abs1";
                this.itemCount = 26;
                this.itemPrefix = "bodye_";
                this.absSelected = false;
                this.bicepsSelected = false;
                this.chestSelected = false;
                if (!this.abs1Selected) {
                    if (this.relGrid.getVisibility() == View.INVISIBLE) {
                        this.relGrid.startAnimation(this.slideUp);
                    }
                    this.relGrid.setVisibility(View.VISIBLE);
                    this.bodyBuilderButton1.setColorFilter(Color.parseColor("#03A9F4"));
                    this.bodyBuilderText1.setTextColor(Color.parseColor("#03A9F4"));
                    loadCategoryGrid(this.itemCount, this.itemPrefix);
                    this.abs1Selected = true;
                } else {
                    if (this.relGrid.getVisibility() == View.VISIBLE) {
                        this.relGrid.startAnimation(this.slideDown);
                    }
                    this.relGrid.setVisibility(View.INVISIBLE);
                    ColorUtil.tint(this, R.color.ui_text_color, this.bodyBuilderButton1);
                    ColorUtil.tint(this, R.color.ui_text_color, this.bodyBuilderText1);
                    this.abs1Selected = false;
                }
                break;
            case R.id.chest:
                this.selectedCategory = "chest";
                this.itemCount = 37;
                this.itemPrefix = "chest_";
                this.absSelected = false;
                this.abs1Selected = false;
                this.bicepsSelected = false;
                if (!this.chestSelected) {
                    if (this.relGrid.getVisibility() == View.INVISIBLE) {
                        this.relGrid.startAnimation(this.slideUp);
                    }
                    this.relGrid.setVisibility(View.VISIBLE);
                    this.chestButton.setColorFilter(Color.parseColor("#03A9F4"));
                    this.chestText.setTextColor(Color.parseColor("#03A9F4"));
                    loadCategoryGrid(this.itemCount, this.itemPrefix);
                    this.chestSelected = true;
                    // This branch leaves with an early break instead of an else, which gives the
                    // same outcome as the other three tabs.
                    break;
                }
                if (this.relGrid.getVisibility() == View.VISIBLE) {
                    this.relGrid.startAnimation(this.slideDown);
                }
                this.relGrid.setVisibility(View.INVISIBLE);
                ColorUtil.tint(this, R.color.ui_text_color, this.chestButton);
                ColorUtil.tint(this, R.color.ui_text_color, this.chestText);
                this.chestSelected = false;
                break;
            // Any other view id changes no flags, though the tab colours have already been reset
            // and the grid's child views removed.
            default:
                break;
        }
    }

    /**
     * Sets up a full-screen window and layout, then runs the optional ad setup, binds the views,
     * builds the skin palette, sizes the working area and starts the image load. The ad block runs
     * only when the stored consent flag is true and at least one network reports CONNECTED, and it
     * runs once, for the first connected network found.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_imageselection);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.lottieAdLayout = (RelativeLayout) findViewById(R.id.rel_lottie_ad);
        // When AppPreferences.preferences is not set yet, an AppPreferences is constructed with
        // this activity and the ad setup is skipped for this creation.
        SharedPreferences preferences = AppPreferences.preferences;
        if (preferences != null) {
            if (preferences.getBoolean("consent", false)) {
                ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                if (connectivityManager != null) {
                    NetworkInfo[] allNetworkInfo = connectivityManager.getAllNetworkInfo();
                    if (allNetworkInfo != null) {
                        for (int i = 0; i < allNetworkInfo.length; i++) {
                            // Networks are checked in array order; both break statements below
                            // leave the loop after the first connected network has been handled.
                            if (allNetworkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                                AdState.noInternet = false;
                                System.out.println("!!!!!!!!!!! ------------------------ ");
                                // A native ad already held by BodyBuilderApp is shown in the
                                // placeholder; when there is none, an AdLoader is constructed for
                                // this activity instead.
                                if (BodyBuilderApp.nativeAd != null) {
                                    // Any exception while building the ad view is swallowed,
                                    // leaving the placeholder as it was while onCreate continues.
                                    try {
                                        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.fl_adplaceholder2);
                                        NativeAdView nativeAdView = (NativeAdView) getLayoutInflater().inflate(R.layout.ad_app_install, null);
                                        if (!(frameLayout == null || nativeAdView == null)) {
                                            NativeAd nativeAd = BodyBuilderApp.nativeAd;
                                            // Each asset view is registered with the NativeAdView
                                            // before it is filled, and setNativeAd is called only
                                            // after all of them are populated.
                                            nativeAdView.setMediaView((MediaView) nativeAdView.findViewById(R.id.ad_media));
                                            nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
                                            nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
                                            nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
                                            nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_app_icon));
                                            nativeAdView.setPriceView(nativeAdView.findViewById(R.id.ad_price));
                                            nativeAdView.setStarRatingView(nativeAdView.findViewById(R.id.ad_stars));
                                            nativeAdView.setStoreView(nativeAdView.findViewById(R.id.ad_store));
                                            nativeAdView.setAdvertiserView(nativeAdView.findViewById(R.id.ad_advertiser));
                                            ((TextView) nativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
                                            // Optional assets that are null are hidden. The icon
                                            // uses GONE so it takes no room; the other assets use
                                            // INVISIBLE and keep their space in the layout.
                                            if (nativeAd.getBody() == null) {
                                                nativeAdView.getBodyView().setVisibility(View.INVISIBLE);
                                            } else {
                                                nativeAdView.getBodyView().setVisibility(View.VISIBLE);
                                                ((TextView) nativeAdView.getBodyView()).setText(nativeAd.getBody());
                                            }
                                            if (nativeAd.getCallToAction() == null) {
                                                nativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
                                            } else {
                                                nativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
                                                ((Button) nativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
                                            }
                                            NativeAd.Image icon = nativeAd.getIcon();
                                            if (icon == null) {
                                                nativeAdView.getIconView().setVisibility(View.GONE);
                                            } else {
                                                ((ImageView) nativeAdView.getIconView()).setImageDrawable(icon.getDrawable());
                                                nativeAdView.getIconView().setVisibility(View.VISIBLE);
                                            }
                                            if (nativeAd.getPrice() == null) {
                                                nativeAdView.getPriceView().setVisibility(View.INVISIBLE);
                                            } else {
                                                nativeAdView.getPriceView().setVisibility(View.VISIBLE);
                                                ((TextView) nativeAdView.getPriceView()).setText(nativeAd.getPrice());
                                            }
                                            if (nativeAd.getStore() == null) {
                                                nativeAdView.getStoreView().setVisibility(View.INVISIBLE);
                                            } else {
                                                nativeAdView.getStoreView().setVisibility(View.VISIBLE);
                                                ((TextView) nativeAdView.getStoreView()).setText(nativeAd.getStore());
                                            }
                                            if (nativeAd.getStarRating() == null) {
                                                nativeAdView.getStarRatingView().setVisibility(View.INVISIBLE);
                                            } else {
                                                ((RatingBar) nativeAdView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
                                                nativeAdView.getStarRatingView().setVisibility(View.VISIBLE);
                                            }
                                            if (nativeAd.getAdvertiser() == null) {
                                                nativeAdView.getAdvertiserView().setVisibility(View.INVISIBLE);
                                            } else {
                                                ((TextView) nativeAdView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
                                                nativeAdView.getAdvertiserView().setVisibility(View.VISIBLE);
                                            }
                                            nativeAdView.setNativeAd(nativeAd);
                                            // Any earlier child of the placeholder is removed
                                            // first, so only one ad view is ever shown there.
                                            frameLayout.removeAllViews();
                                            frameLayout.addView(nativeAdView);
                                        }
                                    } catch (Exception e) {
                                    }
                                } else {
                                    new AdLoader(this);
                                }
                                // With an interstitial already loaded, the ad overlay layout is
                                // shown, ImageSelectionRunnable with argument 0 is posted to run
                                // 2.5 seconds later and a DeferredAction becomes the ad's
                                // callback; without one, an AdLoader is constructed with argument
                                // 1.
                                if (AdLoader.interstitialAd != null) {
                                    this.lottieAdLayout.setVisibility(View.VISIBLE);
                                    this.handler.postDelayed(new ImageSelectionRunnable(this, 0), 2500);
                                    AdLoader.interstitialAd.setCallback(new DeferredAction(2, this));
                                    break;
                                }
                                new AdLoader(this, 1);
                                break;
                            }
                        }
                    }
                }
            }
        } else {
            new AppPreferences(this);
        }
        // The slide animations are loaded here, after the ad block; onClickCat uses them to show
        // and hide the category grid.
        this.slideUp = AnimationUtils.loadAnimation(this, R.anim.bottom_up);
        this.slideDown = AnimationUtils.loadAnimation(this, R.anim.bottom_down);
        this.bottomImage = (ImageView) findViewById(R.id.bottom);
        this.topImage = (ImageView) findViewById(R.id.top);
        ImageButton imageButton = (ImageButton) findViewById(R.id.Colors);
        this.colorsButton = imageButton;
        imageButton.setColorFilter(getResources().getColor(R.color.ui_text_color));
        this.rootRelative = (RelativeLayout) findViewById(R.id.rootRelative);
        this.opacitySeek = (SeekBar) findViewById(R.id.seekbar_opacity);
        this.bicepsButton = (ImageButton) findViewById(R.id.biceps);
        this.bodyBuilderButton = (ImageButton) findViewById(R.id.body_builder);
        this.bodyBuilderButton1 = (ImageButton) findViewById(R.id.body_builder1);
        this.chestButton = (ImageButton) findViewById(R.id.chest);
        this.catLinear = (LinearLayout) findViewById(R.id.cat_linear);
        this.relGrid = (RelativeLayout) findViewById(R.id.rel_grid);
        this.flipText = (TextView) findViewById(R.id.flip_text);
        this.colorsText = (TextView) findViewById(R.id.colors_text);
        this.backText = (TextView) findViewById(R.id.back_text);
        this.saveText = (TextView) findViewById(R.id.save_text);
        this.backButton = (ImageButton) findViewById(R.id.back);
        this.saveButton = (ImageButton) findViewById(R.id.save);
        ColorUtil.tint(this, R.color.ui_text_color, this.bicepsButton);
        ColorUtil.tint(this, R.color.ui_text_color, this.bodyBuilderButton);
        ColorUtil.tint(this, R.color.ui_text_color, this.bodyBuilderButton1);
        ColorUtil.tint(this, R.color.ui_text_color, this.chestButton);
        ColorUtil.tint(this, R.color.ui_text_color, this.backButton);
        this.saveButton.setColorFilter(getResources().getColor(R.color.ui_text_color));
        this.bicepsText = (TextView) findViewById(R.id.biceps_text);
        this.bodyBuilderText = (TextView) findViewById(R.id.body_builder_text);
        this.bodyBuilderText1 = (TextView) findViewById(R.id.body_builder_text1);
        this.chestText = (TextView) findViewById(R.id.chest_text);
        this.skinColorScroll = (HorizontalScrollView) findViewById(R.id.Color_Scroll_skin);
        this.skinColorLayout = (RelativeLayout) findViewById(R.id.Color_Scroll_skinlay);
        this.topLinear = (RelativeLayout) findViewById(R.id.top_linear);
        this.flipButton = (ImageButton) findViewById(R.id.flipview);
        this.relColors = (RelativeLayout) findViewById(R.id.rel_colors);
        this.bottomLinear = (LinearLayout) findViewById(R.id.bottom_linear);
        this.cancelButton = (ImageButton) findViewById(R.id.cancel);
        this.doneButton = (ImageButton) findViewById(R.id.done);
        ColorUtil.tint(this, R.color.ui_text_color, this.cancelButton);
        this.doneButton.setColorFilter(getResources().getColor(R.color.ui_text_color));
        this.l1Layout = (RelativeLayout) findViewById(R.id.l1);
        this.l1Layout.setVisibility(View.INVISIBLE);
        this.exitLayout = (RelativeLayout) findViewById(R.id.exit_layout);
        this.yesButton = (Button) findViewById(R.id.yes);
        this.noButton = (Button) findViewById(R.id.no);
        this.colorsLinear = (LinearLayout) findViewById(R.id.colors_linearlayout);
        this.saturationSeek = (SeekBar) findViewById(R.id.saturationseek);
        this.brightSeek = (SeekBar) findViewById(R.id.brightseek);
        this.contrastSeek = (SeekBar) findViewById(R.id.contrastseek);
        ImageButton imageButton2 = (ImageButton) findViewById(R.id.adjust);
        this.adjustButton = imageButton2;
        imageButton2.setColorFilter(getResources().getColor(R.color.ui_text_color));
        this.adjustText = (TextView) findViewById(R.id.adjust_text);
        ImageButton imageButton3 = (ImageButton) findViewById(R.id.erase);
        this.eraseButton = imageButton3;
        imageButton3.setColorFilter(getResources().getColor(R.color.ui_text_color));
        this.eraseText = (TextView) findViewById(R.id.erase_text);
        // Builds the skin palette: iteration i stores the i-th hex string, giving 38 entries at
        // indices 0 to 37. colorHex is left holding the last entry once the loop ends.
        for (int i = 0; i < 38; i++) {
            switch (i) {
                case 0:
                    this.colorHex = "000000";
                    break;
                case 1:
                    this.colorHex = "FFDFC4";
                    break;
                case 2:
                    this.colorHex = "F0D5BE";
                    break;
                case 3:
                    this.colorHex = "EECEB3";
                    break;
                case 4:
                    this.colorHex = "E1B899";
                    break;
                case 5:
                    this.colorHex = "E5C298";
                    break;
                case 6:
                    this.colorHex = "FFDCB2";
                    break;
                case 7:
                    this.colorHex = "E5B887";
                    break;
                case 8:
                    this.colorHex = "E5A073";
                    break;
                case 9:
                    this.colorHex = "E79E6D";
                    break;
                case 10:
                    this.colorHex = "DB9065";
                    break;
                case 11:
                    this.colorHex = "CE967C";
                    break;
                case 12:
                    this.colorHex = "C67856";
                    break;
                case 13:
                    this.colorHex = "BA6C49";
                    break;
                case 14:
                    this.colorHex = "A57257";
                    break;
                case 15:
                    this.colorHex = "F0C8C9";
                    break;
                case 16:
                    this.colorHex = "DDA8A0";
                    break;
                case 17:
                    this.colorHex = "B97C6D";
                    break;
                case 18:
                    this.colorHex = "A8756C";
                    break;
                case 19:
                    this.colorHex = "AD6452";
                    break;
                case 20:
                    this.colorHex = "5C3836";
                    break;
                case 21:
                    this.colorHex = "CB8442";
                    break;
                case 22:
                    this.colorHex = "BD723C";
                    break;
                case 23:
                    this.colorHex = "704139";
                    break;
                case 24:
                    this.colorHex = "A3866A";
                    break;
                case 25:
                    this.colorHex = "E1BFBF";
                    break;
                case 26:
                    this.colorHex = "FCDDF2";
                    break;
                case 27:
                    this.colorHex = "FFE0BD";
                    break;
                case 28:
                    this.colorHex = "EAC086";
                    break;
                case 29:
                    this.colorHex = "E0AB8B";
                    break;
                case 30:
                    this.colorHex = "FFE39F";
                    break;
                case 31:
                    this.colorHex = "8D5524";
                    break;
                case 32:
                    this.colorHex = "efe0ce";
                    break;
                case 33:
                    this.colorHex = "FFE6DE";
                    break;
                case 34:
                    this.colorHex = "BDBDBD";
                    break;
                case 35:
                    this.colorHex = "FEB6B7";
                    break;
                case 36:
                    this.colorHex = "FCCABF";
                    break;
                case 37:
                    this.colorHex = "FAFAFA";
                    break;
            }
            this.skinColors.add(this.colorHex);
        }
        // The working area is the display width by the display height minus 145 density-scaled
        // pixels; on a 1080x1920 display with density 2.0 that is 1080x1630.
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        this.screenWidth = displayMetrics.widthPixels;
        this.screenHeight = displayMetrics.heightPixels;
        float density = getResources().getDisplayMetrics().density;
        getResources().getDimension(R.dimen.layout_height);
        getResources().getDimension(R.dimen.layout_height);
        this.screenHeight = (int) (this.screenHeight - density * 145.0f);
        // The category extra is only stored here. The image_Uri extra carries a directory path,
        // and temp_img.png inside that directory is the image to edit.
        this.category = getIntent().getStringExtra("category");
        String imageDir = getIntent().getStringExtra("image_Uri");
        Uri.parse(imageDir);
        File file = new File(imageDir, "temp_img.png");
        // Glide decodes the file in the background, resizing it against the working-area size, and
        // delivers the bitmap to an ImageSelectionLoadCallback built with this activity.
        Glide.with(this).asBitmap()
                .load(file.getAbsolutePath()).apply(new RequestOptions().override(this.screenWidth, this.screenHeight))
                .into(new ImageSelectionLoadCallback(this));
    }

    /**
     * Releases what the screen held: recycles each bitmap field, empties the lists, nulls the view
     * and state fields, clears main_rel, deletes a Temp folder under external storage and the app
     * cache directory, and asks for garbage collection, with super.onDestroy called last.
     */
    @Override
    public final void onDestroy() {
        // A recycled bitmap cannot be drawn again, so each recycled field is also set to null.
        if (this.savedBitmap != null) {
            this.savedBitmap.recycle();
            this.savedBitmap = null;
        }
        if (this.mergedBitmap != null) {
            this.mergedBitmap.recycle();
            this.mergedBitmap = null;
        }
        if (this.sourceBitmap != null) {
            this.sourceBitmap.recycle();
            this.sourceBitmap = null;
        }
        if (this.thumbnailList.size() != 0) {
            this.thumbnailList.clear();
        }
        if (this.skinColors.size() != 0) {
            this.skinColors.clear();
        }
        if (this.overlayBitmap != null) {
            this.overlayBitmap.recycle();
            this.overlayBitmap = null;
        }
        // originalOverlay and adjustSource may refer to the same bitmap, since onActivityResult
        // assigns one object to both fields.
        if (this.originalOverlay != null) {
            this.originalOverlay.recycle();
            this.originalOverlay = null;
        }
        if (this.adjustSource != null) {
            this.adjustSource.recycle();
            this.adjustSource = null;
        }
        this.flipState = false;
        this.bicepsSelected = false;
        this.absSelected = false;
        this.abs1Selected = false;
        this.chestSelected = false;
        this.brightnessDragged = false;
        this.contrastDragged = false;
        this.saturationDragged = false;
        this.progressDialog = null;
        this.overlayWidth = 0;
        this.overlayHeight = 0;
        this.screenWidth = 0;
        this.screenHeight = 0;
        this.itemCount = 0;
        this.overlayAlpha = 0;
        this.scaleDetector = null;
        this.savedMatrix = null;
        this.overlayMatrix = null;
        this.scale = 0;
        this.rotation = 0;
        this.centerX = 0;
        this.centerY = 0;
        this.contrastPercent = 0;
        this.brightnessOffset = 0;
        this.zoomDetector = null;
        this.twoFingerDetector = null;
        this.rotationDetector = null;
        this.backButton = null;
        this.saveButton = null;
        this.flipButton = null;
        this.colorsButton = null;
        this.adjustButton = null;
        this.bicepsButton = null;
        this.bodyBuilderButton = null;
        this.bodyBuilderButton1 = null;
        this.chestButton = null;
        this.cancelButton = null;
        this.doneButton = null;
        this.eraseButton = null;
        this.bottomImage = null;
        this.topImage = null;
        this.skinColorScroll = null;
        this.skinColorLayout = null;
        this.relColors = null;
        this.topLinear = null;
        this.rootRelative = null;
        this.relGrid = null;
        this.l1Layout = null;
        this.exitLayout = null;
        this.categoryRecycler = null;
        this.opacitySeek = null;
        this.saturationSeek = null;
        this.brightSeek = null;
        this.contrastSeek = null;
        this.catLinear = null;
        this.bottomLinear = null;
        this.flipText = null;
        this.colorsText = null;
        this.adjustText = null;
        this.backText = null;
        this.saveText = null;
        this.bicepsText = null;
        this.bodyBuilderText = null;
        this.bodyBuilderText1 = null;
        this.chestText = null;
        this.eraseText = null;
        this.selectedCategory = null;
        this.colorHex = null;
        this.category = null;
        ArrayList arrayList = this.skinColors;
        if (arrayList != null) {
            arrayList.clear();
            this.skinColors = null;
        }
        this.yesButton = null;
        this.noButton = null;
        this.handler = null;
        this.itemPrefix = null;
        ArrayList arrayList2 = this.thumbnailList;
        if (arrayList2 != null) {
            arrayList2.clear();
            this.thumbnailList = null;
        }
        this.imageButtons = null;
        this.colorsLinear = null;
        this.slideUp = null;
        this.slideDown = null;
        ((RelativeLayout) findViewById(R.id.main_rel)).removeAllViews();
        // Files directly inside Temp are deleted first, because delete() only removes a directory
        // once it is empty.
        File file = new File(Environment.getExternalStorageDirectory() + "/Temp");
        if (file.isDirectory()) {
            for (String name : file.list()) {
                new File(file, name).delete();
            }
        }
        file.delete();
        // A second pass over the same Temp path hands any remaining entries to
        // MainActivity.deleteRecursively and then removes the folder.
        File file3 = new File(Environment.getExternalStorageDirectory(), "Temp");
        if (file3.exists() && file3.isDirectory()) {
            File[] listFiles = file3.listFiles();
            int length = listFiles.length;
            for (int i = 0; i < length; i++) {
                MainActivity.deleteRecursively(listFiles[i]);
            }
        }
        file3.delete();
        // These finalization and collection calls are requests to the runtime, with no guarantee
        // of when or whether they run.
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
        // Any failure while clearing the cache directory is ignored so that super.onDestroy is
        // still reached.
        try {
            deleteRecursive(getCacheDir());
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    /**
     * Shows count thumbnails named with namePrefix in a two-column grid, giving the recycler a new
     * GridLayoutManager and ThumbnailAdapter on every call. categoryRecycler must already be
     * assigned, as onClickCat does before calling this.
     */
    public final void loadCategoryGrid(int count, String namePrefix) {
        getApplicationContext();
        this.categoryRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        this.categoryRecycler.setAdapter(new ThumbnailAdapter(this, namePrefix, count, 3));
    }

    /**
     * Resets the pose to scale 0.7 with no rotation and places the scaled overlay centred on its
     * own unscaled centre. For a 600x800 overlay, centerX is 300 and newX = 300 - 600 * 0.7 / 2 =
     * 90, while newY = 400 - 280 = 120. overlayBitmap must be set before this runs.
     */
    public final void initImageMatrix() {
        this.overlayMatrix = new Matrix();
        this.scale = 0.7f;
        this.rotation = 0;
        this.centerX = 0;
        this.centerY = 0;
        this.overlayWidth = this.overlayBitmap.getWidth();
        int height = this.overlayBitmap.getHeight();
        this.overlayHeight = height;
        int width = this.overlayWidth;
        this.centerX = width / 2.0f;
        this.centerY = height / 2.0f;
        float scale = this.scale;
        this.overlayMatrix.postScale(scale, scale);
        float newX = this.centerX - width * scale / 2.0f;
        float newY = this.centerY - height * scale / 2.0f;
        System.out.println(" newX " + newX + " newY " + newY);
        // At scale 0.7, newX works out to 0.15 times the width and is never negative, so this
        // fallback fires only for an overlay more than about 6.7 screen widths wide; the top-left
        // then goes to the working area's centre, and the centre fields are set to the same point.
        if (newX < 0.0f || newX > this.screenWidth) {
            newX = this.screenWidth / 2.0f;
            newY = this.screenHeight / 2.0f;
            this.centerX = newX;
            this.centerY = newY;
        }
        this.overlayMatrix.postTranslate(newX, newY);
        this.topImage.setImageMatrix(this.overlayMatrix);
    }

    /**
     * Tints the overlay with the fixed colour of the tapped swatch, blended with MULTIPLY. A view
     * id outside the list returns without changing the tint, and this path leaves
     * selectedColorIndex as it is.
     */
    public void ApplyColors(View view) {
        ImageView imageView;
        String color;
        switch (view.getId()) {
            case R.id.color1:
                imageView = this.topImage;
                color = "#FF8000";
                break;
            case R.id.color10:
                imageView = this.topImage;
                color = "#EEE9E9";
                break;
            case R.id.color11:
                imageView = this.topImage;
                color = "#91553D";
                break;
            case R.id.color12:
                imageView = this.topImage;
                color = "#EEE0E5";
                break;
            case R.id.color13:
                imageView = this.topImage;
                color = "#FF4040";
                break;
            case R.id.color14:
                imageView = this.topImage;
                color = "#D02090";
                break;
            case R.id.color15:
                imageView = this.topImage;
                color = "#8E8E38";
                break;
            case R.id.color16:
                imageView = this.topImage;
                color = "#71635A";
                break;
            case R.id.color17:
                imageView = this.topImage;
                color = "#D8BFD8";
                break;
            case R.id.color18:
                imageView = this.topImage;
                color = "#71C671";
                break;
            case R.id.color19:
                imageView = this.topImage;
                color = "#977961";
                break;
            case R.id.color2:
                imageView = this.topImage;
                color = "#F0E68C";
                break;
            case R.id.color20:
                imageView = this.topImage;
                color = "#7D9EC0";
                break;
            case R.id.color21:
                imageView = this.topImage;
                color = "#AB82FF";
                break;
            case R.id.color22:
                imageView = this.topImage;
                color = "#FFB90F";
                break;
            case R.id.color23:
                imageView = this.topImage;
                color = "#FFF5E1";
                break;
            case R.id.color24:
                imageView = this.topImage;
                color = "#4876FF";
                break;
            case R.id.color25:
                imageView = this.topImage;
                color = "#FFA07A";
                break;
            case R.id.color26:
                imageView = this.topImage;
                color = "#BCD2EE";
                break;
            case R.id.color27:
                imageView = this.topImage;
                color = "#7171C6";
                break;
            case R.id.color28:
                imageView = this.topImage;
                color = "#C1FFC1";
                break;
            case R.id.color29:
                imageView = this.topImage;
                color = "#B7A69E";
                break;
            case R.id.color3:
                imageView = this.topImage;
                color = "#00EEEE";
                break;
            case R.id.color30:
                imageView = this.topImage;
                color = "#BCEE68";
                break;
            case R.id.color4:
                imageView = this.topImage;
                color = "#FF83FA";
                break;
            case R.id.color5:
                imageView = this.topImage;
                color = "#E6CEA8";
                break;
            case R.id.color6:
                imageView = this.topImage;
                color = "#A56B46";
                break;
            case R.id.color7:
                imageView = this.topImage;
                color = "#B55239";
                break;
            case R.id.color8:
                imageView = this.topImage;
                color = "#FFAEB9";
                break;
            case R.id.color9:
                imageView = this.topImage;
                color = "#8D4A43";
                break;
            default:
                return;
        }
        imageView.setColorFilter(Color.parseColor(color), PorterDuff.Mode.MULTIPLY);
    }

    /**
     * Animates the view's background from white through the highlight colour to transparent over
     * half a second, leaving it transparent at the end.
     */
    @SuppressLint({"WrongConstant"})
    public void blinkAnimation(View view) {
        // The background goes from white through the highlight colour to transparent.
        // ArgbEvaluator is needed so that each channel is interpolated separately instead of the
        // whole int.
        ObjectAnimator animator = ObjectAnimator.ofInt(view, "backgroundColor", new int[]{Color.WHITE, Color.parseColor("#03A9F4"), Color.TRANSPARENT});
        animator.setDuration(500);
        animator.setEvaluator(new ArgbEvaluator());
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.start();
    }

    /**
     * Handles only request code 10 with RESULT_OK: the newuri extra names a directory whose
     * temp_img.png becomes the new overlay. The overlay is fitted to the working area, its pose
     * reset around its own centre, and the stored brightness, contrast, saturation, skin tint and
     * alpha are applied again.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10 && resultCode == RESULT_OK) {
            String imageDir = data.getStringExtra("newuri");
            Uri.parse(imageDir);
            try {
                File file = new File(imageDir, "temp_img.png");
                FileInputStream stream = new FileInputStream(file);
                this.overlayBitmap = BitmapFactory.decodeStream(stream);
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            Bitmap bitmap = scaleToFit(this.overlayBitmap, this.screenWidth, this.screenHeight);
            // All three fields now point at one bitmap; overlayBitmap is replaced by an adjusted
            // copy further down, while originalOverlay and adjustSource keep this fitted original.
            this.overlayBitmap = bitmap;
            this.originalOverlay = bitmap;
            this.adjustSource = bitmap;
            this.overlayWidth = bitmap.getWidth();
            int height = this.overlayHeight = this.overlayBitmap.getHeight();
            // The erased overlay is a capture of the whole top view, already placed, so it starts
            // again unscaled, unrotated and centred on that view.
            this.scale = 1.0f;
            this.rotation = 0.0f;
            this.centerX = this.overlayWidth / 2.0f;
            this.centerY = height / 2.0f;
            // At scale 1, a 720x960 overlay gives half sizes of 360 and 480 and a centre of (360,
            // 480), so the translation is (0, 0) and the overlay sits at the view's top-left.
            float halfWidth = this.overlayWidth * this.scale / 2.0f;
            float halfHeight = height * this.scale / 2.0f;
            // The matrix is rebuilt from the stored scale, rotation and centre, as the touch
            // handler does.
            this.overlayMatrix.reset();
            this.overlayMatrix.postScale(this.scale, this.scale);
            this.overlayMatrix.postRotate(this.rotation, halfWidth, halfHeight);
            this.overlayMatrix.postTranslate(this.centerX - halfWidth, this.centerY - halfHeight);
            this.topImage.setImageMatrix(this.overlayMatrix);
            this.topImage.setImageBitmap(this.overlayBitmap);
            // The seek bars are set to the old_ values, and the adjustments below read their
            // positions back from the bars.
            this.brightSeek.setProgress(this.old_brightness);
            this.saturationSeek.setProgress(this.old_saturation);
            this.contrastSeek.setProgress(this.old_contrast);
            // Adjustments start from a mutable copy of adjustSource rather than from earlier
            // results, so they never stack.
            Bitmap source = this.adjustSource;
            this.overlayBitmap = source.copy(source.getConfig(), true);
            // Integer division applies: a progress of 50 gives 50 / 2 + 75 = 100, a factor of 1.0,
            // while 0 gives 0.75 and 100 would give 1.25.
            float contrast = this.contrastSeek.getProgress() / 2 + 75;
            // Brightness goes first as a pure offset of progress / 2 (25 gives 12.5), then
            // contrast with an offset of 1; each pass produces a new bitmap.
            this.overlayBitmap = applyBrightnessContrast(this.overlayBitmap, 1.0f, this.brightSeek.getProgress() / 2.0f);
            this.overlayBitmap = applyBrightnessContrast(this.overlayBitmap, contrast / 100.0f, 1.0f);
            // Saturation is applied last and its result goes straight to the view, so
            // overlayBitmap holds the brightness and contrast result without the saturation step.
            this.topImage.setImageBitmap(applySaturation(this.saturationSeek.getProgress() / 256.0f, this.overlayBitmap));
            // Index 1 means no tint; any other index n uses skinColors entry n - 1 with #
            // prepended, blended with colorMode, so 3 picks the third entry.
            if (this.selectedColorIndex == 1) {
                this.topImage.setColorFilter(null);
            } else {
                this.topImage.setColorFilter(Color.parseColor("#" + this.skinColors.get(this.selectedColorIndex - 1)), this.colorMode);
            }
            // Alpha is set again so the overlay keeps its stored opacity, which is 255 unless it
            // was changed.
            this.topImage.setImageAlpha(this.overlayAlpha);
        }
    }

    /**
     * Back first closes an open category grid and restores the tab colours; with no grid showing
     * it reveals the exit layout, and super is never called, so the activity is not finished from
     * here.
     */
    @Override
    public final void onBackPressed() {
        System.out.println("WEERTETgrtgrwyh3wyh");
        if (this.relGrid.getVisibility() == View.VISIBLE) {
            this.relGrid.setVisibility(View.INVISIBLE);
            resetTabColors();
            return;
        }
        this.exitLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onRestart() {
        super.onRestart();
    }

    /**
     * Re-enables the save button that saveImage disables, so another save can start once this
     * screen is resumed.
     */
    @Override
    public final void onResume() {
        this.saveButton.setClickable(true);
        super.onResume();
    }

    /**
     * Touches not taken by child views go to scaleDetector, which must already be assigned;
     * returning true claims the whole gesture for this activity.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        this.scaleDetector.onTouchEvent(motionEvent);
        return true;
    }

    /**
     * Starts a save. The button is disabled against repeat taps until onResume, a progress dialog
     * is shown, the toolbar tints are reset and the save button highlighted. The root layout is
     * then captured into savedBitmap on the UI thread, so savedBitmap is set before the thread
     * running ImageSelectionRunnable with argument 1 starts.
     */
    public void saveImage(View view) {
        this.saveButton.setClickable(false);
        this.progressDialog = new ProgressDialog(this, R.style.MyAlertDialogStyle);
        this.progressDialog.setTitle("Please Wait");
        this.progressDialog.setMessage("Image is Processing");
        this.progressDialog.show();
        updateFlipButton();
        this.saveButton.setColorFilter(Color.parseColor("#03A9F4"));
        this.saveText.setTextColor(Color.parseColor("#03A9F4"));
        this.savedBitmap = captureRootLayout();
        new Thread(new ImageSelectionRunnable(this, 1)).start();
    }
}
