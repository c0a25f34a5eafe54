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
    TextView text,text9,text_moreapps;
    private static final int CAMERA_REQUEST = 1888;
    private static final int IMAGE_GALLERY_REQUEST = 20;
    ImageView logo;
    private Uri selectedImageUri = null;
    int currentapiVersion = Build.VERSION.SDK_INT;
    int D_height;int D_width;
    int degrees=0;
    GridView gridView1;
    RelativeLayout Crop_Activity;
    CropImageView cropImageView;
    Bitmap OriginalImages;
    private static final int CHECK_PERMISSION_REQUEST_WRITE_STORAGE = 51;
    Context context=this;
    /*===============XML Parsing=============================*/
    private String TAG = ChooseOption.class.getSimpleName();
    String[] appidUrl = null;String[] appname = null;String[] appiconUrl = null;
    // The "more apps" list; the moreapps.url system property points it at a server
    String startadUrl1=System.getProperty("moreapps.url", "http://localhost/ads/startad_version1_new.xml");
    ArrayList<String> adarrayimgurl = new ArrayList<String>();
    ArrayList<String> adarrayname = new ArrayList<String>();
    ArrayList<String> adarrayid = new ArrayList<String>();
    public static final int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        /*---Hide Status BAR----*/
        if (Build.VERSION.SDK_INT < 16)
        {
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(R.layout.chooseoption);
        camera = (ImageButton) findViewById(R.id.camera);
        gallery = (ImageButton) findViewById(R.id.gallery);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        text = (TextView) findViewById(R.id.text2);
        text9 = (TextView) findViewById(R.id.toplayout);
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/BLKCHCRY.TTF");
        logo=(ImageView)findViewById(R.id.logo);
        text_moreapps=(TextView)findViewById(R.id.text_moreapps);
        adView = (AdView)findViewById(R.id.bannerAd);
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

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        D_width = displayMetrics.widthPixels;
        D_height = displayMetrics.heightPixels;
        gridView1 = (GridView) findViewById(R.id.gridView1);
        camera.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || checkPermissionWriteExtStorage(CHECK_PERMISSION_REQUEST_WRITE_STORAGE) && checkPermissionReadExtStorage(MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE))
                {
                    StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                    StrictMode.setVmPolicy(builder.build());
                    System.out.println("CCCCC Entered into camera");
                    if (currentapiVersion  <= 19)
                    {
                        try {
                            System.out.println("CCCCC Entered into camera");
                            Camera(v);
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
                openGallery(v);
            }
        });
        Crop_Activity = (RelativeLayout) findViewById(R.id.Crop_Activity);
        Crop_Activity.setVisibility(View.INVISIBLE);
        cropImageView = (CropImageView) findViewById(R.id.CropImageView);
        findViewById(R.id.free_size).setBackgroundColor(Color.parseColor("#50444444"));
        findViewById(R.id.free_size).setOnClickListener(new OnClickListener()
        {

            @Override
            public void onClick(View v) {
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
                Bitmap bmp=cropImageView.getCroppedImage();

                Uri img=saveBitmap(bmp);
                if (isApplicationSentToBackground(ChooseOption.this))
                {
                    deletImages(getApplicationContext(), getPath, imageFile);

                }
                else
                    {
                    Intent i = new Intent(ChooseOption.this, BodyBuilderEditing.class);
                    i.putExtra("image_Uri", img.toString());
                    i.putExtra("category", "BodyBuilderSuit");
                    startActivity(i);
                        Crop_Activity.setVisibility(View.INVISIBLE);
                }
            }
        });
        checkPermissionWriteExtStorage(CHECK_PERMISSION_REQUEST_WRITE_STORAGE);
        checkPermissionReadExtStorage(MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);
        gridView1.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                try
                {
                    if(!isApplicationSentToBackground(ChooseOption.this))
                    {

                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appidUrl[position])));
                    }
                }
                catch (ActivityNotFoundException anfe)
                {
                    if(!isApplicationSentToBackground(ChooseOption.this))
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appidUrl[position])));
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
            final String fname = "photoedit/Image/";
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            File photofile = null;
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED))
                photofile = new File(Environment.getExternalStorageDirectory(), fname + File.separator + timeStamp + ".jpeg");
            else
                photofile = new File(getCacheDir(), fname + File.separator + timeStamp + ".jpeg");

           File photo = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), System.currentTimeMillis() + ".jpeg");
           selectedImageUri=FileProvider.getUriForFile(this, "com.dalladex.bodybuilder.fileprovider", photo);
           cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, selectedImageUri);
           startActivityForResult(cameraIntent, CAMERA_REQUEST);
       }
    }
    public void Camera(View view)
    {
        try
        {
            if(!isApplicationSentToBackground(ChooseOption.this))
            {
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
        outState.putParcelable("picUri",selectedImageUri);
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        selectedImageUri=savedInstanceState.getParcelable("picUri");
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if(requestCode==CAMERA_REQUEST && resultCode==RESULT_OK)
        {
            if(currentapiVersion<=19)
            {
                // A camera that returns only a thumbnail gives no URI, and then nothing is read.
                Uri selectedImageUri = data == null ? null : data.getData();
                InputStream imageStream=null;
                try {
                    imageStream = selectedImageUri == null ? null : getContentResolver().openInputStream(selectedImageUri);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                OriginalImages= BitmapFactory.decodeStream(imageStream);
                try {
                    if (imageStream != null) {
                        imageStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Convert 50dp to pixels
                final float scale = getResources().getDisplayMetrics().density;
                int pixels = (int) (50 * scale);
                if (OriginalImages == null || OriginalImages.getWidth() <= 10 || OriginalImages.getHeight() <= 10) {
                    Toast.makeText(this, "Incompatable Image", Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        OriginalImages = resizeImageToNewSize(OriginalImages, D_width,D_height - pixels);

                    } catch (Exception e) {
                    }
                    Crop_Activity.setVisibility(View.VISIBLE);
                    cropImageView.getLayoutParams().width = OriginalImages.getWidth();
                    cropImageView.getLayoutParams().height = OriginalImages.getHeight();
                    System.out.println("###################" + OriginalImages.getWidth() + " ### " + OriginalImages.getHeight());
                    cropImageView.setImageBitmap(OriginalImages);
                    cropImageView.setAspectRatio(5, 5);
                    findViewById(R.id.square).setBackgroundColor(Color.parseColor("#00ffffff"));
                    findViewById(R.id.free_size).setBackgroundColor(Color.parseColor("#50444444"));
                    cropImageView.setFixedAspectRatio(false);
                }
            }
            else if(currentapiVersion >= 20)
            {
                if(requestCode==CAMERA_REQUEST && resultCode==RESULT_OK )
                {
                    Uri selectedImageUri = this.selectedImageUri;
                    InputStream imageStream=null;
                    try {
                        imageStream = getContentResolver().openInputStream(selectedImageUri);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    OriginalImages= BitmapFactory.decodeStream(imageStream);
                    try {
                        if (imageStream != null) {
                            imageStream.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if(OriginalImages==null)
                    {
                        Toast.makeText(this, "Incompatable Image", Toast.LENGTH_SHORT).show();
                    }
                    else
                    {
                        Crop_Activity.setVisibility(View.VISIBLE);
                        // Convert 50dp to pixels
                        final float scale = getResources().getDisplayMetrics().density;
                        int pixels = (int) (50 * scale);
                        if (OriginalImages != null && OriginalImages.getWidth() > 10 && OriginalImages.getHeight() > 10) {
                            try {
                                OriginalImages = resizeImageToNewSize(OriginalImages, D_width, D_height - pixels);

                            } catch (Exception e) {
                            }
                            cropImageView.getLayoutParams().width = OriginalImages.getWidth();
                            cropImageView.getLayoutParams().height = OriginalImages.getHeight();
                            System.out.println("###################" + OriginalImages.getWidth() + " ### " + OriginalImages.getHeight());
                            cropImageView.setImageBitmap(OriginalImages);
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
                        OriginalImages = BitmapFactory.decodeStream(imageStream);
                    }
                    catch (OutOfMemoryError ex)
                    {
                        // the earlier picture is not shown in place of the one picked
                        OriginalImages = null;
                    }
                    if (imageStream != null) {
                        imageStream.close();
                    }
                    if(OriginalImages==null)
                    {
                        Toast.makeText(this, "Incompatable Image", Toast.LENGTH_SHORT).show();
                    }
                    else
                    {
                        Crop_Activity.setVisibility(View.VISIBLE);
                        // Convert 50dp to pixels
                        final float scale = getResources().getDisplayMetrics().density;
                        int pixels = (int) (50 * scale);
                        if (OriginalImages != null && OriginalImages.getWidth() > 10 && OriginalImages.getHeight() > 10) {
                            try {
                                OriginalImages = resizeImageToNewSize(OriginalImages, D_width, D_height - pixels);

                            } catch (Exception e) {
                            }
                            cropImageView.getLayoutParams().width = OriginalImages.getWidth();
                            cropImageView.getLayoutParams().height = OriginalImages.getHeight();
                            System.out.println("###################" + OriginalImages.getWidth() + " ### " + OriginalImages.getHeight());
                            cropImageView.setImageBitmap(OriginalImages);
                            cropImageView.setAspectRatio(5, 5);
                            findViewById(R.id.square).setBackgroundColor(Color.parseColor("#00ffffff"));
                            findViewById(R.id.free_size).setBackgroundColor(Color.parseColor("#50444444"));
                            cropImageView.setFixedAspectRatio(false);
                        }
                    }

                } catch (Exception e) {
                    Toast.makeText(this, "Incompatable Image", Toast.LENGTH_SHORT).show();
                }
            }
        }

    }
    public Bitmap resizeImageToNewSize(Bitmap bm, int maxWidth, int maxHeight)
    {
        int width = bm.getWidth();
        int height = bm.getHeight();
        float newWidth = maxWidth;
        float newHeight = maxHeight;
        if(height != maxHeight || width != maxWidth) {
            float ratioX = (float)maxWidth / (float)width;
            float ratioY = (float)maxHeight / (float)height;
            float ratio = ratioX < ratioY?ratioX:ratioY;
            newWidth = (float)width * ratio;
            newHeight = (float)height * ratio;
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

    public class ImageAdapter extends BaseAdapter {
        private Context context;
        public ImageAdapter(Context context) {
            this.context=context;
        }
        public int getCount() {
            return appidUrl.length;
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
            TextView download_or_not;
        }
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.gridimagelist, null);
            }
            logo.setVisibility(View.INVISIBLE);
            text_moreapps.setVisibility(View.INVISIBLE);
            Holder holder = new Holder();
            holder.layout_shape = (RelativeLayout) convertView.findViewById(R.id.layout_shape);
            holder.img = (ImageView) convertView.findViewById(R.id.imageView1);
            holder.download_or_not = (TextView) convertView.findViewById(R.id.textView1);
            holder.download_or_not.setText(appname[position]);
            Typeface tf = Typeface.createFromAsset(ChooseOption.this.getAssets(), "fonts/MyriadPro-Cond.otf");
            holder.download_or_not.setTypeface(tf);
            Picasso.with(context)
                    .load(appiconUrl[position])
                    .placeholder(R.drawable.ad_logo)
                    .fit()
                    .centerInside()
                    .into(holder.img);
            return convertView;
        }
    }
    private boolean checkPermissionWriteExtStorage(int constantValue) {

        boolean permission;

        int currentapiVersion = Build.VERSION.SDK_INT;
        if (currentapiVersion >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        constantValue);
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
    private boolean checkPermissionReadExtStorage(int constantValue) {
        boolean permission;

        int currentapiVersion = Build.VERSION.SDK_INT;
        if (currentapiVersion >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        constantValue);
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
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        switch (requestCode) {
            case CHECK_PERMISSION_REQUEST_WRITE_STORAGE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    File file = new File(Environment.getExternalStorageDirectory().toString());
                    boolean canread = file.canWrite();
                }
        }
    }
    private static final String FOLDER_NAME = "photoedit/Image/";

    public Uri saveBitmap(Bitmap bitmap)
    {
        Uri fileUri = null;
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
                File tempDir = getDir("MenAbsPhotoEditor", 0);
                if (!tempDir.exists())
                    tempDir.mkdirs();
                imageFile = new File(tempDir, "temp_img.png");
                getPath=imageFile.getPath();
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

            return fileUri;
        }

    }
    File imageFile;String getPath;
    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
    @Override
    public void onBackPressed() {

        super.onBackPressed();

    }
    public void parseUrl()
    {
        if(isConnectingToInternet())
        {
            System.out.println("++++++++Entered");
            ReadUrlTask readUrlTask=new ReadUrlTask();
            readUrlTask.execute();
            DownloadurlTask downloadurlTask=new DownloadurlTask();
            downloadurlTask.execute();
        }
    }
/*-------------------------------------------------XMLParsing------------------------------------------------------------------*/
    public class ReadUrlTask extends AsyncTask<String, Void, NodeList> {
        @Override
        protected void onPreExecute() {
        }
        @Override
        protected NodeList doInBackground(String... arg0)
        {
            try {
                File filePath = getCacheDir();
                File file1 = new File(filePath, "2131689512choose_ads.xml");
                FileInputStream inputStream = new FileInputStream(file1.getPath());
                DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
                DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
                Document doc = dBuilder.parse(new InputSource(inputStream));
                inputStream.close();
                doc.getDocumentElement().normalize();
                NodeList nl = doc.getElementsByTagName("application");
                System.out.println("Node" + nl.getLength());
                return (nl);
            } catch (Exception e) {
                System.out.println("XML Pasing Excpetion = " + e);
                return null;
            }
        }
        @Override
        protected void onPostExecute(NodeList nl1)
        {
            try
            {
                // The arrays are replaced here, on the UI thread, so the grid never draws them
                // half filled.
                appidUrl = new String[nl1.getLength()];
                appname = new String[nl1.getLength()];
                appiconUrl = new String[nl1.getLength()];
                for (int i = 0; i < nl1.getLength(); i++) {
                    Element element1 = (Element) nl1.item(i);
                    Element pktype = (Element) element1.getElementsByTagName("apkid").item(0);
                    NodeList value1 = pktype.getChildNodes();
                    String value22 = value1.item(0).getNodeValue();
                    appidUrl[i] = value22;
                    System.out.println("+++++value1" + appidUrl.length);
                    Element type12 = (Element) element1.getElementsByTagName("appname").item(0);
                    NodeList value12 = type12.getChildNodes();
                    appname[i] = value12.item(0).getNodeValue();
                    System.out.println("++++++value2" + appname.length);
                    Element type13 = (Element) element1.getElementsByTagName("imageurl").item(0);
                    NodeList value13 = type13.getChildNodes();
                    appiconUrl[i] = value13.item(0).getNodeValue();
                    System.out.println("+++++++++++value3" + appiconUrl.length);
                }
                if(appidUrl!=null && appiconUrl!=null && appname!=null)
                {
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
        @Override
        protected URLConnection doInBackground(String... strings) {
            try
            {
                URL
                        url = new URL(startadUrl1);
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
        @Override
        protected void onPostExecute(URLConnection result)
        {
            ReadUrlTask readUrlTask=new ReadUrlTask();
            readUrlTask.execute();
        }
    }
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
    private void deletImages(final Context context, String paramString, final File imageFile)
    {
        final String fpath = paramString.substring(paramString.lastIndexOf("/") + 1);
        Log.i("fpath", fpath);
        try {
            MediaScannerConnection.scanFile(context, new String[]{paramString}, null, new MediaScannerConnection.OnScanCompletedListener() {
                public void onScanCompleted(String paramString, Uri paramUri) {
                    if(paramUri != null)
                        context.getContentResolver().delete(paramUri, null, null);
                    imageFile.delete();
                }
            });
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
