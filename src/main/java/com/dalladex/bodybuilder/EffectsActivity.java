/*
 * Hosts the photo editor screen that loads a temporary PNG, fits it to the screen and lets the
 * user tint it with bitmap filters, optionally over a chosen background, before saving. onCreate
 * reads the image path and a category from the launching Intent, scales the image with fitBitmap
 * and picks which ImageView becomes previewView. When consent is stored and a network is
 * connected, it also fills a native ad slot. Each filter tap runs snapshotPreview, which copies
 * sourceBitmap into workingBitmap, then runs one filter and shows the result. saveImage1 renders
 * the root layout into a bitmap and hands it to a TaskRunner thread, and onDestroy recycles every
 * bitmap field and deletes the cache directory.
 */
package com.dalladex.bodybuilder;

import filters.ChannelTintFilter;
import filters.ContextFilter;
import filters.ContrastFilter;
import filters.CurveFilter;
import filters.InvertFilter;
import filters.PlainFilter;

import adloader.AdLoader;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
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

import androidx.recyclerview.widget.LinearLayoutManager;

import app.binding.TattooGridBinding;
import app.bodybuilder.ui.ActivityFinishClickListener;
import app.bodybuilder.ui.BodyBuilderApp;
import app.bodybuilder.ui.HideOverlayClickListener;
import app.bodybuilder.ui.ThumbnailAdapter;
import app.ui.TaskRunner;

import ads.AdState;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.ads.nativead.NativeAd;

import base.EditorHost;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

import uihelpers.AppPreferences;

import androidx.databinding.DataBindingUtil;

import imaging.BitmapFilter;

import geometry.CurvePoint;

/**
 * Every field is public and holds state shared by the lifecycle callbacks and click handlers;
 * onCreate must run first because onClick, applyFilter and saveImage1 all dereference binding and
 * previewView.
 */
public class EffectsActivity extends EditorHost
{
	/**
	 * Created by DataBindingUtil.setContentView in onCreate from the activity_effects layout; the
	 * panels, buttons and image views are reached through it.
	 */
	public TattooGridBinding binding;

	/**
	 * Points at photoImage in SixPackEditor mode and at overlayImage (drawn above backgroundImage)
	 * in BodyBuilderSuit mode; snapshotPreview and every filter case draw into it.
	 */
	public ImageView previewView = null;
	/**
	 * Holds the one filter button that carries the highlight drawable; onCreate sets it to
	 * Filter1, and it must be non-null before applyFilter clears its background.
	 */
	public ImageButton selectedFilterButton = null;
	public ImageButton selectedBackgroundButton = null;
	/**
	 * Set to the last filter output by every applyFilter case except Filter1, which only shows the
	 * unfiltered copy and leaves this unchanged.
	 */
	public Bitmap filteredBitmap = null;
	/**
	 * A fresh ARGB_8888 copy of sourceBitmap made by snapshotPreview on each filter tap; it is the
	 * input handed to the filter.
	 */
	public Bitmap workingBitmap = null;
	/**
	 * The decoded temp_img.png after fitBitmap scaling; filters receive copies of it, so it stays
	 * unfiltered for the whole session.
	 */
	public Bitmap sourceBitmap = null;
	/**
	 * The bg_1 drawable fitted to the screen bounds, loaded only in BodyBuilderSuit mode; its size
	 * also fixes the size of imageFrame and the overlay.
	 */
	public Bitmap backgroundBitmap = null;
	public int backgroundResId = 0;
	/**
	 * screenWidth and screenHeight are the bounds fitBitmap scales into; set once in onCreate.
	 */
	public int screenWidth = 0;
	public int screenHeight = 0;
	public Uri imageUri = null;
	public ProgressDialog progressDialog = null;
	public SharedPreferences.Editor prefsEditor = null;
	public Animation slideUpAnimation = null, slideDownAnimation = null;
	public ThumbnailAdapter adapter = null;
	/**
	 * Starts at 1, the same index as the bg_1 drawable that onCreate loads first.
	 */
	public int selectedBackgroundIndex = 1;



	/**
	 * Holds no state of its own; the Handler is built and not kept, and all setup happens in
	 * onCreate.
	 */
	public EffectsActivity()
	{
		new Handler();
	}


	/**
	 * Order matters: window features, layout binding, ads, bitmap loading, then the
	 * category-specific panel setup that needs the loaded bitmaps.
	 */
	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Android requires requestWindowFeature to be called before any content is set, so this
		// has to stay ahead of setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		binding = DataBindingUtil.setContentView(this, R.layout.activity_effects);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

		slideUpAnimation = AnimationUtils.loadAnimation(this, R.anim.bottom_up);
		slideDownAnimation = AnimationUtils.loadAnimation(this, R.anim.bottom_down);


		// The ad block runs only when the static preferences object already exists and holds a
		// true "consent" flag, which defaults to false when absent.
		SharedPreferences sharedPreferences = AppPreferences.preferences;
		if (sharedPreferences != null) {
			boolean consent = sharedPreferences.getBoolean("consent", false);
			if (consent) {


				// If the service or the network list is null, the ad code is skipped and the
				// editor still opens normally.
				ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

				if (cm != null) {
					NetworkInfo[] info = cm.getAllNetworkInfo();
					if (info != null) {
						// The loop scans every network and stops at the first one in CONNECTED
						// state, so the ad view is filled at most once per onCreate.
						for (int i = 0; i < info.length; i++) {
							if (info[i].getState() == NetworkInfo.State.CONNECTED) {
								//internet


								AdState.adFlag = false;

								System.out.println("!!!!!!!!!!! ------------------------ ");
								// A native ad already cached on BodyBuilderApp is shown directly;
								// without one, an AdLoader is started with this activity instead.
								if (BodyBuilderApp.nativeAd != null) {
									// Any exception while inflating or filling the ad is
									// swallowed, leaving the placeholder as it was so the editor
									// still works without an ad.
									try {
										// The ad layout is inflated with no parent and is attached
										// to the placeholder only after every asset view has been
										// registered and filled.
										ViewGroup adViewPlaceholder = (FrameLayout) findViewById(R.id.fl_adplaceholder2);
										NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.ad_app_install, null);

										if (adViewPlaceholder != null && adView != null) {
											NativeAd nativeAd = BodyBuilderApp.nativeAd;

											// Each asset view must be registered on the
											// NativeAdView before setNativeAd, so the SDK can
											// attach click and impression tracking to them.
											adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));

											// Set other ad assets.
											adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
											adView.setBodyView(adView.findViewById(R.id.ad_body));
											adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
											adView.setIconView(adView.findViewById(R.id.ad_app_icon));
											adView.setPriceView(adView.findViewById(R.id.ad_price));
											adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
											adView.setStoreView(adView.findViewById(R.id.ad_store));
											adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));


											((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

											// Optional assets are hidden when they are missing.
											if (nativeAd.getBody() == null)
											{
												// Missing text assets use INVISIBLE, which keeps
												// their space in the layout, so the ad card keeps a
												// stable size.
												adView.getBodyView().setVisibility(View.INVISIBLE);
											} else
											{
												adView.getBodyView().setVisibility(View.VISIBLE);
												((TextView) adView.getBodyView()).setText(nativeAd.getBody());
											}

											if (nativeAd.getCallToAction() == null)
											{
												adView.getCallToActionView().setVisibility(View.INVISIBLE);
											} else
											{
												adView.getCallToActionView().setVisibility(View.VISIBLE);
												((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
											}

											NativeAd.Image icon = nativeAd.getIcon();
											if (icon == null)
											{
												// Unlike the other assets, a missing icon uses GONE,
												// so its space collapses.
												adView.getIconView().setVisibility(View.GONE);
											} else
											{
												((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
												adView.getIconView().setVisibility(View.VISIBLE);
											}

											if (nativeAd.getPrice() == null)
											{
												adView.getPriceView().setVisibility(View.INVISIBLE);
											} else
											{
												adView.getPriceView().setVisibility(View.VISIBLE);
												((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
											}

											if (nativeAd.getStore() == null)
											{
												adView.getStoreView().setVisibility(View.INVISIBLE);
											} else
											{
												adView.getStoreView().setVisibility(View.VISIBLE);
												((TextView) adView.getStoreView()).setText(nativeAd.getStore());
											}

											if (nativeAd.getStarRating() == null)
											{
												adView.getStarRatingView().setVisibility(View.INVISIBLE);
											} else
											{
												((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
												adView.getStarRatingView().setVisibility(View.VISIBLE);
											}

											if (nativeAd.getAdvertiser() == null)
											{
												adView.getAdvertiserView().setVisibility(View.INVISIBLE);
											} else
											{
												((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
												adView.getAdvertiserView().setVisibility(View.VISIBLE);
											}

											// This method tells the Google Mobile Ads SDK that you have finished populating your
											// native ad view with this native ad.
											adView.setNativeAd(nativeAd);

											// Ensure that the parent view doesn't already contain an ad view.
											adViewPlaceholder.removeAllViews();

											// Place the AdView into the parent.
											adViewPlaceholder.addView(adView);
										}
									} catch (Exception e) {
									}
								} else {
									// No cached ad is present, so an AdLoader is created with this
									// activity as its argument.
									new AdLoader(this);
								}


								// Ends the network scan after the first connected network has been
								// handled.
								break;
							}
						}
					}
				}
			}

		} else {
			// With no preferences object yet, an AppPreferences is built from this activity and
			// the ad block is skipped for this launch.
			new AppPreferences(this);
		}


		// Filter1 starts highlighted because the preview first shows the unfiltered image, which
		// is what Filter1 shows too.
		selectedFilterButton = findViewById(R.id.Filter1);
		selectedFilterButton.setBackgroundResource(R.drawable.transparent_bg);


		// The three toolbar icons start in the neutral text color; the branch chosen below
		// recolors the active one in the highlight blue.
		binding.saveButton.setColorFilter(getResources().getColor(R.color.ui_text_color));
		binding.effectsButton.setColorFilter(getResources().getColor(R.color.ui_text_color));
		binding.backgroundButton.setColorFilter(getResources().getColor(R.color.ui_text_color));


		DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
		screenWidth = displayMetrics.widthPixels;
		// Leaves 130 dp of screen height free, converted to pixels through density; for example
		// 2400 px at density 3.0 gives 2400 - 390 = 2010 px.
		screenHeight = (int) (displayMetrics.heightPixels - displayMetrics.density * 130);


		Intent intent = getIntent();
		// The image_effects extra is a directory path; the image is read from the file
		// temp_img.png inside it.
		String imaPath = intent.getStringExtra("image_effects");

		Uri.parse(imaPath);

		// BitmapFactory.decodeStream returns null for data it cannot decode, and an IOException
		// only prints its stack trace, so sourceBitmap may be null after this block.
		try {
			File f = new File(imaPath, "temp_img.png");
			FileInputStream stream = new FileInputStream(f);
			sourceBitmap = BitmapFactory.decodeStream(stream);
			stream.close();
		} catch (IOException e)
		{
			e.printStackTrace();
		}

		try {
			// Replaces sourceBitmap with the scaled version; if it is null, fitBitmap throws on
			// getWidth and the empty catch leaves the field null.
			sourceBitmap = fitBitmap(sourceBitmap, screenWidth, screenHeight);
		} catch (Exception ex)
		{
		}


		// The category extra picks one of two editing modes; for any other value neither branch
		// runs, so no panel is opened here.
		String category = getIntent().getStringExtra("category");

		switch (category) {
			// Effects-only mode: the background button is hidden, the effects panel starts open
			// with its icon highlighted, and photoImage becomes previewView.
			case "SixPackEditor":

				binding.backgroundButtonLayout.setVisibility(View.GONE);

				binding.titleText.setText("Effects");
				binding.effectsPanel.setVisibility(View.VISIBLE);
				binding.effectsButton.setColorFilter(Color.parseColor("#03A9F4"));
				binding.effectsText.setTextColor(Color.parseColor("#03A9F4"));

				previewView = binding.photoImage;
				previewView.setImageBitmap(sourceBitmap);
				// Sizing imageFrame to the scaled bitmap makes the frame hug the image, so the
				// later root-layout capture contains no extra frame area.
				binding.imageFrame.getLayoutParams().width = sourceBitmap.getWidth();
				binding.imageFrame.getLayoutParams().height = sourceBitmap.getHeight();


				break;

			// Background mode: the background picker is shown and opened, bg_1 is placed under the
			// image, and overlayImage becomes previewView.
			case "BodyBuilderSuit":

				binding.backgroundButtonLayout.setVisibility(View.VISIBLE);

				prefsEditor = getSharedPreferences("Mypref", Context.MODE_PRIVATE).edit();
				prefsEditor.apply();
				prefsEditor.commit();


				// The adapter fills the horizontal background strip; its arguments are passed
				// through as given.
				adapter = new ThumbnailAdapter(this, "bg_", 20, 2);
				binding.backgroundsRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
				binding.backgroundsRecycler.setAdapter(adapter);


				binding.titleText.setText("Background");
				binding.backgroundsPanel.setVisibility(View.VISIBLE);
				binding.backgroundButton.setColorFilter(Color.parseColor("#03A9F4"));
				binding.backgroundText.setTextColor(Color.parseColor("#03A9F4"));

				// getIdentifier looks the drawable up by name at runtime, so a background named
				// bg_1 must exist among the drawables; it returns 0 when none is found.
				backgroundResId = getResources().getIdentifier("bg_1", "drawable", getPackageName());
				// The background is fitted to the same bounds as the photo, and both
				// backgroundImage and imageFrame take its size below, so the background and not
				// the photo sets the frame size.
				backgroundBitmap = fitBitmap(BitmapFactory.decodeResource(getResources(), backgroundResId), screenWidth, screenHeight);
				binding.backgroundImage.setImageBitmap(backgroundBitmap);

				// The photo sits on overlayImage above the background, so filters change the photo
				// layer only and never the background.
				previewView = binding.overlayImage;
				binding.backgroundImage.getLayoutParams().width = backgroundBitmap.getWidth();
				binding.backgroundImage.getLayoutParams().height = backgroundBitmap.getHeight();
				previewView.setImageBitmap(sourceBitmap);
				binding.imageFrame.getLayoutParams().width = backgroundBitmap.getWidth();
				binding.imageFrame.getLayoutParams().height = backgroundBitmap.getHeight();


				break;
		}


		// Both buttons belong to the exit overlay that onBackPressed shows; each listener receives
		// this activity.
		binding.yesButton.setOnClickListener(new ActivityFinishClickListener(this));

		binding.noButton.setOnClickListener(new HideOverlayClickListener(this));

	}


	/**
	 * Scales bitmap to fit inside width by height while keeping its aspect ratio, using the
	 * smaller of the two axis ratios for both axes; a null bitmap throws on getWidth.
	 */
	public final Bitmap fitBitmap(Bitmap bitmap, int width, int height)
	{
		int imWidth = 0;
		int imHeight = 0;
		float dx = 0;
		float dy = 0;

		// check size
		imWidth = bitmap.getWidth();
		imHeight = bitmap.getHeight();
		// When either side differs, the smaller ratio wins, for example 1000x2000 into 1080x2010
		// gives dx 1.08 and dy 1.005, so both become 1.005 and the result is 1005x2010.
		if (imHeight != height || imWidth != width)
		{
			// Ratios above 1 enlarge the image, so a small photo is scaled up until one side meets
			// the bounds.
			dx = width / (float) imWidth;
			dy = height / (float) imHeight;
			if (dx < dy)
			{
				dy = dx;
			} else
			{
				dx = dy;
			}

			// The int casts truncate, so a side can come out one pixel short when the product is
			// not whole.
			return Bitmap.createScaledBitmap(bitmap, (int) (imWidth * dx), (int) (imHeight * dy), true);
		}
		// Reached only when the bitmap already matches width by height exactly, so the requested
		// size equals its current size.
		return Bitmap.createScaledBitmap(bitmap, width, height, true);
	}


	/**
	 * Releases bitmap memory, drops field references, deletes the cache directory and empties the
	 * main layout before calling super.
	 */
	@Override
	public final void onDestroy()
	{
		// Freeing memory
		if (backgroundBitmap != null)
		{
			// recycle frees the pixel memory at once rather than waiting for garbage collection;
			// each field is then nulled so nothing touches a recycled bitmap.
			backgroundBitmap.recycle();
			backgroundBitmap = null;
		}
		if (filteredBitmap != null)
		{
			filteredBitmap.recycle();
			filteredBitmap = null;
		}
		if (workingBitmap != null)
		{
			workingBitmap.recycle();
			workingBitmap = null;
		}
		if (sourceBitmap != null)
		{
			sourceBitmap.recycle();
			sourceBitmap = null;
		}

		if (backgroundBitmap != null)
		{
			backgroundBitmap.recycle();
			backgroundBitmap = null;
		}

		previewView = null;
		selectedFilterButton = null;
		selectedBackgroundButton = null;
		filteredBitmap = null;
		workingBitmap = null;
		sourceBitmap = null;
		backgroundBitmap = null;
		backgroundResId = 0;
		screenWidth = 0;
		screenHeight = 0;
		imageUri = null;
		progressDialog = null;
		prefsEditor = null;
		slideUpAnimation = null;
		slideDownAnimation = null;
		adapter = null;
		selectedBackgroundIndex = 0;

		// These calls only ask the runtime to finalize and collect; neither forces memory to be
		// reclaimed at this point.
		System.runFinalization();
		Runtime.getRuntime().gc();
		System.gc();


		try
		{
			// Deletes the cache directory itself along with its contents; any failure is ignored
			// so that destruction continues.
			deleteRecursive(getCacheDir());
		} catch (Exception ignored)
		{
		}

		// Removing every child of main_rel detaches the image views and panels from this activity
		// before it is destroyed.
		RelativeLayout mainlayout = (RelativeLayout) findViewById(R.id.main_rel);
		mainlayout.removeAllViews();
		super.onDestroy();
	}

	@Override
	public final void onBackPressed()
	{
		// Back does not finish the activity. It only shows the exit overlay; noButton and
		// yesButton are wired to it in onCreate.
		binding.exitLayout.setVisibility(View.VISIBLE);
	}


	/**
	 * Handles the two toolbar buttons: each tap closes the other panel and toggles its own,
	 * sliding it up when it was INVISIBLE and down otherwise.
	 */
	public void onClick(View v)
	{

		switch (v.getId())
		{
			case R.id.effects:
				binding.titleText.setText("Effects");
				binding.backgroundsPanel.setVisibility(View.INVISIBLE);
				binding.backgroundText.setTextColor(getResources().getColor(R.color.ui_text_color));
				binding.backgroundButton.setColorFilter(getResources().getColor(R.color.ui_text_color));

				// Only INVISIBLE counts as closed, so in SixPackEditor mode, where onCreate opens
				// the effects panel, the first tap on effects slides it closed.
				if (binding.effectsPanel.getVisibility() == View.INVISIBLE)
				{
					binding.effectsPanel.setVisibility(View.VISIBLE);
					binding.effectsPanel.startAnimation(slideUpAnimation);
					binding.effectsText.setTextColor(Color.parseColor("#03A9F4"));
					binding.effectsButton.setColorFilter(Color.parseColor("#03A9F4"));

				} else
				{
					binding.effectsPanel.setVisibility(View.INVISIBLE);
					binding.effectsPanel.startAnimation(slideDownAnimation);
					binding.effectsText.setTextColor(getResources().getColor(R.color.ui_text_color));
					binding.effectsButton.setColorFilter(getResources().getColor(R.color.ui_text_color));

				}

				break;

			// Mirrors the effects case for the background panel, with the effects icon reset to
			// the neutral color first.
			case R.id.bg:
				binding.effectsText.setTextColor(getResources().getColor(R.color.ui_text_color));
				binding.effectsButton.setColorFilter(getResources().getColor(R.color.ui_text_color));
				binding.effectsPanel.setVisibility(View.INVISIBLE);

				binding.titleText.setText("Background");
				if (binding.backgroundsPanel.getVisibility() == View.INVISIBLE)
				{
					binding.backgroundsPanel.setVisibility(View.VISIBLE);
					binding.backgroundsPanel.startAnimation(slideUpAnimation);
					binding.backgroundButton.setColorFilter(Color.parseColor("#03A9F4"));
					binding.backgroundText.setTextColor(Color.parseColor("#03A9F4"));
				} else
				{
					binding.backgroundsPanel.setVisibility(View.INVISIBLE);
					binding.backgroundsPanel.startAnimation(slideDownAnimation);
					binding.backgroundButton.setColorFilter(getResources().getColor(R.color.ui_text_color));
					binding.backgroundText.setTextColor(getResources().getColor(R.color.ui_text_color));
				}
				break;
		}
	}


	/**
	 * Each case follows the same steps: snapshotPreview copies the unfiltered source, a
	 * one-element filter list runs on that copy, the result is shown and stored, and the highlight
	 * moves to the tapped button.
	 */
	public void applyFilter(View btn)
	{
		switch (btn.getId())
		{
			case R.id.Filter1:
				// No filter runs; the fresh unfiltered copy is shown as the result.
				snapshotPreview();
				previewView.setImageBitmap(workingBitmap);
				// Color.TRANSPARENT has zero alpha, so this clears the highlight on the previously
				// selected button before the new one takes the highlight drawable. Only one filter
				// button is highlighted at a time.
				selectedFilterButton.setBackgroundColor(Color.TRANSPARENT);
				selectedFilterButton = (ImageButton) findViewById(R.id.Filter1);
				selectedFilterButton.setBackgroundResource(R.drawable.transparent_bg);

				break;
			case R.id.Filter2:
			{
				snapshotPreview();
				ArrayList<BitmapFilter> filterList = new ArrayList<>();
				// ChannelTintFilter cases differ only in the three values passed to the
				// constructor; they are used as given.
				filterList.add(new ChannelTintFilter(0.7f, 0.0f, 1.0f));
				Bitmap outBitmap = null;

				outBitmap = workingBitmap;
				// workingBitmap is null only if snapshotPreview could not build it; then outBitmap
				// stays null and the preview is cleared.
				if (outBitmap != null)
				{
					for (BitmapFilter filter : filterList)
					{
						try
						{
							// The filter result replaces outBitmap, so with more than one filter
							// in the list each would run on the previous one's output.
							outBitmap = filter.apply(outBitmap);
						} catch (OutOfMemoryError e)
						{
							// On OutOfMemoryError a collection is requested and the same filter is
							// tried once more; if that also fails, outBitmap is still the
							// unfiltered copy, so the preview shows the image without this filter.
							System.gc();
							try
							{
								outBitmap = filter.apply(outBitmap);
							} catch (OutOfMemoryError ex)
							{
							}
						}
					}
				}
				// Both the shown image and filteredBitmap refer to the same output bitmap.
				filteredBitmap = outBitmap;
				previewView.setImageBitmap(outBitmap);
				// Clearing the old button first keeps the highlight on exactly one filter button.
				selectedFilterButton.setBackgroundColor(Color.TRANSPARENT);
				selectedFilterButton = (ImageButton) findViewById(R.id.Filter2);
				selectedFilterButton.setBackgroundResource(R.drawable.transparent_bg);
			}
			break;
			case R.id.Filter3:
			{
				snapshotPreview();
				ArrayList<BitmapFilter> filterList = new ArrayList<>();
				filterList.add(new ChannelTintFilter(0.2f, 0.2f, 0.0f));
				Bitmap outBitmap = null;

				outBitmap = workingBitmap;
				if (outBitmap != null)
				{
					for (BitmapFilter filter : filterList)
					{
						try
						{
							outBitmap = filter.apply(outBitmap);
						} catch (OutOfMemoryError e)
						{
							System.gc();
							try
							{
								outBitmap = filter.apply(outBitmap);
							} catch (OutOfMemoryError ex)
							{
							}
						}
					}
				}
				filteredBitmap = outBitmap;
				previewView.setImageBitmap(outBitmap);
				selectedFilterButton.setBackgroundColor(Color.TRANSPARENT);
				selectedFilterButton = (ImageButton) findViewById(R.id.Filter3);
				selectedFilterButton.setBackgroundResource(R.drawable.transparent_bg);
			}
			break;

			case R.id.Filter4:
			{
				snapshotPreview();
				ArrayList<BitmapFilter> filterList = new ArrayList<>();
				// ContrastFilter takes no arguments here, so it uses whatever settings it has by
				// default.
				filterList.add(new ContrastFilter());
				Bitmap outBitmap = null;

				outBitmap = workingBitmap;
				if (outBitmap != null)
				{
					for (BitmapFilter filter : filterList)
					{
						try
						{
							outBitmap = filter.apply(outBitmap);
						} catch (OutOfMemoryError e)
						{
							System.gc();
							try
							{
								outBitmap = filter.apply(outBitmap);
							} catch (OutOfMemoryError ex)
							{
							}
						}
					}
				}
				filteredBitmap = outBitmap;
				previewView.setImageBitmap(outBitmap);
				selectedFilterButton.setBackgroundColor(Color.TRANSPARENT);
				selectedFilterButton = (ImageButton) findViewById(R.id.Filter4);
				selectedFilterButton.setBackgroundResource(R.drawable.transparent_bg);
			}
			break;
			case R.id.Filter5:
			{
				snapshotPreview();
				ArrayList<BitmapFilter> filterList = new ArrayList<>();
				// PlainFilter also goes through the retry path and the output stored in
				// filteredBitmap, unlike Filter1.
				filterList.add(new PlainFilter());
				Bitmap outBitmap = null;

				outBitmap = workingBitmap;
				if (outBitmap != null)
				{
					for (BitmapFilter filter : filterList)
					{
						try
						{
							outBitmap = filter.apply(outBitmap);
						} catch (OutOfMemoryError e)
						{
							System.gc();
							try
							{
								outBitmap = filter.apply(outBitmap);
							} catch (OutOfMemoryError ex)
							{
							}
						}
					}
				}
				filteredBitmap = outBitmap;
				previewView.setImageBitmap(outBitmap);
				selectedFilterButton.setBackgroundColor(Color.TRANSPARENT);
				selectedFilterButton = (ImageButton) findViewById(R.id.Filter5);
				selectedFilterButton.setBackgroundResource(R.drawable.transparent_bg);
			}
			break;
			case R.id.Filter6:
			{
				snapshotPreview();
				ArrayList<BitmapFilter> filterList = new ArrayList<>();
				filterList.add(new ChannelTintFilter(0.0f, 0.4f, 1.0f));
				Bitmap outBitmap = null;

				outBitmap = workingBitmap;
				if (outBitmap != null)
				{
					for (BitmapFilter filter : filterList)
					{
						try
						{
							outBitmap = filter.apply(outBitmap);
						} catch (OutOfMemoryError e)
						{
							System.gc();
							try
							{
								outBitmap = filter.apply(outBitmap);
							} catch (OutOfMemoryError ex)
							{
							}
						}
					}
				}
				filteredBitmap = outBitmap;
				previewView.setImageBitmap(outBitmap);
				selectedFilterButton.setBackgroundColor(Color.TRANSPARENT);
				selectedFilterButton = (ImageButton) findViewById(R.id.Filter6);
				selectedFilterButton.setBackgroundResource(R.drawable.transparent_bg);
			}
			break;
			case R.id.Filter7:
			{
				snapshotPreview();
				ArrayList<BitmapFilter> filterList = new ArrayList<>();
				filterList.add(new ChannelTintFilter(0.5f, 0.5f, 0.5f));
				Bitmap outBitmap = null;

				outBitmap = workingBitmap;
				if (outBitmap != null)
				{
					for (BitmapFilter filter : filterList)
					{
						try
						{
							outBitmap = filter.apply(outBitmap);
						} catch (OutOfMemoryError e)
						{
							System.gc();
							try
							{
								outBitmap = filter.apply(outBitmap);
							} catch (OutOfMemoryError ex)
							{
							}
						}
					}
				}
				filteredBitmap = outBitmap;
				previewView.setImageBitmap(outBitmap);
				selectedFilterButton.setBackgroundColor(Color.TRANSPARENT);
				selectedFilterButton = (ImageButton) findViewById(R.id.Filter7);
				selectedFilterButton.setBackgroundResource(R.drawable.transparent_bg);
			}
			break;
			case R.id.Filter8:
			{
				snapshotPreview();
				ArrayList<BitmapFilter> filterList = new ArrayList<>();
				filterList.add(new ChannelTintFilter(0.1f, 1.0f, 0.8f));
				Bitmap outBitmap = null;

				outBitmap = workingBitmap;
				if (outBitmap != null)
				{
					for (BitmapFilter filter : filterList)
					{
						try
						{
							outBitmap = filter.apply(outBitmap);
						} catch (OutOfMemoryError e)
						{
							System.gc();
							try
							{
								outBitmap = filter.apply(outBitmap);
							} catch (OutOfMemoryError ex)
							{
							}
						}
					}
				}
				filteredBitmap = outBitmap;
				previewView.setImageBitmap(outBitmap);
				selectedFilterButton.setBackgroundColor(Color.TRANSPARENT);
				selectedFilterButton = (ImageButton) findViewById(R.id.Filter8);
				selectedFilterButton.setBackgroundResource(R.drawable.transparent_bg);
			}
			break;
			case R.id.Filter9:
			{
				snapshotPreview();
				ArrayList<BitmapFilter> filterList = new ArrayList<>();
				filterList.add(new ChannelTintFilter(0.3f, 0.5f, 0.0f));
				Bitmap outBitmap = null;

				outBitmap = workingBitmap;
				if (outBitmap != null)
				{
					for (BitmapFilter filter : filterList)
					{
						try
						{
							outBitmap = filter.apply(outBitmap);
						} catch (OutOfMemoryError e)
						{
							System.gc();
							try
							{
								outBitmap = filter.apply(outBitmap);
							} catch (OutOfMemoryError ex)
							{
							}
						}
					}
				}
				filteredBitmap = outBitmap;
				previewView.setImageBitmap(outBitmap);
				selectedFilterButton.setBackgroundColor(Color.TRANSPARENT);
				selectedFilterButton = (ImageButton) findViewById(R.id.Filter9);
				selectedFilterButton.setBackgroundResource(R.drawable.transparent_bg);
			}
			break;
			case R.id.Filter10:
			{
				snapshotPreview();
				ArrayList<BitmapFilter> filterList = new ArrayList<>();
				filterList.add(new ChannelTintFilter(0.8f, 0.0f, 0.5f));
				Bitmap outBitmap = null;

				outBitmap = workingBitmap;
				if (outBitmap != null)
				{
					for (BitmapFilter filter : filterList)
					{
						try
						{
							outBitmap = filter.apply(outBitmap);
						} catch (OutOfMemoryError e)
						{
							System.gc();
							try
							{
								outBitmap = filter.apply(outBitmap);
							} catch (OutOfMemoryError ex)
							{
							}
						}
					}
				}
				filteredBitmap = outBitmap;
				previewView.setImageBitmap(outBitmap);
				selectedFilterButton.setBackgroundColor(Color.TRANSPARENT);
				selectedFilterButton = (ImageButton) findViewById(R.id.Filter10);
				selectedFilterButton.setBackgroundResource(R.drawable.transparent_bg);
			}
			break;
			case R.id.Filter11:
			{
				snapshotPreview();
				ArrayList<BitmapFilter> filterList = new ArrayList<>();
				filterList.add(new ChannelTintFilter(1.0f, 0.5f, 0.0f));
				Bitmap outBitmap = null;

				outBitmap = workingBitmap;
				if (outBitmap != null)
				{
					for (BitmapFilter filter : filterList)
					{
						try
						{
							outBitmap = filter.apply(outBitmap);
						} catch (OutOfMemoryError e)
						{
							System.gc();
							try
							{
								outBitmap = filter.apply(outBitmap);
							} catch (OutOfMemoryError ex)
							{
							}
						}
					}
				}
				filteredBitmap = outBitmap;
				previewView.setImageBitmap(outBitmap);
				selectedFilterButton.setBackgroundColor(Color.TRANSPARENT);
				selectedFilterButton = (ImageButton) findViewById(R.id.Filter11);
				selectedFilterButton.setBackgroundResource(R.drawable.transparent_bg);
			}
			break;
			case R.id.Filter12:
			{
				snapshotPreview();
				ArrayList<BitmapFilter> filterList = new ArrayList<>();
				filterList.add(new ChannelTintFilter(0.0f, 0.0f, 1.0f));
				Bitmap outBitmap = null;

				outBitmap = workingBitmap;
				if (outBitmap != null)
				{
					for (BitmapFilter filter : filterList)
					{
						try
						{
							outBitmap = filter.apply(outBitmap);
						} catch (OutOfMemoryError e)
						{
							System.gc();
							try
							{
								outBitmap = filter.apply(outBitmap);
							} catch (OutOfMemoryError ex)
							{
							}
						}
					}
				}
				filteredBitmap = outBitmap;
				previewView.setImageBitmap(outBitmap);
				selectedFilterButton.setBackgroundColor(Color.TRANSPARENT);
				selectedFilterButton = (ImageButton) findViewById(R.id.Filter12);
				selectedFilterButton.setBackgroundResource(R.drawable.transparent_bg);
			}
			break;

			case R.id.Filter14:
			{
				snapshotPreview();
				ArrayList<BitmapFilter> filterList = new ArrayList<>();
				filterList.add(new ChannelTintFilter(0.3f, 0.0f, 0.8f));
				Bitmap outBitmap = null;

				outBitmap = workingBitmap;
				if (outBitmap != null)
				{
					for (BitmapFilter filter : filterList)
					{
						try
						{
							outBitmap = filter.apply(outBitmap);
						} catch (OutOfMemoryError e)
						{
							System.gc();
							try
							{
								outBitmap = filter.apply(outBitmap);
							} catch (OutOfMemoryError ex)
							{
							}
						}
					}
				}
				filteredBitmap = outBitmap;
				previewView.setImageBitmap(outBitmap);
				selectedFilterButton.setBackgroundColor(Color.TRANSPARENT);
				selectedFilterButton = (ImageButton) findViewById(R.id.Filter14);
				selectedFilterButton.setBackgroundResource(R.drawable.transparent_bg);
			}
			break;
			case R.id.Filter15:
			{
				snapshotPreview();
				ArrayList<BitmapFilter> filterList = new ArrayList<>();
				// ContextFilter is given the application context rather than this activity.
				filterList.add(new ContextFilter(getApplicationContext()));
				Bitmap outBitmap = null;

				outBitmap = workingBitmap;
				if (outBitmap != null)
				{
					for (BitmapFilter filter : filterList)
					{
						try
						{
							outBitmap = filter.apply(outBitmap);
						} catch (OutOfMemoryError e)
						{
							System.gc();
							try
							{
								outBitmap = filter.apply(outBitmap);
							} catch (OutOfMemoryError ex)
							{
							}
						}
					}
				}
				filteredBitmap = outBitmap;
				previewView.setImageBitmap(outBitmap);
				selectedFilterButton.setBackgroundColor(Color.TRANSPARENT);
				selectedFilterButton = (ImageButton) findViewById(R.id.Filter15);
				selectedFilterButton.setBackgroundResource(R.drawable.transparent_bg);
			}
			break;
			case R.id.Filter16:
			{
				snapshotPreview();
				ArrayList<BitmapFilter> filterList = new ArrayList<>();
				// Filter16 and Filter19 both use a three-point curve fixed at (0,0) and (255,255);
				// they differ only in the output value of the middle point at input 100.
				filterList.add(new CurveFilter(new CurvePoint[]{new CurvePoint(0.0f, 0.0f), new CurvePoint(100.0f, 159.0f), new CurvePoint(255.0f, 255.0f)}));
				Bitmap outBitmap = null;

				outBitmap = workingBitmap;
				if (outBitmap != null)
				{
					for (BitmapFilter filter : filterList)
					{
						try
						{
							outBitmap = filter.apply(outBitmap);
						} catch (OutOfMemoryError e)
						{
							System.gc();
							try
							{
								outBitmap = filter.apply(outBitmap);
							} catch (OutOfMemoryError ex)
							{
							}
						}
					}
				}
				filteredBitmap = outBitmap;
				previewView.setImageBitmap(outBitmap);
				selectedFilterButton.setBackgroundColor(Color.TRANSPARENT);
				selectedFilterButton = (ImageButton) findViewById(R.id.Filter16);
				selectedFilterButton.setBackgroundResource(R.drawable.transparent_bg);
			}
			break;
			case R.id.Filter17:
			{
				snapshotPreview();
				ArrayList<BitmapFilter> filterList = new ArrayList<>();
				filterList.add(new ChannelTintFilter(0.8f, 0.0f, 0.0f));
				Bitmap outBitmap = null;

				outBitmap = workingBitmap;
				if (outBitmap != null)
				{
					for (BitmapFilter filter : filterList)
					{
						try
						{
							outBitmap = filter.apply(outBitmap);
						} catch (OutOfMemoryError e)
						{
							System.gc();
							try
							{
								outBitmap = filter.apply(outBitmap);
							} catch (OutOfMemoryError ex)
							{
							}
						}
					}
				}
				filteredBitmap = outBitmap;
				previewView.setImageBitmap(outBitmap);
				selectedFilterButton.setBackgroundColor(Color.TRANSPARENT);
				selectedFilterButton = (ImageButton) findViewById(R.id.Filter17);
				selectedFilterButton.setBackgroundResource(R.drawable.transparent_bg);
			}
			break;
			case R.id.Filter18:
			{
				snapshotPreview();
				ArrayList<BitmapFilter> filterList = new ArrayList<>();
				filterList.add(new ChannelTintFilter(0.0f, 0.6f, 0.0f));
				Bitmap outBitmap = null;

				outBitmap = workingBitmap;
				if (outBitmap != null)
				{
					for (BitmapFilter filter : filterList)
					{
						try
						{
							outBitmap = filter.apply(outBitmap);
						} catch (OutOfMemoryError e)
						{
							System.gc();
							try
							{
								outBitmap = filter.apply(outBitmap);
							} catch (OutOfMemoryError ex)
							{
							}
						}
					}
				}
				filteredBitmap = outBitmap;
				previewView.setImageBitmap(outBitmap);
				selectedFilterButton.setBackgroundColor(Color.TRANSPARENT);
				selectedFilterButton = (ImageButton) findViewById(R.id.Filter18);
				selectedFilterButton.setBackgroundResource(R.drawable.transparent_bg);
			}
			break;
			case R.id.Filter19:
			{
				snapshotPreview();
				ArrayList<BitmapFilter> filterList = new ArrayList<>();
				// The middle point here is 200, against 159 in Filter16.
				filterList.add(new CurveFilter(new CurvePoint[]{new CurvePoint(0.0f, 0.0f), new CurvePoint(100.0f, 200.0f), new CurvePoint(255.0f, 255.0f)}));
				Bitmap outBitmap = null;

				outBitmap = workingBitmap;
				if (outBitmap != null)
				{
					for (BitmapFilter filter : filterList)
					{
						try
						{
							outBitmap = filter.apply(outBitmap);
						} catch (OutOfMemoryError e)
						{
							System.gc();
							try
							{
								outBitmap = filter.apply(outBitmap);
							} catch (OutOfMemoryError ex)
							{
							}
						}
					}
				}
				filteredBitmap = outBitmap;
				previewView.setImageBitmap(outBitmap);
				selectedFilterButton.setBackgroundColor(Color.TRANSPARENT);
				selectedFilterButton = (ImageButton) findViewById(R.id.Filter19);
				selectedFilterButton.setBackgroundResource(R.drawable.transparent_bg);
			}
			break;
			case R.id.Filter20:
			{
				snapshotPreview();
				ArrayList<BitmapFilter> filterList = new ArrayList<>();
				// The last listed case; a tap whose id matches no case leaves the preview and the
				// highlight unchanged.
				filterList.add(new InvertFilter());
				Bitmap outBitmap = null;

				outBitmap = workingBitmap;
				if (outBitmap != null)
				{
					for (BitmapFilter filter : filterList)
					{
						try
						{
							outBitmap = filter.apply(outBitmap);
						} catch (OutOfMemoryError e)
						{
							System.gc();
							try
							{
								outBitmap = filter.apply(outBitmap);
							} catch (OutOfMemoryError ex)
							{
							}
						}
					}
				}
				filteredBitmap = outBitmap;
				previewView.setImageBitmap(outBitmap);
				selectedFilterButton.setBackgroundColor(Color.TRANSPARENT);
				selectedFilterButton = (ImageButton) findViewById(R.id.Filter20);
				selectedFilterButton.setBackgroundResource(R.drawable.transparent_bg);
			}
			break;


		}
	}

	// Resets the preview to the source image and copies it into workingBitmap.
	public final void snapshotPreview()
	{
		// Showing sourceBitmap first makes getDrawable return a drawable of the unfiltered image,
		// whatever filter output was shown before.
		previewView.setImageBitmap(sourceBitmap);
		Drawable drawable = previewView.getDrawable();
		// Drawing into a new ARGB_8888 bitmap gives each filter its own mutable copy, so filters
		// never stack on a previous result and sourceBitmap is never handed to one.
		workingBitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(workingBitmap);
		drawable.draw(canvas);
	}


	/**
	 * Captures the whole root layout, with the photo, its filter and any background, as one bitmap
	 * and passes it to a TaskRunner on a new thread.
	 */
	public void saveImage1(View v)
	{

		// The save button stays unclickable until onResume re-enables it, so repeated taps cannot
		// start a second capture in the meantime.
		binding.saveButton.setClickable(false);

		progressDialog = new ProgressDialog(this, R.style.MyAlertDialogStyle);
		progressDialog.setTitle("Please Wait");
		progressDialog.setMessage("Image is saving");
		progressDialog.show();
		binding.saveText.setTextColor(Color.parseColor("#03A9F4"));
		binding.saveButton.setColorFilter(Color.parseColor("#03A9F4"));


		View rootView = findViewById(R.id.rootLayout);
		rootView.setDrawingCacheEnabled(true);
		// The drawing cache bitmap supplies only the width and height used below; the saved pixels
		// come from drawing rootView directly into result.
		Bitmap cache = Bitmap.createBitmap(rootView.getDrawingCache());
		rootView.setDrawingCacheEnabled(false);


		Bitmap result = Bitmap.createBitmap(cache.getWidth(), cache.getHeight(), Bitmap.Config.ARGB_8888);

		// The draw runs here on the UI thread, so only the finished bitmap crosses to the
		// background thread.
		rootView.draw(new Canvas(result));


		// The value 19 and the bitmap are passed through to TaskRunner as given.
		new Thread(new TaskRunner(this, 19, result)).start();
	}


	@Override
	public final void onResume()
	{
		// Re-enables the button that saveImage1 disabled, so the next save is allowed only after
		// the activity resumes.
		binding.saveButton.setClickable(true);

		super.onResume();
	}


	@Override
	public final void onPause()
	{
		super.onPause();
	}


	/**
	 * Deletes a file or a whole directory tree depth-first and returns true only when every entry,
	 * and the directory itself, was deleted.
	 */
	public final boolean deleteRecursive(File fileOrDirectory)
	{
		// For example cache/a/b.png is removed as b.png, then a, then cache; the directory can be
		// deleted only once it is empty.
		if (fileOrDirectory != null && fileOrDirectory.isDirectory())
		{
			String[] children = fileOrDirectory.list();
			for (int i = 0; i < children.length; i++)
			{
				boolean isDel = deleteRecursive(new File(fileOrDirectory, children[i]));
				// The first failed delete stops the walk at once and returns false, leaving the
				// remaining siblings and every parent directory in place.
				if (isDel == false)
				{
					return false;
				}
			}

			boolean isDel = fileOrDirectory.delete();
			if (isDel == false)
			{
				return false;
			}

			return true;

		} else if (fileOrDirectory != null && fileOrDirectory.isFile())
		{
			boolean isDel = fileOrDirectory.delete();
			if (isDel == false)
			{
				return false;
			}

			return true;

		} else
		{
			// A null argument, or a path that is neither a file nor a directory, such as one that
			// does not exist, returns false without deleting anything.
			return false;
		}
	}


}
