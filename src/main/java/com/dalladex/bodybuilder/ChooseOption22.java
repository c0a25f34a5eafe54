/*
 * Lets the user take a photo or pick one from the gallery, fits it to the screen and shows it in a
 * crop view. The crop view's free-size, square, rotate and done buttons get listener objects built
 * with this activity. onCreate finds the views, hides the crop layout and, when consent is stored
 * and a network is up, starts a native ad load and may create further AdLoader instances.
 * openCamera, openLegacyCamera and openGallery start picker intents whose results return to
 * onActivityResult under request codes 1888 and 20. The image is kept in the shared bitmap field,
 * and imageUri holds the camera's output target, including across saved instance state. onDestroy
 * recycles that bitmap and empties the cache directory.
 */
package com.dalladex.bodybuilder;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;

import app.bodybuilder.ui.CameraClickListener;
import app.bodybuilder.ui.ChooseOptionGalleryListener;
import app.bodybuilder.ui.FixedRatioOffClickListener;
import app.bodybuilder.ui.FixedRatioOnClickListener;
import app.bodybuilder.ui.ImageLoadCallback;
import app.bodybuilder.ui.OptionClickListener;
import app.bodybuilder.ui.ProcessClickListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.theartofdev.edmodo.cropper.CropImageView;

import uihelpers.AppPreferences;

import base.EditorHost;
import callbacks.NativeAdCallback;

import ads.AdState;

import io.supercharge.shimmerlayout.ShimmerLayout;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import adloader.NativeAdEvents;
import adloader.AdLoader;


public class ChooseOption22 extends EditorHost {

    public static final int DEFAULT_FLAG = 0;
    /**
     * Read once when the activity is constructed. onActivityResult uses it to choose its camera
     * path: KitKat and older decode what the result intent carries, and later versions read the
     * file at imageUri.
     */
    public final int sdkVersion = Build.VERSION.SDK_INT;
    public Animation pulseAnimation;
    /**
     * Refers to this same instance, so listeners and callbacks can be handed the activity from any
     * scope.
     */
    public final ChooseOption22 activity = this;
    public Handler handler = null;
    public ImageButton cameraButton = null;
    public ImageButton galleryButton = null;
    /**
     * Output target for a full-size camera capture, set by openCamera and read by the newer-SDK
     * result branch. It is saved and restored under the key picUri, so it is still set if the
     * activity is recreated before the result arrives.
     */
    public Uri imageUri = null;

    public RelativeLayout cropLayout;
    public CropImageView cropImageView;
    public Button freeSizeButton, squareButton, rotateButton, doneButton;
    /**
     * Decoded and screen-fitted image shown in cropImageView. It is replaced on each successful
     * camera result and recycled in onDestroy.
     */
    public Bitmap bitmap;
    public String categoryName, manufacturer;
    /**
     * Created when a gallery result starts loading through Glide.
     */
    public ProgressDialog progressDialog;
    public com.google.android.gms.ads.AdLoader nativeAdLoader;
    public NativeAd nativeAd;


    /**
     * Asks ActivityManager for only the most recent task and returns true when that task's top
     * activity belongs to another package. An empty list, or any exception such as a null
     * topActivity, gives false.
     */
    public final boolean isAppInBackground(Context context) {
        try {
            ActivityManager am = (ActivityManager) context
                    .getSystemService(ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);
            if (!taskInfo.isEmpty()
                    && !taskInfo.get(0).topActivity.getPackageName().equals(
                    context.getPackageName())) {
                return true;
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    /**
     * Walks every entry from getAllNetworkInfo and returns true at the first one in the CONNECTED
     * state. A missing service or a null array gives false.
     */
    public final Boolean isNetworkConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo[] info = connectivityManager.getAllNetworkInfo();
            if (info != null) {
                for (NetworkInfo networkInfo : info) {
                    if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public final Bitmap scaleBitmap(Bitmap bitmaptopass, int targetWidth, int targetHeight) {
        // Determine how much to scale: the dimension requiring less scaling is
        // closer to the its side. This way the image always stays inside your
        // bounding box AND either x/y axis touches it.
        int sourceWidth = bitmaptopass.getWidth();
        int sourceHeight = bitmaptopass.getHeight();
        // An exact size match skips the ratio arithmetic below.
        if (sourceHeight == targetHeight && sourceWidth == targetWidth)
            return Bitmap.createScaledBitmap(bitmaptopass, targetWidth, targetHeight, true);

        // Worked example: a 2000x1000 source in a 1080x1770 box gives xScale 0.54 and yScale 1.77.
        // The smaller, 0.54, wins, so the result is 1080x540 and fits inside both limits. Small
        // images are enlarged too: a 500x500 source in the same box scales by 2.16 to 1080x1080.
        float xScale = (float) targetWidth / sourceWidth;
        float yScale = (float) targetHeight / sourceHeight;
        float scale = (xScale < yScale) ? xScale : yScale;

        // Create the scaled bitmap
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmaptopass, (int) (sourceWidth * scale),
                (int) (sourceHeight * scale), true);
        return scaledBitmap;
    }

    @Override
    public final void onActivityResult(int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        System.out.println("%%%%%%%%%%%% " + requestCode + "   " + resultCode);

        // Camera result. Both branches below decode the image, fit it to the screen width and the
        // screen height minus a 50dp strip, and then open the crop layout.
        if (requestCode == 1888 && resultCode == Activity.RESULT_OK) {
            // On KitKat and older the result intent carries the image: as a content URI when
            // getData is set, otherwise as a small bitmap in the data extra. openLegacyCamera
            // supplies no output file, so its result comes back that way.
            if (sdkVersion <= Build.VERSION_CODES.KITKAT) {
                try {
                    InputStream input;
                    Uri selectedImage = data.getData();
                    if (selectedImage != null) {
                        input = null;
                        // A missing file is only logged. decodeStream then returns null,
                        // scaleBitmap fails on it, and the outer catch shows the Incompatible
                        // image toast.
                        try {
                            input = getContentResolver().openInputStream(selectedImage);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                        bitmap = BitmapFactory.decodeStream(input);
                        if (input != null) {
                            input.close();
                        }
                    } else {
                        bitmap = (Bitmap) data.getExtras().get("data");
                        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                    }

                    DisplayMetrics metrics = getResources().getDisplayMetrics();
                    int screenWidth = metrics.widthPixels;
                    int screenHeight = metrics.heightPixels;
                    // Example: at density 3.0 this is 150 px, so on a 1080x2340 screen the image
                    // is fitted into 1080x2190.
                    int fiftyDpToPx = (int) (50 * getResources().getDisplayMetrics().density);

                    bitmap = scaleBitmap(bitmap, screenWidth, screenHeight - fiftyDpToPx);
                    // check if the bitmap is correctly initiated
                    if (bitmap != null && bitmap.getWidth() > 10 && bitmap.getHeight() > 10) {
                        cropLayout.setVisibility(View.VISIBLE);
                        // The crop view is sized to exactly the scaled bitmap, so the crop frame
                        // spans only the image.
                        ViewGroup.LayoutParams params = cropImageView.getLayoutParams();
                        params.width = bitmap.getWidth();
                        params.height = bitmap.getHeight();
                        System.out.println("###################" + bitmap.getWidth() + " ### " + bitmap.getHeight());
                        cropImageView.setImageBitmap(bitmap);
                        // A 5:5 ratio is 1:1, but it only binds the frame once fixed mode is
                        // turned on. The view starts in free mode, so the free-size button is
                        // highlighted and the square button goes back to the normal text colour.
                        cropImageView.setAspectRatio(5, 5);
                        cropImageView.setFixedAspectRatio(false);
                        squareButton.setTextColor(getResources().getColor(R.color.ui_text_color));
                        freeSizeButton.setTextColor(Color.parseColor("#03A9F4"));
                    }
                } catch (Exception e) {
                    Toast.makeText(ChooseOption22.this, "Incompatible image"
                            , Toast.LENGTH_SHORT).show();
                    System.out.println("!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!! !! ee" + e.getMessage());
                }
            } else if (sdkVersion >= Build.VERSION_CODES.KITKAT_WATCH) {
                if (requestCode == 1888 && resultCode == Activity.RESULT_OK) {
                    Uri selectedImage = imageUri;
                    System.out.println("####################@@@@@@@@@@@@" + selectedImage.getPath());
                    InputStream input;
                    try {
                        // fetch image bitmap.
                        input = null;
                        try {
                            input = getContentResolver().openInputStream(selectedImage);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                        bitmap = BitmapFactory.decodeStream(input);
                        if (input != null) {
                            input.close();
                        }
                        System.out.println("####################@@@@@@@@@@@@ getbitmap" + bitmap);

                        //scale down bitmap size to screen size
                        DisplayMetrics metrics = getResources().getDisplayMetrics();
                        int screenWidth = metrics.widthPixels;
                        int screenHeight = metrics.heightPixels;
                        int fiftyDpToPx = (int) (50 * getResources().getDisplayMetrics().density);

                        // A scaling failure, such as a null bitmap from a failed decode, says so.
                        // The size check below then decides whether anything is shown.
                        try {
                            bitmap = scaleBitmap(bitmap, screenWidth, screenHeight - fiftyDpToPx);
                        } catch (Exception ex) {
                            Toast.makeText(activity, "Incompatible image", Toast.LENGTH_SHORT).show();
                        }
                        // check if the bitmap is correctly initiated
                        if (bitmap != null && bitmap.getHeight() > 10 && bitmap.getWidth() > 10) {
                            cropLayout.setVisibility(View.VISIBLE);
                            cropImageView.getLayoutParams().width = bitmap.getWidth();
                            cropImageView.getLayoutParams().height = bitmap.getHeight();
                            System.out.println("###################" + bitmap.getWidth() + " ### " + bitmap.getHeight());
                            cropImageView.setImageBitmap(bitmap);
                            cropImageView.setAspectRatio(5, 5);
                            cropImageView.setFixedAspectRatio(false);
                            squareButton.setTextColor(getResources().getColor(R.color.ui_text_color));
                            freeSizeButton.setTextColor(Color.parseColor("#03A9F4"));
                        }
                    } catch (Exception e) {
                        Toast.makeText(activity, "Incompatible image"
                                , Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
        // Gallery result. Glide loads the picked URI asynchronously, sized for the screen width
        // and the screen height minus 50dp. The bitmap goes to ImageLoadCallback, which is given
        // this activity and the URI.
        if (requestCode == 20 && resultCode == RESULT_OK) {
            progressDialog = ProgressDialog.show(this, "Please wait", "Loading");
            // This local shadows the imageUri field, so a gallery pick leaves the camera target
            // untouched.
            final Uri imageUri = data.getData();
            System.out.println("%%%%%%%%%%%%sdddfsdfsfds 1: " + imageUri.toString());
            //scale down bitmap to screen size
            //Get the screen size in pixels
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            int screenWidth = metrics.widthPixels;
            int screenHeight = metrics.heightPixels;
            float density = metrics.density;

            RequestBuilder<Bitmap> builder = Glide.with(activity).asBitmap().load(imageUri);
            // Same 50dp strip as the camera path: at density 2.0 a 1920 px height becomes 1820.
            builder = builder.apply(new RequestOptions().override(screenWidth, (int) (screenHeight - density * 50)));
            builder.into(new ImageLoadCallback(this, imageUri));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //remove title;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The title-removal request just above must come before setContentView, so the window
        // setup runs first.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.chooseoption22);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Ads load only when preferences already exist, consent is stored as true and a network is
        // up. If preferences are still null, they are created and no ad is requested on this pass.
        if (AppPreferences.preferences != null) {
            if (AppPreferences.preferences.getBoolean("consent", false) && isNetworkConnected()) {
                AdState.active = true;
                // The native ad unit comes from the native_main string resource. Loaded ads go to
                // NativeAdCallback and load events go to NativeAdEvents.
                com.google.android.gms.ads.AdLoader.Builder builder = new com.google.android.gms.ads.AdLoader.Builder(ChooseOption22.this, getResources().getString(R.string.native_main));
                builder.forNativeAd(new NativeAdCallback(9, activity));
                builder.withAdListener(new NativeAdEvents(ChooseOption22.this, 1));
                builder.withNativeAdOptions(new NativeAdOptions.Builder().build());
                nativeAdLoader = builder.build();
                nativeAdLoader.loadAd(new AdRequest.Builder().build());
                // Further loaders start only for slots that are still empty in the static fields.
                // Each pass requests at most one of primary or secondary, and secondary is only
                // requested once primary is filled.
                if (AppPreferences.cachedAd == null) new AdLoader(this);
                if (AdLoader.primaryAd == null) {
                    new AdLoader(this, 1);
                } else if (AdLoader.secondaryAd == null) {
                    new AdLoader(this, 0);
                }
            }
        } else new AppPreferences(this);

        //camera btn
        cameraButton = (ImageButton) findViewById(R.id.camera);
        galleryButton = (ImageButton) findViewById(R.id.gallery);
        cameraButton.setColorFilter(getResources().getColor(R.color.ui_text_color));
        galleryButton.setColorFilter(getResources().getColor(R.color.ui_text_color));

        galleryButton.setColorFilter(getResources().getColor(R.color.ui_text_color));
        freeSizeButton = (Button) findViewById(R.id.free_size);
        squareButton = (Button) findViewById(R.id.square);
        rotateButton = (Button) findViewById(R.id.rotate);
        doneButton = (Button) findViewById(R.id.done);
        TextView txt = (TextView) findViewById(R.id.text2);
        manufacturer = Build.MANUFACTURER;
        System.out.println("manufacturer" + manufacturer);

        CardView cardView = (CardView) findViewById(R.id.card_view);
        int width = getResources().getDisplayMetrics().widthPixels;
        float density = getResources().getDisplayMetrics().density;

        ShimmerLayout shimmerLayout = (ShimmerLayout) findViewById(R.id.shimmer_text);
        shimmerLayout.startShimmerAnimation();
        // get intent source
        Intent intent = getIntent();
        categoryName = intent.getStringExtra("cat_name");
        // Both buttons share one Animation instance.
        pulseAnimation = AnimationUtils.loadAnimation(this, R.anim.heartpulseanimation);
        cameraButton.startAnimation(pulseAnimation);
        galleryButton.startAnimation(pulseAnimation);
        cameraButton.setOnClickListener(new CameraClickListener(this));
        galleryButton.setOnClickListener(new ChooseOptionGalleryListener(this));


        cropLayout = (RelativeLayout) findViewById(R.id.Crop_Activity);

        // Starts hidden. A successful camera decode shows it, and onBackPressed hides it again.
        cropLayout.setVisibility(View.INVISIBLE);
        cropImageView = (CropImageView) findViewById(R.id.CropImageView);

        // Free size is the starting crop mode, the same state onActivityResult resets to after
        // each camera image.
        freeSizeButton.setTextColor(Color.parseColor("#03A9F4"));
        findViewById(R.id.free_size).setOnClickListener(new FixedRatioOffClickListener(this));
        findViewById(R.id.square).setOnClickListener(new FixedRatioOnClickListener(this));
        findViewById(R.id.rotate).setOnClickListener(new OptionClickListener(this));
        findViewById(R.id.done).setOnClickListener(new ProcessClickListener(this));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The field is nulled after recycling because drawing a recycled bitmap throws.
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }


        // Detaches the whole view tree under main_rel before the cache directory is emptied.
        RelativeLayout relMain = (RelativeLayout) findViewById(R.id.main_rel);
        relMain.removeAllViews();
        // These finalization and gc calls are only requests to the runtime.
        Runtime.getRuntime().runFinalization();
        Runtime.getRuntime().gc();
        try {
            // Any error while deleting cache files is swallowed, so it never escapes onDestroy.
            deleteRecursive(getCacheDir());
        } catch (Exception e) {
        }
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    /**
     * Starts the system camera with a FileProvider URI for a new file as its output, storing that
     * URI in imageUri first. Nothing happens when no app resolves the capture intent or the file
     * cannot be created.
     */
    public void openCamera(View view) {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile();
                System.out.println("#### photoFile " + photoFile);
            } catch (IOException ex) {
                // Error occurred while creating the File

            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                // The provider is looked up by this authority string, and its configured roots
                // give the URI. A file outside every root throws; nothing in openCamera catches
                // it, so the camera is never started.
                Uri photoURI =
                        FileProvider.getUriForFile(this,
                                "com.dalladex.bodybuilder.fileprovider", photoFile);

                // The assignment inside the call sets imageUri before the camera starts, and the
                // newer-SDK result branch depends on it.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri = photoURI);

                startActivityForResult(takePictureIntent, 1888);
            }
        }
    }

    /**
     * Creates an empty, uniquely named .jpg under the app-specific external Pictures directory.
     * createTempFile adds random digits after the timestamp prefix, so two calls in the same
     * second still get different files. If getExternalFilesDir returns null, createTempFile falls
     * back to the default temp directory.
     */
    public final File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        image.getAbsolutePath();
        return image;
    }

    /**
     * Deletes depth-first, removing children before their directory, because File.delete only
     * removes empty directories. The first failed delete stops the walk and returns false, leaving
     * the rest in place. A null or nonexistent path also gives false. Since onDestroy passes
     * getCacheDir, the cache directory itself is deleted along with its contents.
     */
    public final boolean deleteRecursive(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteRecursive(new File(dir, children[i]));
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
     * Starts the camera without an output file, so any result comes back inside the intent. It
     * does nothing when another package's activity is on top.
     */
    public void openLegacyCamera(View view) {
        if (isAppInBackground(this))
            return;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(intent, 1888);
    }

    @Override
    public final void onBackPressed() {
        int visibility = cropLayout.getVisibility();
        AdState.active = false;
        // The first back press closes the crop view, the next one leaves. Ads are marked inactive
        // either way.
        if (visibility == View.VISIBLE) {
            cropLayout.setVisibility(View.INVISIBLE);
        } else super.onBackPressed();
    }

    @Override
    public final void onSaveInstanceState(Bundle savedInstance) {
        super.onSaveInstanceState(savedInstance);
        // Keeps the camera target across recreation. onRestoreInstanceState reads it back under
        // the same key.
        savedInstance.putParcelable("picUri", imageUri);
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstance) {
        super.onRestoreInstanceState(savedInstance);
        imageUri = savedInstance.getParcelable("picUri");
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        // Ads are marked active again on return. Preferences are rebuilt only when a network is up
        // and the static instance is null.
        AdState.active = true;
        if (isNetworkConnected()) {
            if (AppPreferences.preferences == null)
                new AppPreferences(this);
        }
    }

    /**
     * Opens a picker over external images. Its result returns as request code 20 and is loaded
     * through Glide in onActivityResult.
     */
    public void openGallery(View view) {
        Intent pickImageFromGallery = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(pickImageFromGallery, 20);
    }
}
