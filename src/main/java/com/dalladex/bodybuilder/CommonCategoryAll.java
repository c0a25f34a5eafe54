/*
 * Runs a full-screen photo editor screen. onCreate reads temp_img.png from the directory named by
 * the "commonCat" intent extra and scales it to fit the screen minus a bottom band. It sizes the
 * frame and sticker views to that bitmap and wires click listeners, the colour palette and the
 * gesture detectors. Most public fields are shared state that the listener classes, each built
 * with this activity, can read and write. Touches on topImageView go through four detectors, and
 * then onTouch rebuilds mMatrix from mScale, mAngle and mFocusX/mFocusY. saveImage captures the
 * root layout and starts a SaveTempImageRunnable thread; onDestroy recycles the bitmaps, clears
 * the shared state and deletes temporary files.
 */
package com.dalladex.bodybuilder;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.bodybuilder.ui.CategoryResetListener;
import app.bodybuilder.ui.CategoryScaleListener;
import app.bodybuilder.ui.TextCategoryClickListener;
import app.bodybuilder.ui.ColourCategoryClickListener;
import app.bodybuilder.ui.TwoFingerRotateDetector;
import app.bodybuilder.ui.OtherCategoryClickListener;
import app.bodybuilder.ui.DeferredAction;
import app.bodybuilder.ui.FlipImageClickListener;
import app.bodybuilder.ui.ResetEditClickListener;
import app.bodybuilder.ui.ResetImageClickListener2;
import app.bodybuilder.ui.ColorPanelClickListener;
import app.bodybuilder.ui.ShowPanelClickListener;
import app.bodybuilder.ui.CommonCategoryResetListener;
import app.bodybuilder.ui.SaveTempImageRunnable;
import app.bodybuilder.ui.CommonCategoryHideListener;
import app.bodybuilder.ui.CommonCategoryFinishListener;
import app.bodybuilder.ui.CommonCategoryClearListener;
import app.bodybuilder.ui.ScrollAction;
import app.bodybuilder.ui.HairCategoryClick;
import app.bodybuilder.ui.RotateAction;
import app.bodybuilder.ui.GlassesCategoryClick;
import app.bodybuilder.ui.ShoveAction;
import app.bodybuilder.ui.MustacheCategoryClick;
import app.bodybuilder.ui.EarringCategoryClick;
import app.bodybuilder.ui.TwoFingerGestureDetector;
import app.bodybuilder.ui.TattooToggleClick;
import app.bodybuilder.ui.BodyBuilderApp;
import app.bodybuilder.ui.ThumbnailAdapter;
import app.bodybuilder.ui.MenTattooClickListener;
import app.bodybuilder.ui.RotationDetector;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.ads.nativead.NativeAd;

import uihelpers.AppPreferences;
import util.ColorUtil;

import app.binding.EditorPanelBinding;

import adloader.AdLoader;

import app.eraser.ProgressListener;

import base.EditorHost;

import ads.AdState;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Full-screen editor that shows one photo on photoImage, lets the user scale, rotate and move it
 * with gestures, tint stickerImage from a fixed palette, and save a capture of the root layout.
 */
public class CommonCategoryAll extends EditorHost implements View.OnTouchListener {
    /**
     * Generated binding for activity_common_category, assigned in onCreate. Every view access in
     * this class other than the findViewById calls goes through it, so nothing may touch it before
     * onCreate has run.
     */
    public EditorPanelBinding binding;
    /**
     * Holds the decoded photo. onCreate replaces it with a copy scaled to fit the screen, and
     * setupImageTransform and the frame sizing read their dimensions from that fitted copy. It is
     * recycled and cleared in onDestroy.
     */
    public Bitmap photoBitmap = null;
    /**
     * editMode and colorMode control what onTouch does with relStickers and whether ApplyColors
     * acts at all. onBackPressed sets both back to false when it closes the sticker panel, and
     * onDestroy clears them again.
     */
    public Boolean stickerUnflipped = true, editMode = false, colorMode = false;
    /**
     * Replaced with a new ThumbnailAdapter on every loadCategory call, so the recycler always
     * shows the most recently requested category.
     */
    public ThumbnailAdapter categoryAdapter;
    public ProgressDialog progressDialog = null;
    /**
     * mDisplayWidth and mDisplayHeight hold the area the photo must fit into, and mDisplayHeight
     * is reduced in onCreate. imgWidth and imgHeight hold the fitted bitmap's size, which onTouch
     * uses to find the image centre. onDestroy sets all of these to zero.
     */
    public int mAlpha = 255, mAlpha2 = 255, mDisplayWidth = 0, mDisplayHeight = 0, imgHeight = 0, imgWidth = 0;
    /**
     * Receives only the activity-level events passed on by onTouchEvent. Touches on topImageView
     * go to the separate detector field instead.
     */
    public ScaleGestureDetector mScaleDetector = null;

    // Matrix for touch image
    public Matrix originalMatrix = null, mMatrix = new Matrix();
    /**
     * mScale starts at 0.4, so the image first appears at 40% of the fitted bitmap's size; for
     * example, a 1080x810 bitmap is drawn at 432x324. mMinimumScale is the threshold that
     * setupImageTransform compares mScale against. mFocusX and mFocusY are where the image centre
     * is placed.
     */
    public float mScale = 0.4f, mAngle = 0f, mMinimumScale = 0.1f, mFocusX = 0.f, mFocusY = 0.f;
    /**
     * detector and the three fields below it are created in setupImageTransform. onTouch calls all
     * four without checking for null, so setupImageTransform must run before topImageView can
     * receive a touch.
     */
    public ScaleGestureDetector detector = null;
    public RotationDetector rotationDetector = null;
    public TwoFingerGestureDetector moveDetector = null;
    public TwoFingerRotateDetector shoveDetector = null;
    /**
     * Both animations are loaded in onCreate. hideAnimation is played on relStickers when the back
     * button closes it.
     */
    public Animation showAnimation = null, hideAnimation = null;
    /**
     * The palette swatch that currently has the bg highlight. It starts at color0 in onCreate;
     * ApplyColors and onBackPressed clear its background before pointing it at the newly
     * highlighted swatch.
     */
    public ImageButton selectedColorButton = null;
    public Drawable itemDrawable = null;
    /**
     * savedBitmap receives the capture made by saveImage. Both bitmaps are recycled in onDestroy
     * if they are set.
     */
    public Bitmap screenshotBitmap = null, savedBitmap = null;

    /**
     * category is copied from the "category" intent extra in onCreate.
     */
    public String categoryKey = null, category = null;
    /**
     * Found by id in onCreate and made visible only when AdLoader.loadedAd is already present.
     */
    public RelativeLayout adContainer;

    public String itemPrefix = null;
    /**
     * Created with the no-argument constructor while the activity is constructed, so it posts to
     * the looper of the thread that built the activity. onCreate uses it for a 2500 ms delayed
     * post, and onDestroy sets it to null.
     */
    public Handler handler = new Handler();

    /**
     * Returns the toolbar to its idle look: flip and colour buttons get their default icons, and
     * the save, reset and colour controls plus their labels are tinted with ui_text_color.
     * flipText is set straight to black instead of being tinted. saveImage calls this first and
     * then highlights save, so the highlight survives.
     */
    public final void resetToolbar() {
        binding.flipButton.setImageResource(R.drawable.flip_1);
        binding.colorButton.setImageResource(R.drawable.colour);
        ColorUtil.tint(CommonCategoryAll.this, R.color.ui_text_color, binding.saveButton);
        ColorUtil.tint(CommonCategoryAll.this, R.color.ui_text_color, binding.resetButton);
        binding.flipText.setTextColor(Color.BLACK);
        ColorUtil.tint(CommonCategoryAll.this, R.color.ui_text_color, binding.colorText);
        ColorUtil.tint(CommonCategoryAll.this, R.color.ui_text_color, binding.resetText);
        ColorUtil.tint(CommonCategoryAll.this, R.color.ui_text_color, binding.saveText);
    }

    public final void loadCategory(int type, String catName) {
        // Cleared before the new adapter is attached, so the flag is false from the moment a
        // category switch begins.
        categoryLoaded = false;
        categoryAdapter = new ThumbnailAdapter(CommonCategoryAll.this, catName, type, 1);
        // A horizontal, non-reversed LinearLayoutManager turns the sticker thumbnails into a
        // single sideways-scrolling row.
        binding.stickersRecycler.setLayoutManager(new LinearLayoutManager(CommonCategoryAll.this, LinearLayoutManager.HORIZONTAL, false));
        binding.stickersRecycler.setAdapter(categoryAdapter);
    }

    /**
     * Deletes a file, or a directory tree depth-first, and returns whether the top-level delete
     * succeeded. null, and a path that is neither a file nor a directory (for example one that
     * does not exist), both return false. Removal stops at the first child that fails, so the
     * siblings after it and the parent directory are left in place. Example: for dir/{a.txt,
     * sub/b.txt}, it deletes a.txt, then b.txt, then sub, then dir, in whatever order list()
     * returns the children.
     */
    public final boolean deleteRecursive(File file) {
        boolean res = true;

        if (file == null)
            return false;

        if (file.isDirectory()) {
            String[] children = file.list();

            for (int i = 0; i < children.length; i++) {
                // Each child's result overwrites res, so res only ever reflects the most recent
                // child before the early return.
                res = deleteRecursive(new File(file, children[i]));

                if (!res)
                    return res;
            }

            // A directory can be removed only once it is empty, which is why it is deleted after
            // its children.
            return file.delete();
        }
        else if (file.isFile())
            return file.delete();

        return false;
    }

    /**
     * loadCategory sets this to false whenever it attaches a new adapter.
     */
    public boolean categoryLoaded = false;

    /**
     * Returns a new ARGB_8888 bitmap of rootRelative drawn as it currently looks. saveImage keeps
     * the result in savedBitmap, which onDestroy recycles.
     */
    public final Bitmap captureScreen() {
        View view = findViewById(R.id.rootRelative);
        view.setDrawingCacheEnabled(true);

        Bitmap cacheCopy = view.getDrawingCache();
        // The cache bitmap belongs to the view and is released when caching is turned off, so it
        // is copied first. The copy is used only to take the width and height for the output
        // bitmap.
        cacheCopy = Bitmap.createBitmap(cacheCopy);

        view.setDrawingCacheEnabled(false);
        Bitmap bitmap = Bitmap.createBitmap(cacheCopy.getWidth(),
                cacheCopy.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The view draws itself fresh onto the new canvas; the pixels of the cached copy are not
        // used.
        view.draw(canvas);
        return bitmap;
    }

    //buttons click
    public void onClickCat(View v) {
    }

    /**
     * Two independent checks. The first chain closes the pro layout or sets the header text.
     * The second chain then closes whichever of stickers, tattoo grid or reset box is open, so
     * one back press can change both.
     */
    @Override
    public final void onBackPressed() {
        // Only one of these two checks runs. The tattoo-panel check just renames the header and
        // leaves the panel visible.
        if (binding.proLayout.getVisibility() == View.VISIBLE) {
            binding.proLayout.setVisibility(View.GONE);
        } else if (binding.tattooPanel.getVisibility() == View.VISIBLE) {
            binding.headerText.setText("Tattoos");
        }

        // Closing the sticker panel undoes all edit state. The sticker image becomes transparent,
        // the category row returns, the palette and its header button are hidden, colour mode is
        // switched off and the highlight moves back to color0.
        if (binding.relStickers.getVisibility() == View.VISIBLE) {
            resetToolbar();
            editMode = false;
            binding.stickerImage.setImageResource(R.drawable.transparent);
            binding.categoryLinear.setVisibility(View.VISIBLE);
            binding.colorScroll.setVisibility(View.GONE);
            binding.colorsHeaderButton.setVisibility(View.GONE);
            binding.headerLayout.setVisibility(View.VISIBLE);
            binding.tattooPanel.setVisibility(View.INVISIBLE);
            colorMode = false;
            binding.flipButton.setImageResource(R.drawable.flip);
            // The old swatch's highlight is cleared before selectedColorButton is reassigned.
            // Without that order two swatches would appear selected.
            selectedColorButton.setBackgroundColor(Color.TRANSPARENT);
            selectedColorButton = (ImageButton) findViewById(R.id.color0);
            selectedColorButton.setBackgroundResource(R.drawable.bg);
            // The panel is set to GONE and then hideAnimation is started on it.
            binding.relStickers.setVisibility(View.GONE);
            binding.relStickers.startAnimation(hideAnimation);
            binding.headerText.setText("Edit Image");
        } else if (binding.tattooGridLayout.getVisibility() == View.VISIBLE) {
            binding.tattooGridLayout.setVisibility(View.INVISIBLE);
            // Closing the tattoo grid also returns every category button to its default icon and
            // tint.
            resetCategoryIcons();
        } else if (binding.resetLayout.getVisibility() == View.VISIBLE) {
            binding.resetLayout.setVisibility(View.GONE);
            // Closing the reset box also returns the reset button and label to ui_text_color,
            // undoing any highlight they got when the box was opened.
            ColorUtil.tint(CommonCategoryAll.this, R.color.ui_text_color, binding.resetButton);
            ColorUtil.tint(CommonCategoryAll.this, R.color.ui_text_color, binding.resetText);
        } else {
            // With nothing else open, back shows the exit confirmation and leaves the activity
            // running. The exit buttons' listeners, set at the end of onCreate, handle the choice.
            binding.exitLayout.setVisibility(View.VISIBLE);
        }
    }

    // on activity create
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before any content view is set, so this call has to
        // stay ahead of the DataBindingUtil.setContentView call below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Inflates the layout, sets it as the content view and returns the binding that every
        // later step relies on.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_common_category);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        adContainer = findViewById(R.id.rel_lottie_ad);

        // If the shared preferences have not been set up yet, the whole ad section is skipped for
        // this launch and only new AppPreferences(this) runs.
        SharedPreferences prefs = AppPreferences.preferences;
        if (prefs != null) {
            // Ads are considered only when the stored "consent" flag is true; a missing key counts
            // as false.
            if (prefs.getBoolean("consent", false)) {
                ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                if (cm != null) {
                    // Scans every network reported by getAllNetworkInfo. At the first one in the
                    // CONNECTED state it marks the app online, sets up the ads and breaks, so this
                    // work happens at most once per onCreate.
                    NetworkInfo[] netInfo = cm.getAllNetworkInfo();
                    if (netInfo != null) {
                        for (int i = 0; i < netInfo.length; i++) {
                            if (netInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                                AdState.offline = false;

                                // Load native ad
                                System.out.println("!!!!!!!!!!! ------------------------ ");
                                // A native ad already held in BodyBuilderApp.nativeAd is bound to
                                // a freshly inflated view here. Without one, a new AdLoader is
                                // started with this activity.
                                if (BodyBuilderApp.nativeAd != null) {
                                    try {
                                        FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder2);
                                        // Inflated with no parent. It is attached to the
                                        // placeholder only after every asset view has been filled.
                                        NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.ad_app_install, null);
                                        if (frameLayout != null && adView != null) {
                                            NativeAd ad = BodyBuilderApp.nativeAd;
                                            // Every asset view is registered with the NativeAdView
                                            // before setNativeAd, so the ad SDK knows which child
                                            // shows which asset.
                                            adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
                                            adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
                                            adView.setBodyView(adView.findViewById(R.id.ad_body));
                                            adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
                                            adView.setIconView(adView.findViewById(R.id.ad_app_icon));
                                            adView.setPriceView(adView.findViewById(R.id.ad_price));
                                            adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
                                            adView.setStoreView(adView.findViewById(R.id.ad_store));
                                            adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
                                            ((TextView) adView.getHeadlineView()).setText(ad.getHeadline());
                                            // Assets the ad does not supply are hidden with
                                            // INVISIBLE, which keeps their space in the layout.
                                            // The icon alone uses GONE and gives its space up.
                                            if (ad.getBody() == null) {
                                                adView.getBodyView().setVisibility(View.INVISIBLE);
                                            } else {
                                                adView.getBodyView().setVisibility(View.VISIBLE);
                                                ((TextView) adView.getBodyView()).setText(ad.getBody());
                                            }
                                            if (ad.getCallToAction() == null) {
                                                adView.getCallToActionView().setVisibility(View.INVISIBLE);
                                            } else {
                                                adView.getCallToActionView().setVisibility(View.VISIBLE);
                                                ((Button) adView.getCallToActionView()).setText(ad.getCallToAction());
                                            }
                                            NativeAd.Image icon = ad.getIcon();
                                            if (icon == null) {
                                                adView.getIconView().setVisibility(View.GONE);
                                            } else {
                                                ((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
                                                adView.getIconView().setVisibility(View.VISIBLE);
                                            }
                                            if (ad.getPrice() == null) {
                                                adView.getPriceView().setVisibility(View.INVISIBLE);
                                            } else {
                                                adView.getPriceView().setVisibility(View.VISIBLE);
                                                ((TextView) adView.getPriceView()).setText(ad.getPrice());
                                            }
                                            if (ad.getStore() == null) {
                                                adView.getStoreView().setVisibility(View.INVISIBLE);
                                            } else {
                                                adView.getStoreView().setVisibility(View.VISIBLE);
                                                ((TextView) adView.getStoreView()).setText(ad.getStore());
                                            }
                                            if (ad.getStarRating() == null) {
                                                adView.getStarRatingView().setVisibility(View.INVISIBLE);
                                            } else {
                                                ((RatingBar) adView.getStarRatingView()).setRating(ad.getStarRating().floatValue());
                                                adView.getStarRatingView().setVisibility(View.VISIBLE);
                                            }
                                            if (ad.getAdvertiser() == null) {
                                                adView.getAdvertiserView().setVisibility(View.INVISIBLE);
                                            } else {
                                                ((TextView) adView.getAdvertiserView()).setText(ad.getAdvertiser());
                                                adView.getAdvertiserView().setVisibility(View.VISIBLE);
                                            }
                                            // setNativeAd comes after all asset views are
                                            // registered and filled in.
                                            adView.setNativeAd(ad);
                                            // The placeholder is cleared first, so only one ad
                                            // view is ever inside it.
                                            frameLayout.removeAllViews();
                                            frameLayout.addView(adView);
                                        }
                                    } catch (Exception e) {
                                    }
                                } else {
                                    new AdLoader(CommonCategoryAll.this);
                                }

                                // When AdLoader.loadedAd is already present, the ad container is
                                // shown and a SaveTempImageRunnable with argument 0 is posted to
                                // run after 2500 ms. The ad then gets a DeferredAction callback.
                                // Otherwise an AdLoader is constructed with the extra argument 1.
                                if (AdLoader.loadedAd != null) {
                                    adContainer.setVisibility(View.VISIBLE);

                                    handler.postDelayed(new SaveTempImageRunnable(CommonCategoryAll.this, 0), 2500);

                                    AdLoader.loadedAd.setCallback(new DeferredAction(1, CommonCategoryAll.this));
                                } else {
                                    new AdLoader(CommonCategoryAll.this, 1);
                                }

                                // Ends the network scan after the first connected network, so a
                                // second connected network cannot set up the ads again.
                                break;
                            }
                        }
                    }
                }
            }
        } else {
            // With no preferences yet, constructing AppPreferences with this activity is the only
            // step taken; no ad code runs.
            new AppPreferences(this);
        }

        showAnimation = AnimationUtils.loadAnimation(this, R.anim.bottom_up);
        hideAnimation = AnimationUtils.loadAnimation(this, R.anim.bottom_down);

        // The tattoo panel starts out INVISIBLE, which keeps its space in the layout while hidden.
        binding.tattooPanel.setVisibility(View.INVISIBLE);
        // color0 starts out highlighted, matching a sticker that has no colour filter.
        selectedColorButton = (ImageButton) findViewById(R.id.color0);
        selectedColorButton.setBackgroundResource(R.drawable.bg);

        // Fetch screen height and width, to use as our max size when loading images as this
        // activity runs full screen
        final DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        mDisplayWidth = displayMetrics.widthPixels;
        mDisplayHeight = displayMetrics.heightPixels;
        final float density = getResources().getDisplayMetrics().density;

        // Takes 130 dp, converted to pixels, off the usable height. Example: a 1080x2340 screen
        // with density 3.0 leaves 2340 - 390 = 1950 pixels for the photo.
        mDisplayHeight = (int) (mDisplayHeight - 130f * density);
        category = getIntent().getStringExtra("category");

        String catpath = getIntent().getStringExtra("commonCat");
        Uri.parse(catpath);

        // The photo must be a file named temp_img.png inside the catpath directory. A missing or
        // unreadable file raises an IOException, which is caught and leaves photoBitmap null.
        try {
            FileInputStream stream = new FileInputStream(new File(catpath, "temp_img.png"));
            photoBitmap = BitmapFactory.decodeStream(stream);
            stream.close();
        } catch (IOException erd) {
            erd.printStackTrace();
        }

        // decodeStream also returns null for data it cannot decode, so this check covers both a
        // missing file and a bad image.
        if (photoBitmap == null) {
            // Without its picture the screen cannot open: it says so and closes.
            Toast.makeText(this, "Incompatible image", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // Scales the photo so it fits the display area while keeping its aspect ratio, using the
        // smaller of the two ratios. Example: a 2000x1500 photo on a 1080x1950 area gives ratios
        // 0.54 and 1.3, so 0.54 is used and the result is 1080x810. Smaller photos are scaled up
        // the same way: 500x500 gives min(2.16, 3.9) = 2.16 and becomes 1080x1080.
        try {
            Bitmap mPhotoBitmapStart = photoBitmap;
            int width1 = mDisplayWidth;
            int height1 = mDisplayHeight;

            int widthBitMap = mPhotoBitmapStart.getWidth();
            int heightBitMap = mPhotoBitmapStart.getHeight();

            if (heightBitMap != height1 || widthBitMap != width1) {
                float widthImagePercentage = width1 / (float) widthBitMap;
                float heightImagePercentage = height1 / (float) heightBitMap;
                float ratio;
                if (widthImagePercentage < heightImagePercentage) {
                    ratio = widthImagePercentage;
                } else {
                    ratio = heightImagePercentage;
                }
                // The int casts truncate, so a fitted edge can come out one pixel short of the
                // display edge.
                heightBitMap = (int) (heightBitMap * ratio);
                widthBitMap = (int) (widthBitMap * ratio);
            }

            // createScaledBitmap runs even when no resize was needed, in which case it is called
            // with the photo's own size. If anything in this block throws, photoBitmap keeps its
            // decoded size.
            mPhotoBitmapStart = Bitmap.createScaledBitmap(mPhotoBitmapStart, widthBitMap, heightBitMap, true);
            photoBitmap = mPhotoBitmapStart;
        } catch (Exception e) {
        }

        // The frame and the sticker view get exactly the fitted photo's size, so a sticker drawn
        // over the photo lines up with it pixel for pixel.
        imgWidth = photoBitmap.getWidth();
        imgHeight = photoBitmap.getHeight();
        binding.imageFrame.getLayoutParams().width = imgWidth;
        binding.imageFrame.getLayoutParams().height = imgHeight;

        binding.stickerImage.getLayoutParams().width = imgWidth;
        binding.stickerImage.getLayoutParams().height = imgHeight;

        binding.photoImage.setImageBitmap(photoBitmap);

        originalMatrix = new Matrix();
        // This detector is built with CategoryScaleListener(this, 1) and is fed from onTouchEvent.
        // The detector field created in setupImageTransform uses the one-argument form and is fed
        // from onTouch.
        mScaleDetector = new ScaleGestureDetector(this, new CategoryScaleListener(this, 1));

        //set up x y location of image matrix and add listener
        setupImageTransform(imgWidth, imgHeight);

        binding.colorScroll.setVisibility(View.GONE);
        binding.colorsHeaderButton.setVisibility(View.GONE);

        ColorUtil.tint(CommonCategoryAll.this, R.color.ui_text_color, binding.colorButton);
        ColorUtil.tint(CommonCategoryAll.this, R.color.ui_text_color, binding.hairStyleButton);
        ColorUtil.tint(CommonCategoryAll.this, R.color.ui_text_color, binding.earRingsButton);
        ColorUtil.tint(CommonCategoryAll.this, R.color.ui_text_color, binding.tattoosButton);
        ColorUtil.tint(CommonCategoryAll.this, R.color.ui_text_color, binding.resetButton);
        ColorUtil.tint(CommonCategoryAll.this, R.color.ui_text_color, binding.saveButton);
        ColorUtil.tint(CommonCategoryAll.this, R.color.ui_text_color, binding.glassesButton);
        ColorUtil.tint(CommonCategoryAll.this, R.color.ui_text_color, binding.mustacheButton);

        // Each button's listener is constructed with this activity.
        binding.hairStyleButton.setOnClickListener(new HairCategoryClick(CommonCategoryAll.this));
        binding.glassesButton.setOnClickListener(new GlassesCategoryClick(CommonCategoryAll.this));
        binding.mustacheButton.setOnClickListener(new MustacheCategoryClick(CommonCategoryAll.this));
        binding.earRingsButton.setOnClickListener(new EarringCategoryClick(CommonCategoryAll.this));
        binding.tattoosButton.setOnClickListener(new TattooToggleClick(CommonCategoryAll.this));
        binding.menTattooButton.setOnClickListener(new MenTattooClickListener(CommonCategoryAll.this));
        binding.boyTattooButton.setOnClickListener(new CategoryResetListener(CommonCategoryAll.this));
        binding.textTattooButton.setOnClickListener(new TextCategoryClickListener(CommonCategoryAll.this));
        binding.colorTattooButton.setOnClickListener(new ColourCategoryClickListener(CommonCategoryAll.this));
        binding.otherTattooButton.setOnClickListener(new OtherCategoryClickListener(CommonCategoryAll.this));
        binding.flipButton.setOnClickListener(new FlipImageClickListener(CommonCategoryAll.this));
        binding.cancelButton.setOnClickListener(new ResetEditClickListener(CommonCategoryAll.this));
        binding.doneButton.setOnClickListener(new ResetImageClickListener2(CommonCategoryAll.this));
        binding.colorButton.setOnClickListener(new ColorPanelClickListener(CommonCategoryAll.this));
        // The opacity slider is handled by a ProgressListener built with this activity and the
        // value 4.
        binding.opacitySeekBar.setOnSeekBarChangeListener(new ProgressListener(CommonCategoryAll.this, 4));

        // Each swatch is tinted with MULTIPLY using the same colour that ApplyColors later applies
        // to stickerImage for that id. Changing a colour here means changing the matching case
        // there. color0 has no filter, matching the case that clears the tint.
        ImageButton color_0 = (ImageButton) findViewById(R.id.color0);
        color_0.setColorFilter(null);

        ImageButton color_1 = (ImageButton) findViewById(R.id.color1);
        color_1.setColorFilter(Color.parseColor("#FF8000"), PorterDuff.Mode.MULTIPLY);

        ImageButton color_2 = (ImageButton) findViewById(R.id.color2);
        color_2.setColorFilter(Color.parseColor("#F0E68C"), PorterDuff.Mode.MULTIPLY);

        ImageButton color_3 = (ImageButton) findViewById(R.id.color3);
        color_3.setColorFilter(Color.parseColor("#00EEEE"), PorterDuff.Mode.MULTIPLY);

        ImageButton color_4 = (ImageButton) findViewById(R.id.color4);
        color_4.setColorFilter(Color.parseColor("#FF83FA"), PorterDuff.Mode.MULTIPLY);

        ImageButton color_5 = (ImageButton) findViewById(R.id.color5);
        color_5.setColorFilter(Color.parseColor("#E6CEA8"), PorterDuff.Mode.MULTIPLY);

        ImageButton color_6 = (ImageButton) findViewById(R.id.color6);
        color_6.setColorFilter(Color.parseColor("#A56B46"), PorterDuff.Mode.MULTIPLY);

        ImageButton color_7 = (ImageButton) findViewById(R.id.color7);
        color_7.setColorFilter(Color.parseColor("#B55239"), PorterDuff.Mode.MULTIPLY);

        ImageButton color_8 = (ImageButton) findViewById(R.id.color8);
        color_8.setColorFilter(Color.parseColor("#FFAEB9"), PorterDuff.Mode.MULTIPLY);

        ImageButton color_9 = (ImageButton) findViewById(R.id.color9);
        color_9.setColorFilter(Color.parseColor("#8D4A43"), PorterDuff.Mode.MULTIPLY);

//10-20

        ImageButton color_10 = (ImageButton) findViewById(R.id.color10);
        color_10.setColorFilter(Color.parseColor("#EEE9E9"), PorterDuff.Mode.MULTIPLY);

        ImageButton color_11 = (ImageButton) findViewById(R.id.color11);
        color_11.setColorFilter(Color.parseColor("#91553D"), PorterDuff.Mode.MULTIPLY);

        ImageButton color_12 = (ImageButton) findViewById(R.id.color12);
        color_12.setColorFilter(Color.parseColor("#EEE0E5"), PorterDuff.Mode.MULTIPLY);

        ImageButton color_13 = (ImageButton) findViewById(R.id.color13);
        color_13.setColorFilter(Color.parseColor("#FF4040"), PorterDuff.Mode.MULTIPLY);

        ImageButton color_14 = (ImageButton) findViewById(R.id.color14);
        color_14.setColorFilter(Color.parseColor("#D02090"), PorterDuff.Mode.MULTIPLY);

        ImageButton color_15 = (ImageButton) findViewById(R.id.color15);
        color_15.setColorFilter(Color.parseColor("#8E8E38"), PorterDuff.Mode.MULTIPLY);

        ImageButton color_16 = (ImageButton) findViewById(R.id.color16);
        color_16.setColorFilter(Color.parseColor("#71635A"), PorterDuff.Mode.MULTIPLY);

        ImageButton color_17 = (ImageButton) findViewById(R.id.color17);
        color_17.setColorFilter(Color.parseColor("#D8BFD8"), PorterDuff.Mode.MULTIPLY);

        ImageButton color_18 = (ImageButton) findViewById(R.id.color18);
        color_18.setColorFilter(Color.parseColor("#71C671"), PorterDuff.Mode.MULTIPLY);

        ImageButton color_19 = (ImageButton) findViewById(R.id.color19);
        color_19.setColorFilter(Color.parseColor("#977961"), PorterDuff.Mode.MULTIPLY);

//20-30
        ImageButton color_20 = (ImageButton) findViewById(R.id.color20);
        color_20.setColorFilter(Color.parseColor("#7D9EC0"), PorterDuff.Mode.MULTIPLY);

        ImageButton color_21 = (ImageButton) findViewById(R.id.color21);
        color_21.setColorFilter(Color.parseColor("#AB82FF"), PorterDuff.Mode.MULTIPLY);

        ImageButton color_22 = (ImageButton) findViewById(R.id.color22);
        color_22.setColorFilter(Color.parseColor("#FFB90F"), PorterDuff.Mode.MULTIPLY);

        ImageButton color_23 = (ImageButton) findViewById(R.id.color23);
        color_23.setColorFilter(Color.parseColor("#FFF5E1"), PorterDuff.Mode.MULTIPLY);

        ImageButton color_24 = (ImageButton) findViewById(R.id.color24);
        color_24.setColorFilter(Color.parseColor("#4876FF"), PorterDuff.Mode.MULTIPLY);

        ImageButton color_25 = (ImageButton) findViewById(R.id.color25);
        color_25.setColorFilter(Color.parseColor("#FFA07A"), PorterDuff.Mode.MULTIPLY);

        ImageButton color_26 = (ImageButton) findViewById(R.id.color26);
        color_26.setColorFilter(Color.parseColor("#BCD2EE"), PorterDuff.Mode.MULTIPLY);

        ImageButton color_27 = (ImageButton) findViewById(R.id.color27);
        color_27.setColorFilter(Color.parseColor("#7171C6"), PorterDuff.Mode.MULTIPLY);

        ImageButton color_28 = (ImageButton) findViewById(R.id.color28);
        color_28.setColorFilter(Color.parseColor("#C1FFC1"), PorterDuff.Mode.MULTIPLY);

        ImageButton color_29 = (ImageButton) findViewById(R.id.color29);
        color_29.setColorFilter(Color.parseColor("#B7A69E"), PorterDuff.Mode.MULTIPLY);

        ImageButton color_30 = (ImageButton) findViewById(R.id.color30);
        color_30.setColorFilter(Color.parseColor("#BCEE68"), PorterDuff.Mode.MULTIPLY);


        // The reset button shows the reset box, whose confirm and cancel buttons are wired next.
        // The exit box's yes and no buttons are wired last; that box is what onBackPressed shows
        // when nothing else is open.
        binding.resetButton.setOnClickListener(new ShowPanelClickListener(CommonCategoryAll.this));
        binding.resetConfirmButton.setOnClickListener(new CommonCategoryResetListener(CommonCategoryAll.this));
        binding.resetCancelButton.setOnClickListener(new CommonCategoryHideListener(CommonCategoryAll.this));
        binding.exitYesButton.setOnClickListener(new CommonCategoryFinishListener(CommonCategoryAll.this));
        binding.exitNoButton.setOnClickListener(new CommonCategoryClearListener(CommonCategoryAll.this));
    }

    /**
     * Places the photo on topImageView. The focus point is set to the centre of the given size,
     * scale is post-multiplied onto mMatrix, and a translation puts the scaled image's centre on
     * that focus. Example: for 1080x810 at mScale 0.4, wid = 216 and hei = 162, the focus is (540,
     * 405) and the image is moved to (324, 243). mMatrix is not reset first, so a second call
     * would compound onto the existing transform.
     */
    public final void setupImageTransform(int width, int height) {
        mFocusX = (float) width / 2f;
        mFocusY = (float) height / 2f;
        System.out.println("##### " + mFocusX + " mFocusY : ++++ " + mFocusY);
        ImageView imageView = findViewById(R.id.topImageView);
        // Touches on topImageView go to onTouch. That is why the four detectors created at the end
        // of this method must exist before the first touch.
        imageView.setOnTouchListener(this);

        imgHeight = photoBitmap.getHeight();
        imgWidth = photoBitmap.getWidth();
        System.out.println("##### " + imgWidth + " mFocusY : ++++ " + imgHeight);

        float wid = (imgWidth * mScale) / 2;
        float hei = (imgHeight * mScale) / 2;

        mMatrix.postScale(mScale, mScale);
        // Only when the starting scale is at or below mMinimumScale, mScale becomes 0.2 and a
        // second postScale is applied. wid and hei were already computed from the earlier value.
        // With the defaults 0.4 and 0.1 this branch does not run.
        if (mScale <= mMinimumScale) {
            mScale = 0.2f;
            mMatrix.postScale(mScale, mScale);
        }

        mMatrix.postTranslate(mFocusX - wid, mFocusY - hei);
        imageView.setImageMatrix(mMatrix);
        System.out.println("MFocus x:" + mFocusX + "MFocus y:" + mFocusY + "Nex x" + (mFocusX - wid) + "New Y:" + (mFocusY - hei));
        // All four detectors take the application context and a listener built with this activity.
        // onTouch feeds every event to all of them before it rebuilds the matrix.
        detector = new ScaleGestureDetector(getApplicationContext(), new CategoryScaleListener(this));
        rotationDetector = new RotationDetector(getApplicationContext(), new RotateAction(this));
        moveDetector = new TwoFingerGestureDetector(getApplicationContext(), new ScrollAction(this));
        shoveDetector = new TwoFingerRotateDetector(getApplicationContext(), new ShoveAction(this));
    }

    /**
     * Returns the five category buttons to their default icons and tints their labels with
     * ui_text_color. onBackPressed calls this when it closes the tattoo grid.
     */
    public final void resetCategoryIcons() {
        binding.hairStyleButton.setImageResource(R.drawable.hair_style);
        ColorUtil.tint(CommonCategoryAll.this, R.color.ui_text_color, binding.hairStyleText);
        binding.glassesButton.setImageResource(R.drawable.sunglasses);
        ColorUtil.tint(CommonCategoryAll.this, R.color.ui_text_color, binding.glassesText);
        binding.mustacheButton.setImageResource(R.drawable.mustache);
        ColorUtil.tint(CommonCategoryAll.this, R.color.ui_text_color, binding.mustacheText);
        binding.earRingsButton.setImageResource(R.drawable.earring);
        ColorUtil.tint(CommonCategoryAll.this, R.color.ui_text_color, binding.earRingsText);
        binding.tattoosButton.setImageResource(R.drawable.tattoo);
        ColorUtil.tint(CommonCategoryAll.this, R.color.ui_text_color, binding.tattoosText);
    }

    /**
     * Click handler for the palette, only active while colorMode is true. Otherwise it shows a
     * toast and changes nothing. Each case tints stickerImage and moves the highlight from the
     * previous swatch to the tapped one. Ids outside the palette are ignored.
     */
    public void ApplyColors(View v) {

        // The swatch highlight moves only on a recognised id. A tap with colorMode off shows a
        // toast and leaves both the sticker and the highlight unchanged.
        if (colorMode) {
            switch (v.getId()) {
                case R.id.color0:
                    // color0 removes the sticker's filter entirely instead of applying a colour.
                    binding.stickerImage.setColorFilter(null);
                    selectedColorButton.setBackgroundColor(Color.TRANSPARENT);
                    selectedColorButton = (ImageButton) findViewById(R.id.color0);
                    selectedColorButton.setBackgroundResource(R.drawable.bg);
                    break;
                case R.id.color1:
                    binding.stickerImage.setColorFilter(Color.parseColor("#FF8000"), PorterDuff.Mode.MULTIPLY);
                    selectedColorButton.setBackgroundColor(Color.TRANSPARENT);
                    selectedColorButton = (ImageButton) findViewById(R.id.color1);
                    selectedColorButton.setBackgroundResource(R.drawable.bg);
                    break;
                case R.id.color2:
                    binding.stickerImage.setColorFilter(Color.parseColor("#F0E68C"), PorterDuff.Mode.MULTIPLY);
                    selectedColorButton.setBackgroundColor(Color.TRANSPARENT);
                    selectedColorButton = (ImageButton) findViewById(R.id.color2);
                    selectedColorButton.setBackgroundResource(R.drawable.bg);
                    break;
                case R.id.color3:
                    binding.stickerImage.setColorFilter(Color.parseColor("#00EEEE"), PorterDuff.Mode.MULTIPLY);
                    selectedColorButton.setBackgroundColor(Color.TRANSPARENT);
                    selectedColorButton = (ImageButton) findViewById(R.id.color3);
                    selectedColorButton.setBackgroundResource(R.drawable.bg);
                    break;
                case R.id.color4:
                    binding.stickerImage.setColorFilter(Color.parseColor("#FF83FA"), PorterDuff.Mode.MULTIPLY);
                    selectedColorButton.setBackgroundColor(Color.TRANSPARENT);
                    selectedColorButton = (ImageButton) findViewById(R.id.color4);
                    selectedColorButton.setBackgroundResource(R.drawable.bg);
                    break;
                case R.id.color5:
                    binding.stickerImage.setColorFilter(Color.parseColor("#E6CEA8"), PorterDuff.Mode.MULTIPLY);
                    selectedColorButton.setBackgroundColor(Color.TRANSPARENT);
                    selectedColorButton = (ImageButton) findViewById(R.id.color5);
                    selectedColorButton.setBackgroundResource(R.drawable.bg);
                    break;
                case R.id.color6:
                    binding.stickerImage.setColorFilter(Color.parseColor("#A56B46"), PorterDuff.Mode.MULTIPLY);
                    selectedColorButton.setBackgroundColor(Color.TRANSPARENT);
                    selectedColorButton = (ImageButton) findViewById(R.id.color6);
                    selectedColorButton.setBackgroundResource(R.drawable.bg);
                    break;
                case R.id.color7:
                    binding.stickerImage.setColorFilter(Color.parseColor("#B55239"), PorterDuff.Mode.MULTIPLY);
                    selectedColorButton.setBackgroundColor(Color.TRANSPARENT);
                    selectedColorButton = (ImageButton) findViewById(R.id.color7);
                    selectedColorButton.setBackgroundResource(R.drawable.bg);
                    break;
                case R.id.color8:
                    binding.stickerImage.setColorFilter(Color.parseColor("#FFAEB9"), PorterDuff.Mode.MULTIPLY);
                    selectedColorButton.setBackgroundColor(Color.TRANSPARENT);
                    selectedColorButton = (ImageButton) findViewById(R.id.color8);
                    selectedColorButton.setBackgroundResource(R.drawable.bg);
                    break;
                case R.id.color9:
                    binding.stickerImage.setColorFilter(Color.parseColor("#8D4A43"), PorterDuff.Mode.MULTIPLY);
                    selectedColorButton.setBackgroundColor(Color.TRANSPARENT);
                    selectedColorButton = (ImageButton) findViewById(R.id.color9);
                    selectedColorButton.setBackgroundResource(R.drawable.bg);
                    break;

// 10 to 20
                case R.id.color10:
                    binding.stickerImage.setColorFilter(Color.parseColor("#EEE9E9"), PorterDuff.Mode.MULTIPLY);
                    selectedColorButton.setBackgroundColor(Color.TRANSPARENT);
                    selectedColorButton = (ImageButton) findViewById(R.id.color10);
                    selectedColorButton.setBackgroundResource(R.drawable.bg);
                    break;
                case R.id.color11:
                    binding.stickerImage.setColorFilter(Color.parseColor("#91553D"), PorterDuff.Mode.MULTIPLY);
                    selectedColorButton.setBackgroundColor(Color.TRANSPARENT);
                    selectedColorButton = (ImageButton) findViewById(R.id.color11);
                    selectedColorButton.setBackgroundResource(R.drawable.bg);
                    break;
                case R.id.color12:
                    binding.stickerImage.setColorFilter(Color.parseColor("#EEE0E5"), PorterDuff.Mode.MULTIPLY);
                    selectedColorButton.setBackgroundColor(Color.TRANSPARENT);
                    selectedColorButton = (ImageButton) findViewById(R.id.color12);
                    selectedColorButton.setBackgroundResource(R.drawable.bg);
                    break;
                case R.id.color13:
                    binding.stickerImage.setColorFilter(Color.parseColor("#FF4040"), PorterDuff.Mode.MULTIPLY);
                    selectedColorButton.setBackgroundColor(Color.TRANSPARENT);
                    selectedColorButton = (ImageButton) findViewById(R.id.color13);
                    selectedColorButton.setBackgroundResource(R.drawable.bg);
                    break;
                case R.id.color14:
                    binding.stickerImage.setColorFilter(Color.parseColor("#D02090"), PorterDuff.Mode.MULTIPLY);
                    selectedColorButton.setBackgroundColor(Color.TRANSPARENT);
                    selectedColorButton = (ImageButton) findViewById(R.id.color14);
                    selectedColorButton.setBackgroundResource(R.drawable.bg);
                    break;
                case R.id.color15:
                    binding.stickerImage.setColorFilter(Color.parseColor("#8E8E38"), PorterDuff.Mode.MULTIPLY);
                    selectedColorButton.setBackgroundColor(Color.TRANSPARENT);
                    selectedColorButton = (ImageButton) findViewById(R.id.color15);
                    selectedColorButton.setBackgroundResource(R.drawable.bg);
                    break;
                case R.id.color16:
                    binding.stickerImage.setColorFilter(Color.parseColor("#71635A"), PorterDuff.Mode.MULTIPLY);
                    selectedColorButton.setBackgroundColor(Color.TRANSPARENT);
                    selectedColorButton = (ImageButton) findViewById(R.id.color16);
                    selectedColorButton.setBackgroundResource(R.drawable.bg);
                    break;
                case R.id.color17:
                    binding.stickerImage.setColorFilter(Color.parseColor("#D8BFD8"), PorterDuff.Mode.MULTIPLY);
                    selectedColorButton.setBackgroundColor(Color.TRANSPARENT);
                    selectedColorButton = (ImageButton) findViewById(R.id.color17);
                    selectedColorButton.setBackgroundResource(R.drawable.bg);
                    break;
                case R.id.color18:
                    binding.stickerImage.setColorFilter(Color.parseColor("#71C671"), PorterDuff.Mode.MULTIPLY);
                    selectedColorButton.setBackgroundColor(Color.TRANSPARENT);
                    selectedColorButton = (ImageButton) findViewById(R.id.color18);
                    selectedColorButton.setBackgroundResource(R.drawable.bg);
                    break;
                case R.id.color19:
                    binding.stickerImage.setColorFilter(Color.parseColor("#977961"), PorterDuff.Mode.MULTIPLY);
                    selectedColorButton.setBackgroundColor(Color.TRANSPARENT);
                    selectedColorButton = (ImageButton) findViewById(R.id.color19);
                    selectedColorButton.setBackgroundResource(R.drawable.bg);
                    break;

// 20 to 30
                case R.id.color20:
                    binding.stickerImage.setColorFilter(Color.parseColor("#7D9EC0"), PorterDuff.Mode.MULTIPLY);
                    selectedColorButton.setBackgroundColor(Color.TRANSPARENT);
                    selectedColorButton = (ImageButton) findViewById(R.id.color20);
                    selectedColorButton.setBackgroundResource(R.drawable.bg);
                    break;
                case R.id.color21:
                    binding.stickerImage.setColorFilter(Color.parseColor("#AB82FF"), PorterDuff.Mode.MULTIPLY);
                    selectedColorButton.setBackgroundColor(Color.TRANSPARENT);
                    selectedColorButton = (ImageButton) findViewById(R.id.color21);
                    selectedColorButton.setBackgroundResource(R.drawable.bg);
                    break;
                case R.id.color22:
                    binding.stickerImage.setColorFilter(Color.parseColor("#FFB90F"), PorterDuff.Mode.MULTIPLY);
                    selectedColorButton.setBackgroundColor(Color.TRANSPARENT);
                    selectedColorButton = (ImageButton) findViewById(R.id.color22);
                    selectedColorButton.setBackgroundResource(R.drawable.bg);
                    break;
                case R.id.color23:
                    binding.stickerImage.setColorFilter(Color.parseColor("#FFF5E1"), PorterDuff.Mode.MULTIPLY);
                    selectedColorButton.setBackgroundColor(Color.TRANSPARENT);
                    selectedColorButton = (ImageButton) findViewById(R.id.color23);
                    selectedColorButton.setBackgroundResource(R.drawable.bg);
                    break;
                case R.id.color24:
                    binding.stickerImage.setColorFilter(Color.parseColor("#4876FF"), PorterDuff.Mode.MULTIPLY);
                    selectedColorButton.setBackgroundColor(Color.TRANSPARENT);
                    selectedColorButton = (ImageButton) findViewById(R.id.color24);
                    selectedColorButton.setBackgroundResource(R.drawable.bg);
                    break;
                case R.id.color25:
                    binding.stickerImage.setColorFilter(Color.parseColor("#FFA07A"), PorterDuff.Mode.MULTIPLY);
                    selectedColorButton.setBackgroundColor(Color.TRANSPARENT);
                    selectedColorButton = (ImageButton) findViewById(R.id.color25);
                    selectedColorButton.setBackgroundResource(R.drawable.bg);
                    break;
                case R.id.color26:
                    binding.stickerImage.setColorFilter(Color.parseColor("#BCD2EE"), PorterDuff.Mode.MULTIPLY);
                    selectedColorButton.setBackgroundColor(Color.TRANSPARENT);
                    selectedColorButton = (ImageButton) findViewById(R.id.color26);
                    selectedColorButton.setBackgroundResource(R.drawable.bg);
                    break;
                case R.id.color27:
                    binding.stickerImage.setColorFilter(Color.parseColor("#7171C6"), PorterDuff.Mode.MULTIPLY);
                    selectedColorButton.setBackgroundColor(Color.TRANSPARENT);
                    selectedColorButton = (ImageButton) findViewById(R.id.color27);
                    selectedColorButton.setBackgroundResource(R.drawable.bg);
                    break;
                case R.id.color28:
                    binding.stickerImage.setColorFilter(Color.parseColor("#C1FFC1"), PorterDuff.Mode.MULTIPLY);
                    selectedColorButton.setBackgroundColor(Color.TRANSPARENT);
                    selectedColorButton = (ImageButton) findViewById(R.id.color28);
                    selectedColorButton.setBackgroundResource(R.drawable.bg);
                    break;
                case R.id.color29:
                    binding.stickerImage.setColorFilter(Color.parseColor("#B7A69E"), PorterDuff.Mode.MULTIPLY);
                    selectedColorButton.setBackgroundColor(Color.TRANSPARENT);
                    selectedColorButton = (ImageButton) findViewById(R.id.color29);
                    selectedColorButton.setBackgroundResource(R.drawable.bg);
                    break;
                case R.id.color30:
                    binding.stickerImage.setColorFilter(Color.parseColor("#BCEE68"), PorterDuff.Mode.MULTIPLY);
                    selectedColorButton.setBackgroundColor(Color.TRANSPARENT);
                    selectedColorButton = (ImageButton) findViewById(R.id.color30);
                    selectedColorButton.setBackgroundResource(R.drawable.bg);
                    break;
                // Ids that are not palette swatches change nothing, not even the highlight.
                default:
                    break;
            }
        } else {
            Toast.makeText(this, "Please Select image", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // Only request code 51 is examined, and only when at least one result came back and the
        // first one was granted.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 51: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Environment.getExternalStorageDirectory().canWrite();
                }
            }
        }
    }

    //----- on resume
    @Override
    public final void onResume() {
        // saveImage disables the save button while a capture is being processed. Returning to this
        // screen makes it tappable again.
        binding.saveButton.setClickable(true);
        super.onResume();
    }

    //-- touch event on custom view
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        System.out.println("!!!!!!!!!!!!!!!!! !  !!!!!!  mAlpha value 2  " + mAlpha2);
        System.out.println("############## ################## # # # ");

        // All four detectors see the event before the matrix is rebuilt, so any change their
        // listeners make to mScale, mAngle or the focus point shows up in this same event.
        detector.onTouchEvent(event);
        rotationDetector.dispatchEvent(event);
        moveDetector.dispatchEvent(event);
        shoveDetector.dispatchEvent(event);

        // wid and hei are half the scaled image's size. They serve as the rotation pivot and as
        // the offset that centres the image on the focus.
        float wid = (imgWidth * mScale) / 2;
        float hei = (imgHeight * mScale) / 2;
        // The matrix is rebuilt from scratch on every event: scale first, then rotate about the
        // scaled image's centre, then translate that centre onto (mFocusX, mFocusY). Example:
        // imgWidth 1080 at mScale 0.5 gives wid 270, so with mFocusX 540 the left edge sits at x =
        // 270.
        mMatrix.reset();

        mMatrix.postScale(mScale, mScale);
        mMatrix.postRotate(mAngle, wid, hei);
        mMatrix.postTranslate(mFocusX - wid, mFocusY - hei);

        System.out.println("!!!!!!!!!!!!!!!!! !  !!!!!!  mAlpha value nulll  " + mAlpha2);

        ((ImageView) v).setImageMatrix(mMatrix);

        // getAction() includes the pointer index for secondary pointers, so the extra-finger down
        // and up events of a multi-touch gesture match none of these cases.
        switch (event.getAction()) {
            // While editing, the sticker panel is hidden as soon as a finger goes down, so it does
            // not cover the image during the gesture.
            case MotionEvent.ACTION_DOWN: {
                if (editMode){
                    binding.relStickers.setVisibility(View.INVISIBLE);
                }
                break;
            }
            case MotionEvent.ACTION_MOVE:
                if (!editMode) {
                    break;
                } else {
                    binding.relStickers.setVisibility(View.INVISIBLE);
                }
                break;
            // On lift, relStickers changes only when colorMode is on: it is shown again if
            // editMode is also on and hidden otherwise.
            case MotionEvent.ACTION_UP: {
                if (colorMode) {
                    if (editMode) {
                        binding.relStickers.setVisibility(View.VISIBLE);
                    } else {
                        binding.relStickers.setVisibility(View.INVISIBLE);
                    }
                }
                break;
            }
        }
        // Returning true consumes the touch, so this view goes on receiving the rest of the
        // gesture (moves and the final up).
        return true;
    }

    /**
     * Activity-level touches, the ones no view consumed, drive only mScaleDetector, whose result
     * is ignored; the event is always reported as handled.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        return true;
    }

    public void saveImage(View view) {

        // Disabled at once so a second tap cannot start another capture. onResume makes it
        // clickable again.
        binding.saveButton.setClickable(false);
        // The progress dialog is shown before the capture begins, so it stays up while the
        // background thread works.
        progressDialog = new ProgressDialog(this, R.style.MyAlertDialogStyle);

        progressDialog.setTitle("Please Wait");
        progressDialog.setMessage("Image is Processing");
        progressDialog.show();

        // resetToolbar clears every highlight first, so the save button and its label are the only
        // controls left highlighted.
        resetToolbar();
        binding.saveButton.setColorFilter(Color.parseColor("#03A9F4"));
        binding.saveText.setTextColor(Color.parseColor("#03A9F4"));

        // The capture is taken here on the calling thread, because view drawing has to happen on
        // the UI thread. Only after that does the background thread start.
        savedBitmap = captureScreen();

        // The runnable is given this activity and the value 1 and runs on a new plain thread.
        new Thread(new SaveTempImageRunnable(CommonCategoryAll.this, 1)).start();
    }

    @Override
    public final void onDestroy() {

        // The three bitmaps are recycled and set to null, so nothing can draw them afterwards.
        if (savedBitmap != null) {
            savedBitmap.recycle();
            savedBitmap = null;
        }

        if (photoBitmap != null) {
            photoBitmap.recycle();
            photoBitmap = null;
        }

        if (screenshotBitmap != null) {
            screenshotBitmap.recycle();
            screenshotBitmap = null;
        }

        // Every shared field is cleared or zeroed, and that includes mMatrix and all four
        // detectors. onTouch would therefore fail on a touch that arrived after this point.
        progressDialog = null;
        mAlpha = 0;
        mScaleDetector = null;
        originalMatrix = null;
        mMatrix = null;
        mScale = 0;
        mAngle = 0;
        mMinimumScale = 0;
        mFocusX = 0;
        mFocusY = 0;
        mAlpha2 = 0;
        imgHeight = 0;
        imgWidth = 0;
        stickerUnflipped = false;
        detector = null;
        rotationDetector = null;
        moveDetector = null;
        shoveDetector = null;
        editMode = false;
        categoryKey = null;
        showAnimation = null;
        hideAnimation = null;
        selectedColorButton = null;
        mDisplayWidth = 0;
        mDisplayHeight = 0;
        itemDrawable = null;
        category = null;
        colorMode = false;
        itemPrefix = null;
        handler = null;
        categoryAdapter = null;
        // Removes every child of main_rel as part of the teardown.
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.main_rel);
        layout.removeAllViews();

        // Deletes only the direct entries of this folder under external storage; it does not
        // recurse. The folder itself is then deleted, which succeeds only if nothing inside is
        // left.
        File folder5 = new File(Environment.getExternalStorageDirectory() + "/MenAbsEditor/Temp");
        if (folder5.isDirectory()) {
            String[] children = folder5.list();
            for (int i = 0; i < children.length; i++) {
                new File(folder5, children[i]).delete();
            }
        }
        folder5.delete();
        // Asks the runtime to run finalizers and garbage-collect. Both are requests and may do
        // nothing.
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
        try {
            // deleteRecursive also deletes the cache directory itself once it is empty. Any
            // exception it throws is swallowed, so teardown still reaches super.onDestroy.
            deleteRecursive(getCacheDir());
        } catch (Exception e) {
        }
        // The superclass teardown runs last, after every field has been cleared and the files
        // removed.
        super.onDestroy();
    }
}
