/*
 * Lets the user take or pick a photo, crop it and pass the result on to BodyBuilderEditing, and
 * fills a "more apps" grid from an XML list. The camera or gallery is launched for a result, and
 * onActivityResult decodes the image and scales it to fit the screen. It then shows it in the crop
 * layout; the done button saves the crop with saveBitmap and starts the editor. The camera output
 * URI is kept in selectedImageUri between openCamera and onActivityResult, and in the saved
 * instance state. For the grid, parseUrl starts ReadUrlTask on the cached XML and DownloadurlTask,
 * which refreshes that cache and parses again; both write the three parallel arrays that
 * ImageAdapter reads.
 */
package com.dalladex.bodybuilder;

import android.Manifest;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Picasso;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import base.EditorHost;

@SuppressWarnings("deprecation")
public class ChooseOption extends EditorHost
{AdView adView;
    ImageButton camera, gallery;
    TextView promptText,titleText,text_moreapps;
    /**
     * Request codes matched in onActivityResult; the camera and gallery codes must differ so each
     * result takes its own branch.
     */
    private static final int CAMERA_REQUEST = 1888;
    private static final int IMAGE_GALLERY_REQUEST = 20;
    ImageView logo;
    /**
     * Set by openCamera before the camera app starts and read back when its result arrives; it is
     * saved and restored with the instance state, so it survives the activity being recreated
     * while the camera is in front.
     */
    private Uri selectedImageUri = null;
    /**
     * Read once; values up to KITKAT choose the legacy camera intent and the path that reads the
     * picture URI from the result intent.
     */
    int currentapiVersion = Build.VERSION.SDK_INT;
    /**
     * Screen size in pixels, used as the box that decoded images are scaled to fit.
     */
    int D_height;int D_width;
    int degrees=0;
    GridView gridView1;
    RelativeLayout cropLayout;
    CropImageView cropImageView;
    /**
     * Holds the most recently decoded picture, then its scaled copy; the crop view is filled from
     * it.
     */
    Bitmap originalImage;
    /**
     * Used as the permission request code for write storage; it is the only code that
     * onRequestPermissionsResult examines.
     */
    private static final int CHECK_PERMISSION_REQUEST_WRITE_STORAGE = 51;
    Context context=this;
    /*===============XML Parsing=============================*/
    private String TAG = ChooseOption.class.getSimpleName();
    /**
     * Parallel arrays: index i of each describes the same app. They stay null until ReadUrlTask
     * parses a list, and ImageAdapter and the grid click listener index into them.
     */
    String[] appIds = null;String[] appname = null;String[] appiconUrl = null;
    // The "more apps" list; the moreapps.url system property points it at a server
    String moreAppsUrl=System.getProperty("moreapps.url", "http://localhost/ads/startad_version1_new.xml");
    ArrayList<String> adarrayimgurl = new ArrayList<String>();
    ArrayList<String> adarrayname = new ArrayList<String>();
    ArrayList<String> adarrayid = new ArrayList<String>();
    public static final int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        /*---Hide Status BAR----*/
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
        {
            // Before Jelly Bean the status bar is hidden with the fullscreen flag before the
            // layout is set; the flag is added again below for every version.
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(R.layout.chooseoption);
        camera = (ImageButton) findViewById(R.id.camera);
        gallery = (ImageButton) findViewById(R.id.gallery);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        promptText = (TextView) findViewById(R.id.text2);
        titleText = (TextView) findViewById(R.id.toplayout);
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/BLKCHCRY.TTF");
        logo=(ImageView)findViewById(R.id.logo);
        text_moreapps=(TextView)findViewById(R.id.text_moreapps);
        adView = (AdView)findViewById(R.id.bannerAd);
        // The banner ad is requested at start; the listener only logs a failed load and ignores
        // the other events.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener()
        {
            @Override
            public void onAdFailedToLoad(int errorCode)
            {
                System.out.println("on adfailedtoload"+errorCode);
            }
            @Override
            public void onAdClosed()
            {

            }

            @Override
            public void onAdLeftApplication()
            {

            }

            @Override
            public void onAdOpened()
            {

            }

            @Override
            public void onAdLoaded()
            {


            }
        });

        // Pixel size of the whole display, e.g. 1080 by 1920, later reduced by 50dp in height for
        // the scaling box.
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        D_width = displayMetrics.widthPixels;
        D_height = displayMetrics.heightPixels;
        gridView1 = (GridView) findViewById(R.id.gridView1);
        camera.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // && binds tighter than ||, so on Android 13 and later the storage checks are
                // skipped. Below that, both checks must return true. A check that finds the
                // permission missing asks for it and returns false, so that tap does nothing and
                // the user must tap again after granting. If the write check fails, the read check
                // is not called on that tap.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || checkPermissionWriteExtStorage(CHECK_PERMISSION_REQUEST_WRITE_STORAGE) && checkPermissionReadExtStorage(MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE))
                {
                    // A VmPolicy built with no options detects nothing, so any VM checks set
                    // earlier are turned off before the camera intent is sent.
                    StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                    StrictMode.setVmPolicy(builder.build());
                    System.out.println("CCCCC Entered into camera");
                    // KitKat and older use the intent without an output URI; newer versions get a
                    // FileProvider URI that the camera writes into.
                    if (currentapiVersion  <= Build.VERSION_CODES.KITKAT)
                    {
                        try {
                            System.out.println("CCCCC Entered into camera");
                            openLegacyCamera(v);
                        } catch (Exception e) {
                            System.out.println("Camera ");
                            e.printStackTrace();
                        }
                    }
                    else
                    {
                        try {
                            openCamera(v);
                        } catch (Exception e) {

                            System.out.println("OpenCamera");
                            e.printStackTrace();
                        }

                    }
                }
            }
        });
        gallery.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The gallery path asks for no permission first.
                openGallery(v);
            }
        });
        cropLayout = (RelativeLayout) findViewById(R.id.Crop_Activity);
        // The crop controls stay hidden until an image has been decoded in onActivityResult.
        cropLayout.setVisibility(View.INVISIBLE);
        cropImageView = (CropImageView) findViewById(R.id.CropImageView);
        // Free size is highlighted at start, matching the free crop mode that onActivityResult
        // sets each time an image is shown.
        findViewById(R.id.free_size).setBackgroundColor(Color.parseColor("#50444444"));
        findViewById(R.id.free_size).setOnClickListener(new OnClickListener()
        {

            @Override
            public void onClick(View v) {
                // Free and square modes swap which button carries the translucent grey highlight.
                cropImageView.setFixedAspectRatio(false);
                findViewById(R.id.square).setBackgroundColor(Color.parseColor("#00ffffff"));
                findViewById(R.id.free_size).setBackgroundColor(Color.parseColor("#50444444"));
            }
        });
        findViewById(R.id.square).setOnClickListener(new OnClickListener()
        {

            @Override
            public void onClick(View v) {
                cropImageView.setFixedAspectRatio(true);
                findViewById(R.id.square).setBackgroundColor(Color.parseColor("#50444444"));
                findViewById(R.id.free_size).setBackgroundColor(Color.parseColor("#00ffffff"));
            }
        });
        findViewById(R.id.rotate).setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v) {
                // degrees is not changed by this listener except for the reset, so each tap passes
                // 90 (0 + 90) to rotateImage.
                int angle = degrees + 90;

                if(degrees==360)
                {
                    degrees=0;
                }
                cropImageView.rotateImage(angle);

            }
        });
        findViewById(R.id.done).setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // saveBitmap writes the crop to temp_img.png in a private directory and returns
                // that directory's URI, which the editor is given.
                Uri imageDirUri=saveBitmap(cropImageView.getCroppedImage());
                // When another package's activity is on top, the saved file is deleted and the
                // editor is not started.
                if (isApplicationSentToBackground(ChooseOption.this))
                {
                    deleteImage(getApplicationContext(), imageFilePath, imageFile);

                }
                else
                    {
                    // The editor receives the directory URI as a string and a fixed category name.
                    Intent i = new Intent(ChooseOption.this, BodyBuilderEditing.class);
                    i.putExtra("image_Uri", imageDirUri.toString());
                    i.putExtra("category", "BodyBuilderSuit");
                    startActivity(i);
                        // Hiding the crop layout means a return to this screen shows the choice
                        // buttons again.
                        cropLayout.setVisibility(View.INVISIBLE);
                }
            }
        });
        // Asks for both storage permissions at start when missing; a granted write result comes
        // back through onRequestPermissionsResult.
        checkPermissionWriteExtStorage(CHECK_PERMISSION_REQUEST_WRITE_STORAGE);
        checkPermissionReadExtStorage(MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);
        // A grid position is also the index into appIds, because ImageAdapter is built from the
        // same arrays.
        gridView1.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                try
                {
                    if(!isApplicationSentToBackground(ChooseOption.this))
                    {

                    // The store app's market scheme is tried first; if no app handles it,
                    // ActivityNotFoundException falls back to the web page for the same id.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appIds[position])));
                    }
                }
                catch (ActivityNotFoundException anfe)
                {
                    if(!isApplicationSentToBackground(ChooseOption.this))
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appIds[position])));
                }

            }
        });
   parseUrl();
    }
    public void openGallery(View view)
    {
        try
        {
            if(!isApplicationSentToBackground(ChooseOption.this))
            {
                Intent galleryIntent = new Intent(Intent.ACTION_PICK);
                File pictureDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                String pictureDirectoryPath = pictureDirectory.getPath();
                Uri data = Uri.parse(pictureDirectoryPath);
                galleryIntent.setDataAndType(data, "image/*");
                startActivityForResult(galleryIntent,IMAGE_GALLERY_REQUEST);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void openCamera(View view)
    {
        if(!isApplicationSentToBackground(ChooseOption.this))
        {
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            File photofile = null;
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED))
                photofile = new File(Environment.getExternalStorageDirectory(), FOLDER_NAME + File.separator + timeStamp + ".jpeg");
            else
                photofile = new File(getCacheDir(), FOLDER_NAME + File.separator + timeStamp + ".jpeg");

           // The camera output file sits in the app's external Pictures directory and is named by
           // the current time in milliseconds, so each shot gets a new file.
           File photo = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), System.currentTimeMillis() + ".jpeg");
           // The authority must match the FileProvider the app declares, or getUriForFile throws,
           // and the catch in the camera click listener prints it.
           selectedImageUri=FileProvider.getUriForFile(this, "com.dalladex.bodybuilder.fileprovider", photo);
           // With EXTRA_OUTPUT the camera writes the full image to this URI, and onActivityResult
           // reads it back from selectedImageUri rather than from the result intent.
           cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, selectedImageUri);
           startActivityForResult(cameraIntent, CAMERA_REQUEST);
       }
    }
    public void openLegacyCamera(View view)
    {
        try
        {
            if(!isApplicationSentToBackground(ChooseOption.this))
            {
                // No output URI is given here, so onActivityResult takes the picture's URI from
                // the returned intent, if the camera supplies one.
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(cameraIntent, CAMERA_REQUEST);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }

    }
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The camera app may run long enough for this activity to be destroyed; without this the
        // URI would be null when the result arrives.
        outState.putParcelable("picUri",selectedImageUri);
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        selectedImageUri=savedInstanceState.getParcelable("picUri");
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Each branch decodes the image and rejects a null one. It scales the image to fit the
        // screen minus 50dp, sizes the crop view to the scaled bitmap and resets the crop mode to
        // free.
        if(requestCode==CAMERA_REQUEST && resultCode==RESULT_OK)
        {
            if(currentapiVersion<=Build.VERSION_CODES.KITKAT)
            {
                // A camera that returns only a thumbnail gives no URI, and then nothing is read.
                Uri selectedImageUri = data == null ? null : data.getData();
                InputStream imageStream=null;
                try {
                    imageStream = selectedImageUri == null ? null : getContentResolver().openInputStream(selectedImageUri);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                originalImage= BitmapFactory.decodeStream(imageStream);
                try {
                    if (imageStream != null) {
                        imageStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Convert 50dp to pixels
                final float scale = getResources().getDisplayMetrics().density;
                // With density 2.0 this is 100 pixels, so on a 1080 by 1920 screen the image must
                // fit 1080 by 1820.
                int pixels = (int) (50 * scale);
                // A missing image or one 10 pixels or less on a side is reported as incompatible
                // and the crop layout is not shown.
                if (originalImage == null || originalImage.getWidth() <= 10 || originalImage.getHeight() <= 10) {
                    Toast.makeText(this, "Incompatable Image", Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        // If scaling throws, the unscaled bitmap is shown.
                        originalImage = resizeImageToNewSize(originalImage, D_width,D_height - pixels);

                    } catch (Exception e) {
                    }
                    cropLayout.setVisibility(View.VISIBLE);
                    cropImageView.getLayoutParams().width = originalImage.getWidth();
                    cropImageView.getLayoutParams().height = originalImage.getHeight();
                    System.out.println("###################" + originalImage.getWidth() + " ### " + originalImage.getHeight());
                    cropImageView.setImageBitmap(originalImage);
                    // A 5:5 ratio is 1:1; it takes effect only when square mode turns fixed aspect
                    // ratio on.
                    cropImageView.setAspectRatio(5, 5);
                    findViewById(R.id.square).setBackgroundColor(Color.parseColor("#00ffffff"));
                    findViewById(R.id.free_size).setBackgroundColor(Color.parseColor("#50444444"));
                    cropImageView.setFixedAspectRatio(false);
                }
            }
            else if(currentapiVersion >= Build.VERSION_CODES.KITKAT_WATCH)
            {
                if(requestCode==CAMERA_REQUEST && resultCode==RESULT_OK )
                {
                    InputStream imageStream=null;
                    try {
                        // This reads the file the camera wrote to the URI chosen in openCamera.
                        imageStream = getContentResolver().openInputStream(selectedImageUri);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    originalImage= BitmapFactory.decodeStream(imageStream);
                    try {
                        if (imageStream != null) {
                            imageStream.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if(originalImage==null)
                    {
                        Toast.makeText(this, "Incompatable Image", Toast.LENGTH_SHORT).show();
                    }
                    else
                    {
                        cropLayout.setVisibility(View.VISIBLE);
                        // Convert 50dp to pixels
                        final float scale = getResources().getDisplayMetrics().density;
                        int pixels = (int) (50 * scale);
                        if (originalImage != null && originalImage.getWidth() > 10 && originalImage.getHeight() > 10) {
                            try {
                                originalImage = resizeImageToNewSize(originalImage, D_width, D_height - pixels);

                            } catch (Exception e) {
                            }
                            cropImageView.getLayoutParams().width = originalImage.getWidth();
                            cropImageView.getLayoutParams().height = originalImage.getHeight();
                            System.out.println("###################" + originalImage.getWidth() + " ### " + originalImage.getHeight());
                            cropImageView.setImageBitmap(originalImage);
                            cropImageView.setAspectRatio(5, 5);
                            findViewById(R.id.square).setBackgroundColor(Color.parseColor("#00ffffff"));
                            findViewById(R.id.free_size).setBackgroundColor(Color.parseColor("#50444444"));
                            cropImageView.setFixedAspectRatio(false);
                        }
                    }

                }
            }

        }
        if (requestCode == IMAGE_GALLERY_REQUEST && resultCode==RESULT_OK)
        {
            Uri imageUri = data.getData();


            if(imageUri != null)
            {
                try {
                    InputStream imageStream = null;
                    try {
                        imageStream = getContentResolver().openInputStream(imageUri);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    try
                    {
                        // A picture too large to decode raises OutOfMemoryError, which is an Error
                        // and would not be caught by the Exception handler below.
                        originalImage = BitmapFactory.decodeStream(imageStream);
                    }
                    catch (OutOfMemoryError ex)
                    {
                        // the earlier picture is not shown in place of the one picked
                        originalImage = null;
                    }
                    if (imageStream != null) {
                        imageStream.close();
                    }
                    if(originalImage==null)
                    {
                        Toast.makeText(this, "Incompatable Image", Toast.LENGTH_SHORT).show();
                    }
                    else
                    {
                        cropLayout.setVisibility(View.VISIBLE);
                        // Convert 50dp to pixels
                        final float scale = getResources().getDisplayMetrics().density;
                        int pixels = (int) (50 * scale);
                        if (originalImage != null && originalImage.getWidth() > 10 && originalImage.getHeight() > 10) {
                            try {
                                originalImage = resizeImageToNewSize(originalImage, D_width, D_height - pixels);

                            } catch (Exception e) {
                            }
                            cropImageView.getLayoutParams().width = originalImage.getWidth();
                            cropImageView.getLayoutParams().height = originalImage.getHeight();
                            System.out.println("###################" + originalImage.getWidth() + " ### " + originalImage.getHeight());
                            cropImageView.setImageBitmap(originalImage);
                            cropImageView.setAspectRatio(5, 5);
                            findViewById(R.id.square).setBackgroundColor(Color.parseColor("#00ffffff"));
                            findViewById(R.id.free_size).setBackgroundColor(Color.parseColor("#50444444"));
                            cropImageView.setFixedAspectRatio(false);
                        }
                    }

                } catch (Exception e) {
                    // Any exception while decoding, closing or showing the picked image gives the
                    // same toast.
                    Toast.makeText(this, "Incompatable Image", Toast.LENGTH_SHORT).show();
                }
            }
        }

    }
    /**
     * Fits the bitmap inside maxWidth by maxHeight, keeping its aspect ratio, by scaling both
     * sides by the smaller of the two ratios; it can enlarge as well as shrink. For 4000 by 3000
     * into 1080 by 1820, ratioX is 0.27 and ratioY about 0.607, so the result is 1080 by 810.
     * Fractions are cut off by the int cast.
     */
    public Bitmap resizeImageToNewSize(Bitmap bm, int maxWidth, int maxHeight)
    {
        int width = bm.getWidth();
        int height = bm.getHeight();
        float newWidth = maxWidth;
        float newHeight = maxHeight;
        if(height != maxHeight || width != maxWidth) {
            float ratioX = (float)maxWidth / width;
            float ratioY = (float)maxHeight / height;
            float ratio = ratioX < ratioY?ratioX:ratioY;
            newWidth = width * ratio;
            newHeight = height * ratio;
        }

        return Bitmap.createScaledBitmap(bm, (int)newWidth, (int)newHeight, true);
    }
    @Override
    protected void onPostResume() {
        super.onPostResume();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Grid adapter over appIds, appname and appiconUrl; getCount reads appIds.length, so it must
     * only be attached after the arrays are filled, as ReadUrlTask does.
     */
    public class ImageAdapter extends BaseAdapter {
        private Context context;
        public ImageAdapter(Context context) {
            this.context=context;
        }
        public int getCount() {
            return appIds.length;
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }
        LayoutInflater inflater = null;

        public class Holder {
            RelativeLayout layout_shape;
            ImageView img;
            TextView appNameText;
        }
        /**
         * The row view is reused when given, but its child views are looked up again on each call,
         * since the Holder is not stored in a tag.
         */
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.gridimagelist, null);
            }
            // Whenever any grid cell is drawn, the activity's logo and "more apps" label are
            // hidden.
            logo.setVisibility(View.INVISIBLE);
            text_moreapps.setVisibility(View.INVISIBLE);
            Holder holder = new Holder();
            holder.layout_shape = (RelativeLayout) convertView.findViewById(R.id.layout_shape);
            holder.img = (ImageView) convertView.findViewById(R.id.imageView1);
            holder.appNameText = (TextView) convertView.findViewById(R.id.textView1);
            holder.appNameText.setText(appname[position]);
            Typeface tf = Typeface.createFromAsset(ChooseOption.this.getAssets(), "fonts/MyriadPro-Cond.otf");
            holder.appNameText.setTypeface(tf);
            // Picasso loads the icon in the background and shows the placeholder drawable until it
            // arrives; fit waits for the view to be measured and centerInside keeps the icon's
            // proportions.
            Picasso.with(context)
                    .load(appiconUrl[position])
                    .placeholder(R.drawable.ad_logo)
                    .fit()
                    .centerInside()
                    .into(holder.img);
            return convertView;
        }
    }
    /**
     * From Marshmallow on, a missing permission is requested and false is returned at once; the
     * user's answer arrives later through onRequestPermissionsResult. Older versions grant
     * permissions at install, so true is returned.
     */
    private boolean checkPermissionWriteExtStorage(int requestCode) {

        boolean permission;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        requestCode);
                permission = false;
            } else {
                permission = true;
            }
        } else {
            //You already have the permission, just go ahead.
            permission = true;
        }

        return permission;
    }
    private boolean checkPermissionReadExtStorage(int requestCode) {
        boolean permission;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        requestCode);
                permission = false;
            } else {
                permission = true;
            }
        } else {
            //You already have the permission, just go ahead.
            permission = true;
        }

        return permission;
    }
    /**
     * Only the write-storage request code is handled; a read-storage result (code 1) falls through
     * the switch with no action.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        switch (requestCode) {
            case CHECK_PERMISSION_REQUEST_WRITE_STORAGE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    File file = new File(Environment.getExternalStorageDirectory().toString());
                    boolean canWrite = file.canWrite();
                }
        }
    }
    /**
     * Relative folder used for the camera paths that openCamera builds from a timestamp.
     */
    private static final String FOLDER_NAME = "photoedit/Image/";

    public Uri saveBitmap(Bitmap bitmap)
    {
        Uri fileUri = null;
        // Before saving, every entry directly inside the Temp folder on external storage is
        // deleted.
        File dir = new File(android.os.Environment.getExternalStorageDirectory()+"/Temp");
        if (dir.isDirectory())
        {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++)
            {
                new File(dir, children[i]).delete();
            }
        }
        {
            if(bitmap!=null && !bitmap.isRecycled())
            {
                fileUri = null;
                int no = new Random().nextInt(1000);
                // getDir returns a directory private to the app, creating it when needed.
                File tempDir = getDir("MenAbsPhotoEditor", Context.MODE_PRIVATE);
                if (!tempDir.exists())
                    tempDir.mkdirs();
                // The name is fixed, so each save replaces the previous crop; the fields set here
                // are what deleteImage uses.
                imageFile = new File(tempDir, "temp_img.png");
                imageFilePath=imageFile.getPath();
                if (imageFile.exists()) {
                    if (imageFile.delete())
                    {
                        try
                        {
                            imageFile.createNewFile();

                        }
                        catch (IOException e)
                        {
                            e.printStackTrace();
                        }
                    }
                }
                FileOutputStream out = null;
                try {
                    out = new FileOutputStream(imageFile);
                    // PNG is lossless, so the quality value 100 has no effect on the output.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                } catch (Exception e) {
                } finally {
                    try {
                        if (out != null) {
                            out.close();
                        }
                    } catch (Throwable ignore) {
                    }
                }
                // The editor reads temp_img.png from the directory passed on
                fileUri = Uri.parse(tempDir.getAbsolutePath());
            }

            // Null when the bitmap is null or recycled; a failed write still returns the directory
            // URI.
            return fileUri;
        }

    }
    /**
     * Set by saveBitmap and read by the done button's delete path.
     */
    File imageFile;String imageFilePath;
    @Override
    protected void onDestroy() {
        // The ad view is destroyed before the activity so it releases its resources.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
    @Override
    public void onBackPressed() {

        super.onBackPressed();

    }
    /**
     * Without a connected network nothing is loaded and the grid stays empty. Otherwise the cached
     * list is shown first and the download then refreshes it; AsyncTask.execute runs tasks one
     * after another, so the read finishes before the download starts.
     */
    public void parseUrl()
    {
        if(isConnectingToInternet())
        {
            System.out.println("++++++++Entered");
            new ReadUrlTask().execute();
            new DownloadurlTask().execute();
        }
    }
/*-------------------------------------------------XMLParsing------------------------------------------------------------------*/
    public class ReadUrlTask extends AsyncTask<String, Void, NodeList> {
        @Override
        protected void onPreExecute() {
        }
        /**
         * Parses the cached XML on a background thread and returns its application elements, or
         * null when the file is missing or invalid, as on the first run before any download.
         */
        @Override
        protected NodeList doInBackground(String... params)
        {
            try {
                File filePath = getCacheDir();
                // This name must match the file DownloadurlTask writes.
                File file1 = new File(filePath, "2131689512choose_ads.xml");
                FileInputStream inputStream = new FileInputStream(file1.getPath());
                DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
                DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
                Document doc = dBuilder.parse(new InputSource(inputStream));
                inputStream.close();
                // normalize merges adjacent text nodes, so the first child of each tag below holds
                // its whole text.
                doc.getDocumentElement().normalize();
                NodeList applicationNodes = doc.getElementsByTagName("application");
                System.out.println("Node" + applicationNodes.getLength());
                return (applicationNodes);
            } catch (Exception e) {
                System.out.println("XML Pasing Excpetion = " + e);
                return null;
            }
        }
        @Override
        protected void onPostExecute(NodeList applicationNodes)
        {
            // A null node list from a failed read throws at getLength, and the empty catch leaves
            // the grid as it was.
            try
            {
                // The arrays are replaced here, on the UI thread, so the grid never draws them
                // half filled.
                appIds = new String[applicationNodes.getLength()];
                appname = new String[applicationNodes.getLength()];
                appiconUrl = new String[applicationNodes.getLength()];
                // Each application needs apkid, appname and imageurl elements with text; a missing
                // one throws, and the catch below skips setting a new adapter.
                for (int i = 0; i < applicationNodes.getLength(); i++) {
                    Element application = (Element) applicationNodes.item(i);
                    Element apkIdElement = (Element) application.getElementsByTagName("apkid").item(0);
                    NodeList apkIdNodes = apkIdElement.getChildNodes();
                    appIds[i] = apkIdNodes.item(0).getNodeValue();
                    System.out.println("+++++value1" + appIds.length);
                    Element appNameElement = (Element) application.getElementsByTagName("appname").item(0);
                    NodeList appNameNodes = appNameElement.getChildNodes();
                    appname[i] = appNameNodes.item(0).getNodeValue();
                    System.out.println("++++++value2" + appname.length);
                    Element imageUrlElement = (Element) application.getElementsByTagName("imageurl").item(0);
                    NodeList imageUrlNodes = imageUrlElement.getChildNodes();
                    appiconUrl[i] = imageUrlNodes.item(0).getNodeValue();
                    System.out.println("+++++++++++value3" + appiconUrl.length);
                }
                if(appIds!=null && appiconUrl!=null && appname!=null)
                {
                    // A new adapter is set on each successful parse, so the grid shows the latest
                    // list.
                    gridView1.setAdapter(new ImageAdapter(ChooseOption.this));
                }
            } catch (Exception e) {
            }
        }
    }
    public class DownloadurlTask extends AsyncTask<String,Void,URLConnection>{
        @Override
        protected void onPreExecute() {
        }
        /**
         * Downloads the list from moreAppsUrl into the cache file, replacing any earlier copy, and
         * always returns null.
         */
        @Override
        protected URLConnection doInBackground(String... strings) {
            try
            {
                URL
                        url = new URL(moreAppsUrl);
                HttpURLConnection urlConnection = (HttpURLConnection) url
                        .openConnection();
                urlConnection.connect();
                File filePath = getCacheDir();
                File file = new File(filePath, "2131689512choose_ads.xml");
                if (file.exists())
                {
                    if (file.delete())
                    {
                        System.out.println("******* file Deleted :");
                    }
                    else
                    {
                        System.out.println("******* file not Deleted :");
                    }
                }
                file.createNewFile();
                FileOutputStream fileOutput = new FileOutputStream(file);
                InputStream inputStream = urlConnection.getInputStream();
                int totalSize = urlConnection.getContentLength();
                byte[] buffer = new byte[1024];
                int bufferLength = 0;
                // read returns -1 at end of stream, ending the loop; the body is copied in chunks
                // of up to 1024 bytes.
                while ((bufferLength = inputStream.read(buffer)) > 0)
                {
                    fileOutput.write(buffer, 0, bufferLength);
                }
                fileOutput.close();
                return null;
            }
            catch (MalformedURLException e)
            {
                e.printStackTrace();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
            return null;
        }
        /**
         * Runs whether or not the download succeeded, so the grid is rebuilt from whatever the
         * cache file then holds.
         */
        @Override
        protected void onPostExecute(URLConnection result)
        {
            new ReadUrlTask().execute();
        }
    }
    /**
     * True when any network reports the CONNECTED state; false when there is no manager, no
     * networks or none connected.
     */
    public boolean isConnectingToInternet( ) {
        ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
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
     * True only when the top activity of the first running task belongs to another package; an
     * empty task list or any exception gives false, so callers go ahead.
     */
    public boolean isApplicationSentToBackground(final Context context) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
            if (!tasks.isEmpty()) {
                ComponentName topActivity = tasks.get(0).topActivity;
                if (!topActivity.getPackageName().equals(context.getPackageName())) {
                    return true;
                }
            }
        }catch (Exception e){
        }

        return false;
    }
    /**
     * Asks the media scanner about the file; when the scan completes, any media store entry it
     * returns is deleted, then the file itself. This happens in the callback, after the method has
     * returned.
     */
    private void deleteImage(final Context context, String imagePath, final File imageFile)
    {
        final String fileName = imagePath.substring(imagePath.lastIndexOf("/") + 1);
        Log.i("fpath", fileName);
        try {
            MediaScannerConnection.scanFile(context, new String[]{imagePath}, null, new MediaScannerConnection.OnScanCompletedListener() {
                public void onScanCompleted(String path, Uri uri) {
                    if(uri != null)
                        context.getContentResolver().delete(uri, null, null);
                    imageFile.delete();
                }
            });
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
