/*
 * Runs an image editing screen. It loads a photo saved as temp_img.png, fits it to the screen,
 * shows it beside a body template drawable, and lets touch gestures on the imgView1 view scale,
 * rotate and move that view's image. onCreate does the setup in order: the ad check, the 38-entry
 * colour list, the fitted bitmap, the first image matrix, four gesture detectors and the click
 * listeners. Each helper listener and task is built with this activity and can reach its public
 * fields and binding. onTouch rebuilds the matrix from scale, rotation, focusX and focusY after
 * every event. saveImage captures the layout as a bitmap for a background EditingTask, and
 * onDestroy recycles bitmaps and empties the cache directory.
 */
package com.dalladex.bodybuilder;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import app.bodybuilder.ui.BodyBuilderProcessingListener;
import app.bodybuilder.ui.BodyFlipToggleListener;
import app.bodybuilder.ui.BodyToggleListener;
import app.bodybuilder.ui.ColorPickerClickListener;
import app.bodybuilder.ui.DeferredAction;
import app.bodybuilder.ui.EditingBackClickListener;
import app.bodybuilder.ui.EditingFinishClickListener;
import app.bodybuilder.ui.EditingShowClickListener;
import app.bodybuilder.ui.EditingTask;
import app.bodybuilder.ui.FaceFlipClickListener;
import app.bodybuilder.ui.FaceToggleListener;
import app.bodybuilder.ui.NextImageClickListener;
import app.bodybuilder.ui.PrevImageClickListener;
import app.bodybuilder.ui.RotateAction;
import app.bodybuilder.ui.RotationDetector;
import app.bodybuilder.ui.ScrollAction;
import app.bodybuilder.ui.ShoveAction;
import app.bodybuilder.ui.ThumbnailAdapter;
import app.bodybuilder.ui.TwoFingerGestureDetector;
import app.bodybuilder.ui.TwoFingerRotateDetector;
import app.bodybuilder.ui.ZoomScaleListener;

import app.binding.EditActivityBinding;

import ads.AdState;

import adloader.AdLoader;

import base.EditorHost;

import util.ColorUtil;

import uihelpers.AppPreferences;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import androidx.databinding.DataBindingUtil;

/**
 * Implements OnTouchListener itself because onCreate sets this activity as the touch listener of
 * imgView1. All state is public so the separate listener, detector and task classes, which each
 * receive this instance, can read and update it.
 */
public class BodyBuilderEditing extends EditorHost implements View.OnTouchListener {
    public EditActivityBinding binding;
    public ThumbnailAdapter adapter;

    public RelativeLayout adLayout;
    /**
     * Rebuilt from scratch on every touch event in onTouch, so it never collects rounding error
     * across gestures.
     */
    public Matrix matrix = new Matrix();
    /**
     * Uniform zoom factor that starts at 1. onTouch applies it before rotation and translation,
     * and uses it to size the pivot and offset.
     */
    public float scale = 1.f;
    public float rotation = 0.0f;
    /**
     * Gesture anchor in view pixels. onCreate starts it at the centre of the fitted photo, and
     * onTouch subtracts a fraction of the scaled size from it to get the translation.
     */
    public float focusX = 0.0f;
    public float focusY = 0.0f;
    /**
     * Set once in onCreate to half the scaled image size. onTouch computes its own pivot instead
     * of reading these fields.
     */
    public float pivotX = 0.0f;
    public float pivotY = 0.0f;
    public int alpha = 255;
    public int imageHeight = 0;
    public int imageWidth = 0;
    public int screenWidth = 0;
    public int screenHeight = 0;
    /**
     * Template position, reset to zero in onDestroy. The thumbnail list starts on img_0, the same
     * drawable onCreate loads into the body view.
     */
    public int templateIndex = 0;
    public ScaleGestureDetector detector = null;
    public RotationDetector rotDetector = null;
    public TwoFingerGestureDetector moveDetector = null;
    public TwoFingerRotateDetector shoveDetector = null;
    /**
     * Both flags start true and are cleared in onDestroy. The flip listeners receive this activity
     * and can toggle them.
     */
    public boolean faceUnflipped = true;
    public boolean bodyUnflipped = true;
    public boolean faceColorPanelOpen = false;
    public boolean bodyColorPanelOpen = false;

    /**
     * After onCreate this and originalBitmap point to the same fitted bitmap, so onDestroy calls
     * recycle on both fields.
     */
    public Bitmap scaledBitmap = null;
    public Bitmap originalBitmap = null;
    /**
     * Filled by saveImage before EditingTask(this, 0) starts on a new thread, so the task reads it
     * from this field.
     */
    public Bitmap screenshot = null;
    public Bitmap templateBitmap = null;

    public ProgressDialog progressDialog = null;


    /**
     * Self reference that onDestroy nulls along with the other fields.
     */
    public BodyBuilderEditing activity = this;
    public String filePrefix = null;
    public String colorHex = null;
    public String mCategory = null;
    public String colorTarget = null;
    /**
     * Sized to colorHexes.size() + 1 by populateColorButtons, which fills indexes 1 to n and
     * leaves slot 0 null.
     */
    public ImageButton colorButtons[] = null;
    /**
     * Raw list of hex strings without a leading '#'. populateColorButtons adds the '#' before
     * parsing.
     */
    public ArrayList colorHexes = new ArrayList();
    public Animation slideUp;
    public Animation slideDown;


    /**
     * Created on the thread that builds the activity, so the delayed ad task posted in onCreate
     * runs on that same thread.
     */
    public final Handler handler = new Handler();
    /**
     * One listener shared by every colour button. Each button carries only its index as tag and
     * id.
     */
    public final ColorPickerClickListener mColorClickListener = new ColorPickerClickListener(this);


    /**
     * Writes the bitmap as lossless PNG to temp_img.png in an app-private directory and returns
     * the directory path, not the file path. onCreate expects its image_Uri extra to be such a
     * directory holding temp_img.png. A failed write is only printed, and the path is still
     * returned.
     */
    public static String saveTempImage(BodyBuilderEditing activity, Bitmap finalBitmap) {
        ContextWrapper cw = new ContextWrapper(activity.getApplicationContext());
        File dir = cw.getDir("MenAbsPhotoEditor", Context.MODE_PRIVATE);

        // The fixed name means every call overwrites the previous temporary image.
        File imageFile = new File(dir, "temp_img.png");

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(imageFile);
            finalBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return dir.getAbsolutePath();
    }

    /**
     * Depth-first delete: children go first because File.delete fails on a non-empty directory. It
     * stops and returns false at the first child that fails, leaving the rest in place. It also
     * returns false for null or for a path that is neither file nor directory.
     */
    public final boolean deleteRecursive(File f) {
        if (f != null && f.isDirectory()) {
            String[] children = f.list();
            for (int i = 0; i < children.length; i++) {
                if (!deleteRecursive(new File(f, children[i])))
                    return false;
            }
            return f.delete();
        } else if (f != null && f.isFile()) {
            return f.delete();
        }
        return false;
    }

    /**
     * Returns true only when the top running task belongs to a package other than this app's. An
     * empty task list or any exception yields false.
     */
    public final boolean isAppInBackground(Context context) {
        try {
            ActivityManager activityManager = (ActivityManager)
                    context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> tasks = activityManager
                    .getRunningTasks(1);

            if (!tasks.isEmpty() && !tasks.get(0).topActivity
                    .getPackageName().equals(context.getPackageName()))
                return true;
        } catch (Exception ignored) {
        }
        return false;
    }

    /**
     * preScale(-1, 1) mirrors around the vertical axis. createBitmap with this matrix returns a
     * new filtered bitmap of the same width and height and leaves source unchanged.
     */
    public static Bitmap flipBitmap(Bitmap source) {
        Matrix mtx = new Matrix();
        mtx.preScale(-1.0f, 1.0f);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), mtx, true);
    }


    /**
     * Never calls super, so Back never closes the screen here. The first press hides an open suit
     * panel, and a later press reveals the exit layout.
     */
    @Override
    public final void onBackPressed() {
        if (binding.suitLayout.getVisibility() == View.VISIBLE) {
            binding.suitLayout.setVisibility(View.INVISIBLE);
            ColorUtil.tint(this, R.color.ui_text_color, binding.suitText);
        } else {
            binding.exitLayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Setup order matters: the window feature must come before setContentView, the fitted bitmap
     * must exist before the matrix and sizes are derived from it, and the detectors must exist
     * before any touch reaches onTouch.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before any content is set, so this call precedes the
        // data-binding setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_body_builder_edit);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        adLayout = (RelativeLayout) findViewById(R.id.rel_lottie_ad);
        // Ads are considered only when the shared preferences already exist and hold consent true.
        // If the preferences are null, they are created, and this launch skips the ad check
        // entirely.
        SharedPreferences preferences = AppPreferences.preferences;
        if (preferences != null) {
            if (preferences.getBoolean("consent", false)) {
                ConnectivityManager connectivityManager
                        = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
                if (connectivityManager != null) {
                    // Scans the networks until the first one in CONNECTED state. The break makes
                    // the ad branch run at most once however many networks are connected.
                    NetworkInfo[] info = connectivityManager.getAllNetworkInfo();
                    if (info != null) for (int i = 0; i < info.length; i++)
                        if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                            AdState.shown = false;
                            // With a loader instance already present, the ad overlay is shown,
                            // EditingTask code 2 is posted for 2.5 s later, and a deferred
                            // callback is registered. Otherwise a new AdLoader is only
                            // constructed.
                            if (AdLoader.instance != null) {
                                adLayout.setVisibility(View.VISIBLE);
                                handler.postDelayed(new EditingTask(this, 2), 2500);
                                AdLoader.instance.setCallback(new DeferredAction(0, this));
                            } else new AdLoader(this, 1);
                            break;

                        }

                }

            }
        } else new AppPreferences(this);

        /*=======================Color List Start=========================*/
        for (int i = 0; i < 38; i++) {
            // Each of the 38 iterations picks one fixed hex string, so colorHexes ends up with
            // entry i equal to case i, in order.
            switch (i) {
                case 0:
                    colorHex = "000000";
                    break;
                case 1:
                    colorHex = "FCCABF";
                    break;
                case 2:
                    colorHex = "FEB6B7";
                    break;
                case 3:
                    colorHex = "BDBDBD";
                    break;
                case 4:
                    colorHex = "F0C8C9";
                    break;
                case 5:
                    colorHex = "DDB9A4";
                    break;
                case 6:
                    colorHex = "DCA694";
                    break;
                case 7:
                    colorHex = "E4C19E";
                    break;
                case 8:
                    colorHex = "EFAD82";
                    break;
                case 9:
                    colorHex = "FFE3C5";
                    break;
                case 10:
                    colorHex = "FFE6DE";
                    break;
                case 11:
                    colorHex = "F6D0BE";
                    break;
                case 12:
                    colorHex = "EDC2BA";
                    break;
                case 13:
                    colorHex = "F3AE95";
                    break;
                case 14:
                    colorHex = "F6D3C7";
                    break;
                case 15:
                    colorHex = "EDB490";
                    break;
                case 16:
                    colorHex = "EDCCBE";
                    break;
                case 17:
                    colorHex = "E2B59B";
                    break;
                case 18:
                    colorHex = "FFDFD1";
                    break;
                case 19:
                    colorHex = "F2B7A6";
                    break;
                case 20:
                    colorHex = "FFDCB2";
                    break;
                case 21:
                    colorHex = "D7BFAE";
                    break;
                case 22:
                    colorHex = "EFD2BD";
                    break;
                case 23:
                    colorHex = "F4E1D4";
                    break;
                case 24:
                    colorHex = "E5B887";
                    break;
                case 25:
                    colorHex = "E7CEC9";
                    break;
                case 26:
                    colorHex = "F6E4DD";
                    break;
                case 27:
                    colorHex = "E7955A";
                    break;
                case 28:
                    colorHex = "F0DDD0";
                    break;
                case 29:
                    colorHex = "F0D0CA";
                    break;
                case 30:
                    colorHex = "E1BFBF";
                    break;
                case 31:
                    colorHex = "FCDDF2";
                    break;
                case 32:
                    colorHex = "FFE0BD";
                    break;
                case 33:
                    colorHex = "EAC086";
                    break;
                case 34:
                    colorHex = "E0AB8B";
                    break;
                case 35:
                    colorHex = "FFE39F";
                    break;
                case 36:
                    colorHex = "A3866A";
                    break;
                case 37:
                    colorHex = "efe0ce";
                    break;

            }
            // The colorHex field is reused as scratch space and keeps the last entry after the
            // loop.
            colorHexes.add(colorHex);
        }
        /*=======================Color List End=========================*/
        ColorUtil.tint(this, R.color.ui_text_color, binding.processButton);
        ColorUtil.tint(this, R.color.ui_text_color, binding.faceFlipButton);
        ColorUtil.tint(this, R.color.ui_text_color, binding.bodyFlipButton);
        ColorUtil.tint(this, R.color.ui_text_color, binding.saveButton);
        ColorUtil.tint(this, R.color.ui_text_color, binding.showButton);
        ColorUtil.tint(this, R.color.ui_text_color, binding.faceColorButton);
        // Uses a colour filter directly rather than ColorUtil.tint, unlike the buttons above.
        binding.bodyColorButton.setColorFilter(getResources().getColor(R.color.ui_text_color));


        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        // Reserves 130 density-independent pixels of height. For example, 2000 px at density 3
        // leaves 2000 − 390 = 1610 px for the photo area.
        screenHeight = (int) (metrics.heightPixels - (metrics.density * 130));
        mCategory = getIntent().getStringExtra("category");
        // The same extra is read twice: parsed as a Uri and used as a plain directory path. Only
        // the path is used to open the file.
        Uri currImageURI = Uri.parse(getIntent().getStringExtra("image_Uri"));
        String imageDirPath = getIntent().getStringExtra("image_Uri");
        try {
            // Expects the directory to contain temp_img.png, the name saveTempImage writes. The
            // code below needs a decoded bitmap, because it reads its width and height right away.
            File f = new File(imageDirPath, "temp_img.png");
            FileInputStream stream = new FileInputStream(f);
            originalBitmap = BitmapFactory.decodeStream(stream);
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }


        // Fit the photo into the available area, keeping its aspect ratio
        int maxWidth = screenWidth;
        int maxHeight = screenHeight;
        Bitmap bitmap = originalBitmap;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        float finalWidth = maxWidth;
        float finalHeight = maxHeight;
        // Scales by the smaller of the two ratios so both sides fit, and can enlarge as well as
        // shrink. Example: a 1000×2000 photo in a 1080×1610 area gives ratios 1.08 and 0.805,
        // picks 0.805, and yields 805×1610.
        if (height != maxHeight || width != maxWidth) {
            float widthRatio = finalWidth / width;
            float heightRatio = finalHeight / height;

            float ratio = widthRatio < heightRatio ? widthRatio : heightRatio;
            finalWidth = ratio * width;
            finalHeight = ratio * height;
        }

        // The cast truncates fractional sizes. From here on originalBitmap is the fitted copy.
        originalBitmap = Bitmap.createScaledBitmap(bitmap, (int) finalWidth, (int) finalHeight, true);
        scaledBitmap = originalBitmap;
        binding.faceImage.setImageBitmap(originalBitmap);


        // Keeps a decoded copy of the template that the body view shows, for code that needs its
        // pixels.
        templateBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_0);
        binding.bodyImage.setImageResource(R.drawable.img_0);


        // These locals shadow the fields, which is why the fields are copied from them further
        // down. onTouch reads only the fields.
        int imageWidth = originalBitmap.getWidth();
        int imageHeight = originalBitmap.getHeight();


        matrix.reset();
        // Anchors gestures at the centre of the fitted photo, e.g. (402.5, 805) for an 805×1610
        // image.
        focusX = imageWidth / 2.0F;
        focusY = imageHeight / 2.0F;
        System.out.println("##### mFocusX : ++++ " + focusX + " mFocusY : ++++ " + focusY);


        ImageView imgView = (ImageView) findViewById(R.id.imgView1);


        // Touches on imgView1 go to onTouch, which feeds the four detectors.
        imgView.setOnTouchListener(this);


        // Must be set before any touch, because onTouch derives the pivot and offset from these
        // fields.
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        System.out.println("##### " + this.imageWidth + " mFocusY : ++++ " + this.imageHeight);


        // Half the scaled size, e.g. 402.5 × 805 when the fitted image is 805×1610 and scale is 1.
        pivotX = imageWidth * scale / 2;
        pivotY = imageHeight * scale / 2;

        // Same construction as onTouch but without rotation, so the first frame matches what the
        // first touch produces. Example: width 805, scale 1, focusX 402.5 gives an x offset of
        // 402.5 − 322 = 80.5.
        matrix.reset();
        matrix.postScale(scale, scale);
        matrix.postTranslate(focusX - (imageWidth * scale / 2.5f), focusY - (imageHeight * scale / 2.5f));

        imgView.setImageMatrix(matrix);
        System.out.println("MFocus x:" + focusX + "MFocus y:" + focusY + "New x" + (focusX - pivotX) + "New Y:" + (focusY - pivotY));

        // Each detector gets its own action object built with this activity, which is how gesture
        // results reach the shared fields that onTouch reads.
        detector = new ScaleGestureDetector(this.getApplicationContext(), new ZoomScaleListener(this));
        rotDetector = new RotationDetector(this.getApplicationContext(), new RotateAction(this));
        moveDetector = new TwoFingerGestureDetector(this.getApplicationContext(), new ScrollAction(this));
        shoveDetector = new TwoFingerRotateDetector(this.getApplicationContext(), new ShoveAction(this));
        filePrefix = "img_";
        GridLayoutManager layoutManager = new GridLayoutManager(this.getApplicationContext(), 1);
        binding.thumbnailList.setLayoutManager(layoutManager);
        // The thumbnails share the "img_" prefix with filePrefix and with the img_0 drawable shown
        // at start.
        adapter = new ThumbnailAdapter(this, "img_", 22, 0);
        binding.thumbnailList.setAdapter(adapter);

        // The suit panel opens on launch with its label highlighted, matching the open state that
        // suitButton and onBackPressed toggle.
        binding.suitText.setTextColor(Color.parseColor("#03A9F4"));
        binding.suitLayout.setVisibility(View.VISIBLE);

        binding.nextButton.setOnClickListener(new NextImageClickListener(this));
        binding.prevButton.setOnClickListener(new PrevImageClickListener(this));
        binding.faceFlipButton.setOnClickListener(new FaceFlipClickListener(this));
        binding.bodyFlipButton.setOnClickListener(new BodyFlipToggleListener(this));
        binding.processButton.setOnClickListener(new BodyBuilderProcessingListener(this));


        // Both slide animations are stored for the colour toggle listeners created just below.
        slideUp = AnimationUtils.loadAnimation(BodyBuilderEditing.this, R.anim.bottom_up);
        slideDown = AnimationUtils.loadAnimation(BodyBuilderEditing.this, R.anim.bottom_down);
        binding.faceColorButton.setOnClickListener(new FaceToggleListener(this));
        binding.bodyColorButton.setOnClickListener(new BodyToggleListener(this));
        binding.showButton.setOnClickListener(new EditingShowClickListener(this));
        binding.finishButton.setOnClickListener(new EditingFinishClickListener(this));
        binding.backButton.setOnClickListener(new EditingBackClickListener(this));


    }

    /**
     * Releases bitmap memory, resets every shared field, removes ad views, deletes the whole cache
     * directory (ignoring failures) and requests garbage collection. super.onDestroy runs last,
     * after all of this.
     */
    @Override
    public final void onDestroy() {
        if (screenshot != null) {
            screenshot.recycle();
            screenshot = null;
        }
        if (templateBitmap != null) {
            templateBitmap.recycle();
            templateBitmap = null;
        }
        if (scaledBitmap != null) {
            scaledBitmap.recycle();
            scaledBitmap = null;
        }
        if (originalBitmap != null) {
            originalBitmap.recycle();
            originalBitmap = null;
        }
        if (colorHexes.size() != 0) {
            colorHexes.clear();
        }
        // Nulling these makes any late callback that touches matrix, the detectors or colorHexes
        // fail rather than act on stale state.
        matrix = null;
        scale = 0.f;
        rotation = 0.0f;
        focusX = 0.0f;
        focusY = 0.0f;
        alpha = 0;
        imageHeight = 0;
        imageWidth = 0;
        detector = null;
        rotDetector = null;
        moveDetector = null;
        shoveDetector = null;
        pivotX = 0.0f;
        pivotY = 0.0f;
        screenWidth = 0;
        screenHeight = 0;
        faceUnflipped = false;
        bodyUnflipped = false;
        progressDialog = null;
        activity = null;
        filePrefix = null;
        colorHex = null;
        mCategory = null;
        colorTarget = null;
        colorButtons = null;
        colorHexes = null;
        templateIndex = 0;
        faceColorPanelOpen = false;
        bodyColorPanelOpen = false;
        slideUp = null;
        slideDown = null;
        binding.adContainer.removeAllViews();
        Runtime.getRuntime().runFinalization();
        Runtime.getRuntime().gc();
        try {
            // Wipes everything under getCacheDir, including the directory itself. A partial
            // failure stops the walk, and any exception is swallowed.
            deleteRecursive(getCacheDir());
        } catch (Exception e) {

        }
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
        super.onDestroy();


    }

    /**
     * Shows a progress dialog and disables the save button so it cannot start twice. It then
     * closes the suit and colour panels so they are not drawn into the capture, before rendering
     * the screen.
     */
    public void saveImage(View v) {
        progressDialog = new ProgressDialog(this, R.style.MyAlertDialogStyle);
        progressDialog.setTitle("Please Wait");
        progressDialog.setMessage("Image is Processing");
        progressDialog.show();

        binding.saveButton.setClickable(false);
        binding.saveButton.setColorFilter(Color.parseColor("#03A9F4"));
        binding.saveText.setTextColor(Color.parseColor("#03A9F4"));
        binding.suitLayout.setVisibility(View.INVISIBLE);
        ColorUtil.tint(this, R.color.ui_text_color, binding.suitText);
        binding.faceColorButton.setImageResource(R.drawable.face_colour);
        ColorUtil.tint(this, R.color.ui_text_color, binding.faceColorText);
        binding.bodyColorButton.setImageResource(R.drawable.body_colour);
        ColorUtil.tint(this, R.color.ui_text_color, binding.bodyColorText);

        binding.colorLayout.setVisibility(View.INVISIBLE);
        Bitmap screenshot = null;
        try {
            RelativeLayout root = (RelativeLayout) findViewById(R.id.parent);
            // A transparent root background leaves the uncovered areas of the capture transparent
            // in the ARGB_8888 bitmap.
            root.setBackgroundColor(Color.TRANSPARENT);


            // create bitmap screen capture
            screenshot = Bitmap.createBitmap(root.getMeasuredWidth(), root.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(screenshot);
            root.draw(canvas);
        } catch (Exception e) {
            Log.d("ScreenShotActivity", "Failed to capture screenshot because:" + e.getMessage());
        }

        // The local capture shadows the field. This assignment publishes it, possibly null, before
        // the background EditingTask code 0 starts.
        this.screenshot = screenshot;
        new Thread(new EditingTask(this, 0)).start();

    }

    /**
     * Always resets the face and body colour controls and hides the colour layout. It then toggles
     * the suit panel, highlighting its label when it opens and restoring the normal tint when it
     * closes.
     */
    public void suitButton(View view) {
        ColorUtil.tint(this, R.color.ui_text_color, binding.faceColorButton);
        ColorUtil.tint(this, R.color.ui_text_color, binding.faceColorText);
        ColorUtil.tint(this, R.color.ui_text_color, binding.bodyColorButton);
        ColorUtil.tint(this, R.color.ui_text_color, binding.bodyColorText);
        binding.colorLayout.setVisibility(View.INVISIBLE);

        if (binding.suitLayout.getVisibility() == View.INVISIBLE) {
            binding.suitText.setTextColor(Color.parseColor("#03A9F4"));
            binding.suitLayout.setVisibility(View.VISIBLE);
        } else {
            binding.suitLayout.setVisibility(View.INVISIBLE);
            ColorUtil.tint(this, R.color.ui_text_color, binding.suitText);
        }


    }

    /**
     * Feeds every event to all four detectors first, so their callbacks can update the shared
     * fields. It then rebuilds the matrix from those fields for the same event and returns true,
     * which consumes the event so later moves of the gesture keep arriving.
     */
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        ImageView view = (ImageView) v;
        detector.onTouchEvent(event);
        rotDetector.dispatchEvent(event);
        moveDetector.dispatchEvent(event);
        shoveDetector.dispatchEvent(event);

        // The rotation pivot is the centre of the scaled image, recomputed per event because scale
        // may have just changed. For example, width 805 at scale 2 gives a pivot x of 805.
        float temPivotX = imageWidth * scale / 2;
        float temPivotY = imageHeight * scale / 2;
        matrix.reset();
        matrix.postScale(scale, scale);
        matrix.postRotate(rotation, temPivotX, temPivotY);
        // The translation uses 1/2.5 of the scaled size rather than half. With width 805, scale 2
        // and focusX 402.5, the x offset is 402.5 − 644 = −241.5.
        matrix.postTranslate((focusX - (imageWidth * scale / 2.5f)), (focusY - (imageHeight * scale / 2.5f)));
        view.setImageMatrix(matrix);
        return true;
    }

    /**
     * Adds a new horizontal row of n round buttons to colorScrollView on every call, one per
     * colorHexes entry, then scrolls back to the start.
     */
    public final void populateColorButtons() {
        LinearLayout mainColorLayout = new LinearLayout(this);
        mainColorLayout.setOrientation(LinearLayout.HORIZONTAL);

        colorButtons = new ImageButton[colorHexes.size() + 1];

        for (int i = 1; i < (colorHexes.size() + 1); i++) {
            LinearLayout layout = new LinearLayout(this);
            layout.setOrientation(LinearLayout.HORIZONTAL);
            layout.setTag(i);

            colorButtons[i] = new ImageButton(getApplicationContext());
            // Button side is a fraction of screen width: 1/11 from 1100 px upward, otherwise 1/8.
            // For example, 1080 px gives 135 px buttons and 1440 px gives about 130 px.
            if (screenWidth >= 1100)
                colorButtons[i].setLayoutParams(new LinearLayout.LayoutParams(screenWidth / 11, screenWidth / 11));
            else
                colorButtons[i].setLayoutParams(new LinearLayout.LayoutParams(screenWidth / 8, screenWidth / 8));
            colorButtons[i].setScaleType(ImageView.ScaleType.CENTER_CROP);
            colorButtons[i].setBackgroundColor(Color.TRANSPARENT);
            colorButtons[i].setTag(i);
            colorButtons[i].setId(i);
            // The first button uses circle1 with no filter. Every later button i is a circle
            // multiplied by colorHexes entry i − 1.
            if (i == 1) {
                colorButtons[i].setImageResource(R.drawable.circle1);
                colorButtons[i].setColorFilter(null);
            } else {
                colorButtons[i].setImageResource(R.drawable.circle);
                // The '#' prefix is needed because the list stores bare hex digits. parseColor
                // accepts the lowercase last entry too.
                colorButtons[i].setColorFilter(Color.parseColor("#" + colorHexes.get(i - 1)), PorterDuff.Mode.MULTIPLY);
            }
            colorButtons[i].setOnClickListener(mColorClickListener);
            layout.addView(colorButtons[i]);
            mainColorLayout.addView(layout);
        }

        binding.colorScrollView.addView(mainColorLayout);
        binding.colorScrollView.fullScroll(View.FOCUS_LEFT);
        binding.colorScrollView.smoothScrollTo(0, 0);
    }

    /**
     * ArgbEvaluator is needed because ofInt would otherwise interpolate the packed colour ints as
     * plain numbers.
     */
    public void blinkAnimation(View v) {
        // Fades the view background from white to the accent blue to transparent over 500 ms.
        ObjectAnimator colorFade = ObjectAnimator.ofInt(v, "backgroundColor", Color.WHITE, Color.parseColor("#03A9F4"), Color.TRANSPARENT);
        colorFade.setDuration(500);
        colorFade.setEvaluator(new ArgbEvaluator());
        colorFade.setRepeatMode(ValueAnimator.REVERSE);

        colorFade.start();
    }

    /**
     * Posts EditingTask code 1 to run 1.5 s after every resume, not only the first, through a new
     * Handler on the main thread.
     */
    @Override
    public final void onResume() {
        new Handler().postDelayed(new EditingTask(this, 1), 1500);
        super.onResume();
    }
}
