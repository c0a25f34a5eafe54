/*
 * An Android screen for erasing and restoring parts of one picture while a second picture shows
 * behind it. onCreate reads two PNG files from directories passed as extras, scales both to fit
 * the screen less a bottom band, sizes the layouts to the editable image and hands that image to
 * an EraserView. The tool buttons set Eraser's static mode flags and the view's mode, and the seek
 * bars push brush settings into the view. Undo and redo move Base64 PNG states between
 * EraserView's static stacks and decode them back into the view. Done saves the view's bitmap
 * after a short delay and returns the saved directory, and onDestroy clears the stacks and the
 * cache directory.
 */
package com.dalladex.bodybuilder;

import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Random;

import app.bodybuilder.ui.EraserView;
import base.EditorHost;

/**
 * Receives two directories in the "zoom" and "suit" extras, holding temp_img1.png and
 * temp_img.png. The first is edited in the drawing view, the second is shown behind it, and the
 * edited image is written as temp_img.png in the app's private directory, whose path is returned
 * under "image_Uri_erase".
 */
public class EraseImage extends EditorHost {
    /**
     * These are static, so they point at the views of whichever instance last ran onCreate and
     * keep those views alive after the activity is gone.
     */
    public static RelativeLayout rootLayout, mainLayout, threshold_layout, smoothness_layout, admobNativeShow;
    public static LinearLayout brush_offset_layout;
    public  static SeekBar seek_brush, seek_offset, seek_threshold, seek_smooth;
    ImageView suit_image;
    ImageButton auto_eraser, eraser, repair, zoom, done, close, bg_color, ad, admobNative, undo, redo;
    TextView auto_eraser_text, eraser_text, repair_text, zoom_text, done_text, bg_color_text, ad_text, undo_text;
    TextView  redo_text;
    /**
     * The editable picture and the background picture, each scaled by resizeImageToNewSize to fit
     * inside D_width by D_height.
     */
    Bitmap OriginalImages,OriginalImages2;
    EraserView drawingView;
    /**
     * The screen width, and the screen height less 130 dp, which together form the box both images
     * are fitted into.
     */
    int D_width, D_height;
    Handler handler;
    ProgressDialog progressDialog;
    RelativeLayout exit_dialogBox;
    Button yes, no;
    UnifiedNativeAd admob_nativeAd;
    /**
     * Set true only when a loaded ad has been placed in fl_adplaceholder, and false when a load
     * fails; the ad button uses it to choose between showing the panel and loading again.
     */
    boolean isAdloaded;
    private static final String ADMOB_APP_ID = "ca-app-pub-0000000000000000~0000000000";
    private static final String ADMOB_AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    /**
     * isbg records which checkerboard background mainLayout shows, so the background button can
     * flip between the two.
     */
    boolean isbg = false; boolean isInSameActivity =true;
    /**
     * savedImageUri holds the directory path that done returns to the caller; it is a plain path,
     * not a content URI.
     */
    Uri savedImageUri = null; Uri selectedImage2= null ;
    final Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Below Jelly Bean the fullscreen flag is set before the layout is inflated; the call
        // after setContentView adds it again on every version.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(R.layout.activity_erase_image);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Finalization and garbage collection are requested before two full-size bitmaps are
        // decoded; these calls are only hints to the runtime.
        freeMemory();

        suit_image=(ImageView)findViewById(R.id.suit_image);
        mainLayout = (RelativeLayout) findViewById(R.id.main_layout);
        rootLayout = (RelativeLayout) findViewById(R.id.rootLayout);
        auto_eraser = (ImageButton) findViewById(R.id.auto_eraser);
        auto_eraser.setColorFilter(Color.WHITE);
        eraser = (ImageButton) findViewById(R.id.eraser);
        eraser.setColorFilter(Color.WHITE);
        repair = (ImageButton) findViewById(R.id.repair);
        repair.setColorFilter(Color.WHITE);
        zoom = (ImageButton) findViewById(R.id.zoom);
        zoom.setColorFilter(Color.WHITE);
        bg_color = (ImageButton) findViewById(R.id.bg_color);
        ad = (ImageButton) findViewById(R.id.ad);
        undo = (ImageButton) findViewById(R.id.undo);
        undo.setColorFilter(Color.WHITE);
        redo = (ImageButton) findViewById(R.id.redo);
        redo.setColorFilter(Color.WHITE);
        done = (ImageButton) findViewById(R.id.done_eraser);
        done.setColorFilter(Color.WHITE);

        auto_eraser_text = (TextView) findViewById(R.id.auto_erase_text);
        eraser_text = (TextView) findViewById(R.id.eraser_text);
        zoom_text = (TextView) findViewById(R.id.zoom_text);
        repair_text = (TextView) findViewById(R.id.repair_text);
        bg_color_text = (TextView) findViewById(R.id.bg_color_text);
        undo_text = (TextView) findViewById(R.id.undo_text);
        redo_text = (TextView) findViewById(R.id.redo_text);
        ad_text = (TextView) findViewById(R.id.ad_text);
        done_text = (TextView) findViewById(R.id.done_eraser_text);

        // The drawing view shows and hides the panels through Eraser's fields.
        brush_offset_layout = Eraser.brushOffsetLayout = (LinearLayout) findViewById(R.id.brush_offset_layout);
        threshold_layout = Eraser.thresholdLayout = (RelativeLayout) findViewById(R.id.threshold_layout);
        smoothness_layout = Eraser.smoothnessLayout = (RelativeLayout) findViewById(R.id.smoothness_layout);
        seek_brush = (SeekBar) findViewById(R.id.seek_brush);
        seek_offset = (SeekBar) findViewById(R.id.seek_offset);
        seek_threshold = (SeekBar) findViewById(R.id.seek_threshold);
        seek_smooth = (SeekBar) findViewById(R.id.seek_smoothness);

        // The band of 130 dp taken off the height is converted to pixels through the density; for
        // example a 1920 px tall screen at density 3.0 leaves 1920 - 390 = 1530 px.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        D_width = metrics.widthPixels;
        D_height = metrics.heightPixels;
        final float scale = getResources().getDisplayMetrics().density;
        D_height = D_height - (int) (130 * scale);

        Intent intent = getIntent();
        // Both extras are directory paths, and the fixed file names are appended to them below.
        String imageUri = intent.getStringExtra("zoom");
        String imageUri2 = intent.getStringExtra("suit");

        InputStream imageStream = null;
        InputStream imageStream2 = null;
        // savedImageUri starts as the zoom directory. If saveBitmap returns early on a null or
        // recycled bitmap or a failed write, the done handler still returns this original
        // directory.
        savedImageUri=Uri.parse(imageUri);
        // If the file is missing, the stream stays null and decodeStream returns null, which the
        // check further down catches.
        try {
            imageStream = new FileInputStream(new File(imageUri, "temp_img1.png"));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        OriginalImages = BitmapFactory.decodeStream(imageStream);
        try {
            if (imageStream != null) {
                imageStream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (OriginalImages == null) {
            // Without its picture the screen cannot open: it says so and closes.
            Toast.makeText(this, "Incompatible image", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // Any failure while scaling is swallowed, so the unscaled bitmap is kept.
        try {
            OriginalImages = resizeImageToNewSize(OriginalImages, D_width, D_height);
        } catch (Exception e) {
        }

        selectedImage2=Uri.parse(imageUri2);
        try {
            imageStream2 = new FileInputStream(new File(imageUri2, "temp_img.png"));

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // No null check follows this decode: if it fails, the resize call below throws inside its
        // try, the exception is swallowed, and suit_image is given a null bitmap, leaving it
        // empty.
        OriginalImages2 = BitmapFactory.decodeStream(imageStream2);
        try {
            if (imageStream2 != null) {
                imageStream2.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            OriginalImages2 = resizeImageToNewSize(OriginalImages2, D_width, D_height);
        } catch (Exception e) {
        }

        suit_image.setImageBitmap(OriginalImages2);
        // Both layouts take the scaled editable image's size, so the drawing view and the
        // background image sit in the same box.
        mainLayout.getLayoutParams().width = OriginalImages.getWidth();
        mainLayout.getLayoutParams().height = OriginalImages.getHeight();
        rootLayout.getLayoutParams().width = OriginalImages.getWidth();
        rootLayout.getLayoutParams().height = OriginalImages.getHeight();

        // The view is built on the scaled bitmap, so its coordinates match the layout sizes set
        // above.
        drawingView = new EraserView(EraseImage.this, OriginalImages);
        rootLayout.addView(drawingView);

        // The drawing view reads Eraser's static flags, which outlive any one instance, so each new
        // activity resets them.
        // It starts in zoom mode with no brush layouts shown.
        Eraser.isEraseMode = false;
        Eraser.isRepairMode = false;
        Eraser.isAutoEraseMode = false;
        Eraser.isZoomMode = true;
        drawingView.updateCursorColors(false,false);
        zoom.setColorFilter(getResources().getColor(R.color.selected));
        zoom_text.setTextColor(getResources().getColor(R.color.selected));

        // Created on the main thread, so every delayed runnable below runs on the UI thread and
        // may touch views.
        handler = new Handler();

        // Undo and redo light up their button for 300 ms as a press cue, and the work itself runs
        // at once.
        undo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                undo.setColorFilter(getResources().getColor(R.color.selected));
                undo_text.setTextColor(getResources().getColor(R.color.selected));
                undo();

                handler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        undo.setColorFilter(getResources().getColor(R.color.unselected));
                        undo_text.setTextColor(getResources().getColor(R.color.unselected));
                    }
                }, 300);
            }
        });
        redo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                redo.setColorFilter(getResources().getColor(R.color.selected));
                redo_text.setTextColor(getResources().getColor(R.color.selected));
                redo();
                handler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        redo.setColorFilter(getResources().getColor(R.color.unselected));
                        redo_text.setTextColor(getResources().getColor(R.color.unselected));
                    }
                }, 300);
            }
        });

        // Done highlights itself, turns off every mode and hides all three panels, then saves 500
        // ms later on the main thread, after the progress dialog and the cleared panels have had a
        // chance to draw.
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressDialog = ProgressDialog.show(EraseImage.this, "Please Wait", "Image is processing");
                resetColor();
                done.setColorFilter(getResources().getColor(R.color.selected));
                done_text.setTextColor(getResources().getColor(R.color.selected));
                Eraser.isAutoEraseMode = false;
                Eraser.isEraseMode = false;
                Eraser.isRepairMode = false;
                Eraser.isZoomMode = false;
                drawingView.updateCursorColors(false,false);
                threshold_layout.setVisibility(View.INVISIBLE);
                brush_offset_layout.setVisibility(View.INVISIBLE);
                smoothness_layout.setVisibility(View.INVISIBLE);

                handler.postDelayed(new Runnable() {

                    @Override
                    public void run() {

                        // If saveBitmap returns early, savedImageUri is left as it was before this
                        // press.
                        saveBitmap(drawingView.getBitmap());

                        // The result is set and the screen finished only while this app's task is
                        // still on top; if the user has left the app, the screen stays open with
                        // no result.
                        if(!isApplicationSentToBackground(EraseImage.this)) {
                            Intent intent = new Intent();
                            intent.putExtra("image_Uri_erase", savedImageUri.toString());
                            setResult(RESULT_OK, intent);
                            isInSameActivity = false;
                            finish();

                        }
                        // These lines run whether or not finish was called, so the dialog is
                        // dismissed in both cases.
                        done.setColorFilter(getResources().getColor(R.color.unselected));
                        done_text.setTextColor(getResources().getColor(R.color.unselected));
                        progressDialog.dismiss();
                        isInSameActivity =false;
                    }
                }, 500);
            }
        });
        // Auto erase passes mode 2 to the view and shows the threshold and brush offset panels but
        // not the smoothness panel.
        auto_eraser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetColor();
                auto_eraser.setColorFilter(getResources().getColor(R.color.selected));
                auto_eraser_text.setTextColor(getResources().getColor(R.color.selected));
                Eraser.isAutoEraseMode = true;
                Eraser.isEraseMode = false;
                Eraser.isRepairMode = false;
                Eraser.isZoomMode = false;
                drawingView.setMode(2);
                drawingView.updateCursorColors(false,true);
                threshold_layout.setVisibility(View.VISIBLE);
                brush_offset_layout.setVisibility(View.VISIBLE);
                smoothness_layout.setVisibility(View.INVISIBLE);
            }
        });
        // Eraser passes mode 0 and shows the brush offset and smoothness panels.
        eraser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetColor();
                eraser.setColorFilter(getResources().getColor(R.color.selected));
                eraser_text.setTextColor(getResources().getColor(R.color.selected));
                Eraser.isAutoEraseMode = false;
                Eraser.isEraseMode = true;
                Eraser.isRepairMode = false;
                Eraser.isZoomMode = false;
                drawingView.setMode(0);
                drawingView.updateCursorColors(true,false);
                threshold_layout.setVisibility(View.INVISIBLE);
                brush_offset_layout.setVisibility(View.VISIBLE);
                smoothness_layout.setVisibility(View.VISIBLE);
            }
        });
        // Repair passes mode 1 and shows only the brush offset panel.
        repair.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetColor();
                repair.setColorFilter(getResources().getColor(R.color.selected));
                repair_text.setTextColor(getResources().getColor(R.color.selected));
                Eraser.isAutoEraseMode = false;
                Eraser.isEraseMode = false;
                Eraser.isRepairMode = true;
                Eraser.isZoomMode = false;
                drawingView.setMode(1);
                drawingView.updateCursorColors(true,false);
                threshold_layout.setVisibility(View.INVISIBLE);
                brush_offset_layout.setVisibility(View.VISIBLE);
                smoothness_layout.setVisibility(View.INVISIBLE);
            }
        });
        // Zoom changes only the static flags and cursor colors and never calls setMode, so the
        // view keeps the last mode number it was given.
        zoom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetColor();
                zoom.setColorFilter(getResources().getColor(R.color.selected));
                zoom_text.setTextColor(getResources().getColor(R.color.selected));
                Eraser.isAutoEraseMode = false;
                Eraser.isEraseMode = false;
                Eraser.isRepairMode = false;
                Eraser.isZoomMode = true;
                drawingView.updateCursorColors(false,false);
                threshold_layout.setVisibility(View.INVISIBLE);
                brush_offset_layout.setVisibility(View.INVISIBLE);
                smoothness_layout.setVisibility(View.INVISIBLE);
            }
        });
        // The label flashes for 300 ms while the icon and the checkerboard drawable of mainLayout
        // switch together, and isbg keeps them in step.
        bg_color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bg_color_text.setTextColor(getResources().getColor(R.color.selected));

                handler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        bg_color_text.setTextColor(getResources().getColor(R.color.unselected));
                    }
                }, 300);

                if (isbg == false) {
                    isbg = true;
                    bg_color.setImageResource(R.drawable.trans_icon1);
                    mainLayout.setBackgroundResource(R.drawable.transparent_2);
                } else {
                    isbg = false;
                    bg_color.setImageResource(R.drawable.trans_icon2);
                    mainLayout.setBackgroundResource(R.drawable.transparent);
                }
            }
        });

        // All three panels start hidden until a tool is chosen, matching the zoom mode set above.
        threshold_layout.setVisibility(View.INVISIBLE);
        brush_offset_layout.setVisibility(View.INVISIBLE);
        smoothness_layout.setVisibility(View.INVISIBLE);

        // setProgress is called before the listener is attached, so the starting value never
        // reaches the view; it keeps its own width until the user moves the bar.
        seek_brush.setMax(100);
        seek_brush.setProgress(30);
        seek_brush.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The width is progress + 8, so the range 0 to 100 gives widths 8 to 108; progress
                // 30 gives 38.
                drawingView.setPaintStrokeWidth(progress + 8);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        seek_offset.setMax(200);
        seek_offset.setProgress(100);
        seek_offset.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The raw progress, 0 to 200, is stored, and the offset is divided by the view's
                // scale; progress 100 at scale 2.0 gives 50, so the cursor is drawn 50 units above
                // circleY, directly above the touch point.
                drawingView.cursorOffsetSetting = progress;
                drawingView.cursorX = drawingView.circleX;
                drawingView.cursorOffset = (int) (progress / drawingView.scale);
                drawingView.cursorY = drawingView.circleY - drawingView.cursorOffset;
                drawingView.invalidate();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // The threshold goes to the view unchanged, within 0 to 50, and as with the brush bar the
        // starting 20 is not pushed until the user moves the bar.
        seek_threshold.setMax(50);
        seek_threshold.setProgress(20);
        seek_threshold.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                drawingView.setThresholdSize(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        seek_smooth.setMax(40);
        seek_smooth.setProgress(15);
        seek_smooth.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Smoothness is progress + 2, so 0 to 40 gives 2 to 42; progress 15 gives 17.
                drawingView.setSmoothness(progress + 2);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // The exit dialog is a layout inside this screen and is shown by onBackPressed.
        no = (Button) findViewById(R.id.no);
        yes = (Button) findViewById(R.id.yes);
        exit_dialogBox = (RelativeLayout) findViewById(R.id.exit_layout);
        exit_dialogBox.setVisibility(View.INVISIBLE);
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exit_dialogBox.setVisibility(View.INVISIBLE);
            }
        });

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exit_dialogBox.setVisibility(View.INVISIBLE);
                // Calls the superclass's back handling directly, because this class's own
                // onBackPressed only shows this dialog again.
                EraseImage.super.onBackPressed();
            }
        });

        admobNative = (ImageButton) findViewById(R.id.ad);
        admobNativeShow = (RelativeLayout) findViewById(R.id.ad_layout);
        admobNativeShow.setVisibility(View.INVISIBLE);
        close = (ImageButton) findViewById(R.id.close_ad);
        // Offline, a press only shows a toast. With an ad loaded, a hidden panel is shown and a
        // visible one is hidden and a fresh ad is requested. With no ad loaded, the panel is
        // hidden and a load is started.
        admobNative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isConnectingToInternet()) {
                    if (isAdloaded) {
                        if (admobNativeShow.getVisibility() == View.INVISIBLE) {
                            admobNativeShow.setVisibility(View.VISIBLE);
                        } else {
                            admobNativeShow.setVisibility(View.INVISIBLE);
                            AdmobNativeAddLoad();
                        }
                    } else {
                        admobNativeShow.setVisibility(View.INVISIBLE);
                        AdmobNativeAddLoad();
                    }
                } else {
                    Toast.makeText(EraseImage.this, "Please connect to internet", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Closing the panel also requests a new ad, so a fresh one is ready for the next press.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                admobNativeShow.setVisibility(View.INVISIBLE);
                AdmobNativeAddLoad();
            }
        });
        admobNative.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake_animation));

        // The first ad is requested only when a network reports connected; otherwise the first
        // press of the ad button shows the offline toast.
        if(isConnectingToInternet()) { AdmobNativeAddLoad(); }
    }

    /**
     * Requests one native ad for the ad panel. When one arrives it replaces the ad held in
     * admob_nativeAd, inflates the ad layout into fl_adplaceholder and sets isAdloaded; on failure
     * it hides the panel and clears the flag.
     */
    public void AdmobNativeAddLoad() {
        MobileAds.initialize(this, ADMOB_APP_ID);
        AdLoader.Builder builder = new AdLoader.Builder(this, ADMOB_AD_UNIT_ID);
        new AdRequest.Builder().addTestDevice("TEST_DEVICE_ID");

        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                // The previous ad is destroyed before it is replaced; both loaders store into this
                // one field, so a load for the exit dialog also destroys the ad shown in the
                // panel.
                if (admob_nativeAd != null) {
                    admob_nativeAd.destroy();
                }
                admob_nativeAd = unifiedNativeAd;
                FrameLayout frameLayout = (FrameLayout) findViewById(R.id.fl_adplaceholder);

                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.ad_app_install, null);

                // isAdloaded becomes true only when the placeholder exists in the current layout.
                if (admob_nativeAd != null && frameLayout != null) {
                    isAdloaded = true;
                    frameLayout.removeAllViews();
                    frameLayout.addView(adView);
                }
            }
        });

        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        builder.withNativeAdOptions(adOptions);

        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                //Disable the native ad container when the ad fails to load.
                admobNativeShow.setVisibility(View.INVISIBLE);
                isAdloaded = false;
            }
        }).build();

        // Load the Native App install
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Scales the bitmap to fit inside D_width by D_height while keeping its aspect ratio, using
     * the smaller of the two ratios for both axes; the result may be larger than the source. For
     * example, 1000x2000 into 1080x1530 gives ratios 1.08 and 0.765, so both become 0.765 and the
     * result is 765x1530. Sizes are cut to whole pixels, and when the source already matches the
     * box exactly, it is scaled to its own size.
     */
    public Bitmap resizeImageToNewSize(Bitmap bitmap, int D_width, int D_height) {
        float compX, compY, resizeX, resizeY;
        int Bis_width = bitmap.getWidth();
        int Bis_height = bitmap.getHeight();

        if ((Bis_height != D_height) || (Bis_width != D_width)) {

            compX = (float) (D_width);
            compY = (float) (D_height);

            float fdev_width = (float) Bis_width;
            float fdev_height = (float) Bis_height;

            resizeX = (compX / fdev_width);
            resizeY = (compY / fdev_height);

            if (resizeX < resizeY) {
                resizeY = (resizeX);
            } else {
                resizeX = resizeY;
            }

            fdev_width = (fdev_width * resizeX);
            fdev_height = (fdev_height * resizeY);
            Bis_width = (int) fdev_width;
            Bis_height = (int) fdev_height;
        }
        bitmap = Bitmap.createScaledBitmap(bitmap, Bis_width, Bis_height, true);
        return bitmap;
    }

    /**
     * Crops the bitmap to the smallest rectangle holding every pixel whose ARGB value is not zero,
     * by scanning columns from the left and from the right and rows from the top and from the
     * bottom, each scan stopping at the first such line. For example, pixels set only in columns 3
     * to 7 and rows 10 to 12 give a 5x3 result starting at (3, 10).
     */
    public static Bitmap TrimBitmap(Bitmap bmp) {
        int imgHeight = bmp.getHeight();
        int imgWidth = bmp.getWidth();
        int smallX = -1;
        int largeX = 0;
        int smallY = -1;
        int largeY = 0;

        //TRIM WIDTH - LEFT
        for (int i = 0; i < imgWidth && smallX == -1; i++) {
            for (int j = 0; j < imgHeight; j++) {
                if (bmp.getPixel(i, j) != Color.TRANSPARENT) {
                    smallX = i;
                    break;
                }
            }
        }

        //TRIM WIDTH - RIGHT
        for (int i = imgWidth - 1; i >= 0 && largeX == 0; i--) {
            for (int j = 0; j < imgHeight; j++) {
                if (bmp.getPixel(i, j) != Color.TRANSPARENT) {
                    largeX = i;
                    break;
                }
            }
        }

        //TRIM HEIGHT - TOP
        for (int i = 0; i < imgHeight && smallY == -1; i++) {
            for (int j = 0; j < imgWidth; j++) {
                if (bmp.getPixel(j, i) != Color.TRANSPARENT) {
                    smallY = i;
                    break;
                }
            }
        }

        //TRIM HEIGHT - BOTTOM
        for (int i = imgHeight - 1; i >= 0 && largeY == 0; i--) {
            for (int j = 0; j < imgWidth; j++) {
                if (bmp.getPixel(j, i) != Color.TRANSPARENT) {
                    largeY = i;
                    break;
                }
            }
        }
        // On a fully transparent bitmap the left and top bounds stay -1, so createBitmap throws
        // IllegalArgumentException.
        return Bitmap.createBitmap(bmp, smallX, smallY, (largeX - smallX + 1), (largeY - smallY + 1));
    }

    /**
     * Draws mainLayout, with its children, into a new ARGB_8888 bitmap of its measured size. The
     * background is cleared to transparent first and not restored, so the checkerboard chosen with
     * the background button stays removed. Any failure, such as a zero measured size, is logged
     * and null is returned.
     */
    public Bitmap getScreenShot() {
        Bitmap bitmap = null;
        try {
            RelativeLayout main_layout = (RelativeLayout) findViewById(R.id.main_layout);
            main_layout.setBackgroundColor(Color.TRANSPARENT);
            bitmap = Bitmap.createBitmap(main_layout.getMeasuredWidth(), main_layout.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            main_layout.draw(canvas);
        } catch (Exception e) {
            Log.d("ScreenShotActivity", "Failed to capture screenshot because:" + e.getMessage());
        }
        return bitmap;
    }

    /**
     * Writes to the fixed name temp_img.png in the app's private directory, so each save
     * overwrites the last one.
     */
    public void saveBitmap(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        FileOutputStream fileOutputStream = null;
        // getDir gives the app's private directory with this name, creating it when needed.
        File file_dir = getDir("MenAbsPhotoEditor", Context.MODE_PRIVATE);
        if (!file_dir.exists()) {
            file_dir.mkdirs();
        }
        Random random = new Random();
        random.nextInt(1000);
        File mediaFile = new File(file_dir, "temp_img.png");

        try {
            fileOutputStream = new FileOutputStream(mediaFile);
            // Quality 100 is passed, but PNG is lossless, so the value has no effect on the
            // output.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)) {
                return;
            }
        } catch (Exception e) {
            return;
        } finally {
            try {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // A failed write returns above, so the done handler then returns the original directory.
        savedImageUri = Uri.parse(file_dir.getAbsolutePath());
    }

    /** Steps back to the previous state on the drawing view's undo stack; the first is kept. */
    private void undo() {
        // The bottom state is never removed, so once the stack is down to one entry, undo does
        // nothing.
        if (EraserView.undoStack.size() > 1) {
            EraserView.redoStack.add(EraserView.undoStack.remove(EraserView.undoStack.size() - 1));
            showState((String) EraserView.undoStack.get(EraserView.undoStack.size() - 1));
        }
    }

    /** Moves the newest undone state back onto the undo stack and shows it. */
    private void redo() {
        if (EraserView.redoStack.size() > 0) {
            // Redo pops the newest undone state; a redone state goes back onto the undo stack, so
            // it can be undone again.
            String state = (String) EraserView.redoStack.remove(EraserView.redoStack.size() - 1);
            EraserView.undoStack.add(state);
            showState(state);
        }
    }

    /** Makes a Base64 PNG state the drawing view's image. */
    private void showState(String state) {
        // A malformed Base64 string makes decode throw IllegalArgumentException, and bytes that
        // are not an image give a null bitmap.
        byte[] bytes = Base64.decode(state, Base64.DEFAULT);
        // The view's static originalBitmap is replaced before createWorkingBitmap is called, and
        // the stroke paint's transfer mode is cleared and the overlay alpha restored to 255 before
        // redrawing.
        EraserView.originalBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        drawingView.strokePaint.setXfermode(null);
        drawingView.createWorkingBitmap();
        drawingView.overlayPaint.setAlpha(255);
        drawingView.invalidate();
    }

    /**
     * Only the four mode buttons are dimmed; undo, redo, done and the background toggle manage
     * their own colors.
     */
    public void resetColor() {
        auto_eraser.setColorFilter(getResources().getColor(R.color.unselected));
        auto_eraser_text.setTextColor(getResources().getColor(R.color.unselected));
        eraser.setColorFilter(getResources().getColor(R.color.unselected));
        eraser_text.setTextColor(getResources().getColor(R.color.unselected));
        repair.setColorFilter(getResources().getColor(R.color.unselected));
        repair_text.setTextColor(getResources().getColor(R.color.unselected));
        zoom.setColorFilter(getResources().getColor(R.color.unselected));
        zoom_text.setTextColor(getResources().getColor(R.color.unselected));
    }

    /**
     * Returns true when any network reported by the connectivity service is in the CONNECTED
     * state, and false when the service is missing or none is connected.
     */
    public boolean isConnectingToInternet() {
        ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null)
                for (int i = 0; i < info.length; i++)
                    if (info[i].getState() == NetworkInfo.State.CONNECTED)
                    {
                        return true;
                    }

        }
        return false;
    }

    /**
     * Called from onBackPressed, so each back press starts a new ad request for the exit dialog.
     */
    private void showNativeAd_exit() {
        AdmobNativeAddLoad2();
    }

    /**
     * Loads into the share placeholder. A failed load is ignored.
     */
    public void AdmobNativeAddLoad2() {
        // Loads into fl_adplaceholder_share and never touches isAdloaded or the ad panel's
        // visibility.
        MobileAds.initialize(this, ADMOB_APP_ID);
        AdLoader.Builder builder = new AdLoader.Builder(this, ADMOB_AD_UNIT_ID);
        new AdRequest.Builder().addTestDevice("TEST_DEVICE_ID");

        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                if (admob_nativeAd != null) {
                    admob_nativeAd.destroy();
                }
                admob_nativeAd = unifiedNativeAd;
                FrameLayout frameLayout = (FrameLayout) findViewById(R.id.fl_adplaceholder_share);

                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.ad_app_install, null);

                if (admob_nativeAd != null && frameLayout != null) {
                    frameLayout.removeAllViews();
                    frameLayout.addView(adView);
                }
            }
        });

        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        builder.withNativeAdOptions(adOptions);

        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }
        }).build();

        // Load the Native App install
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Returns true only when the top task's top activity belongs to another package; an empty task
     * list or any exception gives false, so done then finishes normally.
     */
    public boolean isApplicationSentToBackground(final Context context) {
        try {
            final ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
            if (!tasks.isEmpty()) {
                ComponentName topActivity = tasks.get(0).topActivity;
                if (!topActivity.getPackageName().equals(context.getPackageName())) {
                    return true;
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Back does not leave the screen; it shows the exit dialog, and only its yes button leaves.
     */
    @Override
    public void onBackPressed() {
        exit_dialogBox.setVisibility(View.VISIBLE);
        showNativeAd_exit();
    }

    @Override
    protected void onDestroy() {
        // Besides freeing memory, this clears state that outlives the instance: the static undo
        // and redo stacks are emptied, so a later editor starts with no history.
        freeMemory();
        Runtime.getRuntime().gc();
        isInSameActivity=false;

        // Only the editable bitmap is recycled here; the background bitmap is left for the garbage
        // collector.
        if (OriginalImages != null) {
            OriginalImages.recycle();
            OriginalImages = null;
        }
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.main_rel);
        relativeLayout.removeAllViews();
        EraserView.undoStack.clear();
        EraserView.redoStack.clear();
        Runtime.getRuntime().runFinalization();
        Runtime.getRuntime().gc();

        // The whole cache directory of the app is removed, not just files made by this screen.
        deleteCache(EraseImage.this);

        super.onDestroy();
    }

    /**
     * Any exception from the deletion, including a null listing, is swallowed.
     */
    public static void deleteCache(Context context) {
        try {
            deleteDir(context.getCacheDir());
        } catch (Exception e) {
        }
    }

    /**
     * Deletes a file, or a directory after deleting its contents, depth first. It stops and
     * returns false at the first child that cannot be deleted, leaving the rest in place, and it
     * returns false for null or for a path that does not exist.
     */
    public static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
            return dir.delete();
        } else if (dir != null && dir.isFile()) {
            return dir.delete();
        } else {
            return false;
        }
    }
    /**
     * Requests finalization and collection twice; the runtime may ignore these requests, so they
     * guarantee no memory is freed.
     */
    public void freeMemory() {
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }
}
