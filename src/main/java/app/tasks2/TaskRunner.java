package app.tasks2;

import lifecycle.CallbackFragment;
import lifecycle.SupportCallbackFragment;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.security.NetworkSecurityPolicy;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.FrameLayout;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.work.impl.WorkDatabase;

import work.WorkLogger;
import work.WorkResult;

import jobs.ConsentUpdateNotifier;
import jobs.WorkController;
import jobs.WorkerRunner;

import compat.ShoveBase;

import colors.ColorUtil;

import app.bodybuilder.ui.ProcessImageClickListener;

import com.dalladex.bodybuilder.EraseImageSelection.EraserImageSel;
import com.dalladex.bodybuilder.Imageselection;
import com.dalladex.bodybuilder.R;
import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.internal.ads.hs;
import com.google.android.gms.internal.ads.lv;
import com.google.android.gms.internal.ads.rk;
import com.google.android.gms.internal.ads.us;
import com.google.android.material.appbar.AppBarLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import adtasks.DeferredCall;
import adtasks.QueryCallback;

import adprefs.AdPreferenceStore;
import adprefs.SecurityPolicyCompat;

import consent.ActionHandler;

import adruntime.AdServices;

import requests.AdRequestWrapper;

import org.json.JSONException;
import org.json.JSONObject;

import uihelpers.AppPreferences;
import uihelpers.TextJoiner;

/**
 * One Runnable whose work is chosen by kind. The three Object fields are cast differently in each
 * case, so the objects passed to a constructor must match the casts of the case that kind selects,
 * or run() throws ClassCastException.
 */
public final class TaskRunner implements Runnable {

    public final int kind;
    public final Object target;
    public final Object payload;
    public final Object argument;

    public TaskRunner(Object preview, Object brightness, Object brushModes, int position) {
        this.kind = position;
        this.target = preview;
        this.payload = brightness;
        this.argument = brushModes;
    }

    /**
     * Only position sets kind; position2 is not stored.
     */
    public TaskRunner(Object brightness, Object brushModes, Object preview, int position, int position2) {
        this.kind = position;
        this.payload = brightness;
        this.argument = brushModes;
        this.target = preview;
    }

    /**
     * Kind 11 reads the preferences file named by its own literal in run(), not by target.
     */
    public TaskRunner(AdPreferenceStore synchronizer, Context context) {
        this.kind = 11;
        this.payload = synchronizer;
        this.argument = context;
        this.target = "admob";
    }

    /**
     * Payload must be both a ResultCallback and a CallbackDispatcher. Argument is passed on as the
     * result, even when it is null.
     */
    private void deliverResult() {
        ((CallbackDispatcher) ((listeners.ResultCallback) this.payload)).onResult(this.argument);
    }

    /**
     * Does nothing while the holder has no callback set.
     */
    private void applyTypeface() {
        holders.ValueHolder manager = (holders.ValueHolder) this.payload;
        Typeface typeface = (Typeface) this.argument;
        ShoveBase shoveBase = (ShoveBase) manager.callback;
        if (shoveBase != null) {
            shoveBase.onTypeface(typeface);
        }
    }

    /**
     * The outer catch rethrows unchanged, so an exception from any case reaches the thread that
     * ran this task.
     */
    @Override
    public final void run() {
        try {
            Object colorList = null;
            switch (this.kind) {
                case 0:
                    applyTypeface();
                    return;
                case 1:
                    deliverResult();
                    return;
                case 2:
                    // An exception from the Callable is dropped and colorList stays null. The
                    // kind-1 task is still posted, so the callback always fires, with null on
                    // failure; a mode-0 CallbackDispatcher turns that null into RequestResult(-3).
                    try {
                        colorList = ((Callable) this.payload).call();
                    } catch (Exception ignored2) {
                    }
                    ((Handler) this.target).post(new TaskRunner(this, (listeners.ResultCallback) this.argument, colorList, 1));
                    return;
                // In the kind-1 task this posts, the result callback lands in payload and the
                // computed value in argument, which is where deliverResult reads them.
                case 3:
                    notifyCheckResult();
                    return;
                case 4:
                    runStartWork();
                    return;
                case 5:
                    // The finally block calls onWorkFinished on every path, including the early
                    // returns and cancellation. A null result is logged as a failure, and
                    // runner.result keeps its previous value.
                    try {
                        WorkResult boxedColors = (WorkResult) ((settable.SettableResult) this.payload).get();
                        if (boxedColors == null) {
                            WorkLogger.get().error(WorkerRunner.TAG, String.format("%s returned a null result. Treating it as a failure.", ((WorkerRunner) this.target).workSpec.workerClassName));
                            return;
                        }
                        WorkLogger.get().debug(WorkerRunner.TAG, String.format("%s returned a %s result.", ((WorkerRunner) this.target).workSpec.workerClassName, boxedColors));
                        ((WorkerRunner) this.target).result = boxedColors;
                        return;
                    } catch (CancellationException ignored) {
                        WorkLogger.get().info(WorkerRunner.TAG, String.format("%s was cancelled", (String) this.argument), ignored);
                        return;
                    } catch (InterruptedException | ExecutionException exception) {
                        WorkLogger.get().error(WorkerRunner.TAG, String.format("%s failed because it threw an exception/error", (String) this.argument), exception);
                        return;
                    } finally {
                        ((WorkerRunner) this.target).onWorkFinished();
                    }
                case 6:
                    enqueueFromDatabase();
                    return;
                case 7:
                    ((WorkController) this.payload).processor.startWork((String) this.argument, (AppPreferences) this.target);
                    return;
                // Posted by case 9. Target is that case-9 task, whose own target holds the
                // listener. Payload is the saved temp image path. Argument is the directory path,
                // not a file path.
                case 8:
                    Imageselection brushSelectedImage = ((ProcessImageClickListener) ((TaskRunner) this.target).target).imageSelection;
                    if (!brushSelectedImage.isOtherAppOnTop(brushSelectedImage)) {
                        Intent intent = new Intent(brushSelectedImage, EraserImageSel.class);
                        intent.putExtra("suit", (String) this.payload);
                        intent.putExtra("zoom", (String) this.argument);
                        intent.putExtra("category", brushSelectedImage.intentCategory);
                        intent.putExtra("alphavalue", brushSelectedImage.imageAlpha);
                        // Request code 10 identifies this launch when the result comes back.
                        brushSelectedImage.startActivityForResult(intent, 10);
                    } else {
                        // The other branch resets the seek bars to their defaults and renders the
                        // base bitmap again.
                        brushSelectedImage.brightSeek.setProgress(brushSelectedImage.defaultBrightness);
                        brushSelectedImage.saturationSeek.setProgress(brushSelectedImage.defaultSaturation);
                        brushSelectedImage.contrastSeek.setProgress(brushSelectedImage.defaultContrast);
                        brushSelectedImage.currentBitmap = brushSelectedImage.baseBitmap.copy(brushSelectedImage.baseBitmap.getConfig(), true);
                        // Integer division happens before the add. Contrast progress 50 gives 25 +
                        // 75 = 100, which becomes a factor of 1.0 below.
                        float contrastFactor = brushSelectedImage.contrastSeek.getProgress() / 2 + 75;
                        // Brightness offset is half the progress, so progress 50 gives 25.0.
                        Bitmap applyBrightnessContrast = Imageselection.applyBrightnessContrast(brushSelectedImage.currentBitmap, 1.0f, brushSelectedImage.brightSeek.getProgress() / 2.0f);
                        brushSelectedImage.currentBitmap = applyBrightnessContrast;
                        Bitmap applyBrightnessContrast2 = Imageselection.applyBrightnessContrast(applyBrightnessContrast, contrastFactor / 100.0f, 1.0f);
                        brushSelectedImage.currentBitmap = applyBrightnessContrast2;
                        // Saturation is progress / 256, so progress 256 gives 1.0.
                        brushSelectedImage.topImage.setImageBitmap(Imageselection.applySaturation((float) brushSelectedImage.saturationSeek.getProgress() / 256.0f, applyBrightnessContrast2));
                    }
                    // Both branches end by resetting the erase button and closing the dialog.
                    brushSelectedImage.eraseButton.setImageResource(R.drawable.eraser);
                    ColorUtil.tintImage(brushSelectedImage, R.color.ui_text_color, brushSelectedImage.eraseButton);
                    ColorUtil.tintText(brushSelectedImage, R.color.ui_text_color, brushSelectedImage.eraseText);
                    brushSelectedImage.dialog.dismiss();
                    return;
                // Writes argument as temp_img1.png in the app's private directory, overwriting any
                // earlier file, then hands off to case 8 on the UI thread.
                case 9:
                    Bitmap editedImage = (Bitmap) this.payload;
                    String processedImagePath = Imageselection.saveTempBitmap(((ProcessImageClickListener) this.target).imageSelection, editedImage);
                    Context applicationContext = ((ProcessImageClickListener) this.target).imageSelection;
                    Bitmap bitmapToSave = (Bitmap) this.argument;
                    File directory = new ContextWrapper(applicationContext.getApplicationContext()).getDir("MenAbsPhotoEditor", 0);
                    File path = new File(directory, "temp_img1.png");
                    FileOutputStream fileOutputStream = null;
                    try {
                        fileOutputStream = new FileOutputStream(path);
                        bitmapToSave.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            fileOutputStream.close();
                        } catch (IOException e2) {
                            e2.printStackTrace();
                        }
                    }
                    String sourceFile = directory.getAbsolutePath();
                    ((ProcessImageClickListener) this.target).imageSelection.runOnUiThread(new TaskRunner(this, processedImagePath, sourceFile, 8));
                    return;
                case 10:
                    adevents.EventRelay relay = (adevents.EventRelay) this.payload;
                    String eventName = (String) this.argument;
                    Map map = (Map) this.target;
                    rk listener = (lv) relay.listener;
                    // Does nothing when no listener is set.
                    if (listener != null) {
                        listener.a(eventName, map);
                    }
                    return;
                // Loads every field under store.lock, so readers holding the lock never see a
                // half-loaded store. Each read passes the current field as its default, so a
                // missing key keeps the value already in memory.
                case 11:
                    AdPreferenceStore store = (AdPreferenceStore) this.payload;
                    Context context = (Context) this.argument;
                    SharedPreferences sharedPreferences = context.getSharedPreferences("admob", 0);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    synchronized (store.lock) {
                        store.preferences = sharedPreferences;
                        store.editor = editor;
                        if (Build.VERSION.SDK_INT >= 23) {
                            SecurityPolicyCompat.isCleartextPermitted(NetworkSecurityPolicy.getInstance());
                        }
                        store.useHttps = store.preferences.getBoolean("use_https", store.useHttps);
                        store.contentUrlOptedOut = store.preferences.getBoolean("content_url_opted_out", store.contentUrlOptedOut);
                        store.contentUrlHashes = store.preferences.getString("content_url_hashes", store.contentUrlHashes);
                        store.gadIdless = store.preferences.getBoolean("gad_idless", store.gadIdless);
                        store.contentVerticalOptedOut = store.preferences.getBoolean("content_vertical_opted_out", store.contentVerticalOptedOut);
                        store.contentVerticalHashes = store.preferences.getString("content_vertical_hashes", store.contentVerticalHashes);
                        store.versionCode = store.preferences.getInt("version_code", store.versionCode);
                        store.appSettings = new hs(store.preferences.getString("app_settings_json", store.appSettings.e), store.preferences.getLong("app_settings_last_update_ms", store.appSettings.f));
                        store.appLastBackgroundTimeMs = store.preferences.getLong("app_last_background_time_ms", store.appLastBackgroundTimeMs);
                        store.requestInSessionCount = store.preferences.getInt("request_in_session_count", store.requestInSessionCount);
                        store.firstAdRequestTimeMs = store.preferences.getLong("first_ad_req_time_ms", store.firstAdRequestTimeMs);
                        store.neverPoolSlots = store.preferences.getStringSet("never_pool_slots", store.neverPoolSlots);
                        store.displayCutout = store.preferences.getString("display_cutout", store.displayCutout);
                        store.appMeasurementNpa = store.preferences.getInt("app_measurement_npa", store.appMeasurementNpa);
                        store.sdAppMeasureNpa = store.preferences.getInt("sd_app_measure_npa", store.sdAppMeasureNpa);
                        store.sdAppMeasureNpaTimestamp = store.preferences.getLong("sd_app_measure_npa_ts", store.sdAppMeasureNpaTimestamp);
                        store.inspectorInfo = store.preferences.getString("inspector_info", store.inspectorInfo);
                        store.linkedDevice = store.preferences.getBoolean("linked_device", store.linkedDevice);
                        store.linkedAdUnit = store.preferences.getString("linked_ad_unit", store.linkedAdUnit);
                        store.gdprApplies = store.preferences.getString("IABTCF_gdprApplies", store.gdprApplies);
                        store.purposeConsents = store.preferences.getString("IABTCF_PurposeConsents", store.purposeConsents);
                        store.tcString = store.preferences.getString("IABTCF_TCString", store.tcString);
                        store.consentForCookies = store.preferences.getInt("gad_has_consent_for_cookies", store.consentForCookies);
                        // When the JSON cannot be parsed, nativeAdvancedSettings keeps its
                        // previous value and loading goes on.
                        try {
                            store.nativeAdvancedSettings = new JSONObject(store.preferences.getString("native_advanced_settings", "{}"));
                        } catch (JSONException e3) {
                            us.h("Could not convert native advanced settings to json object", e3);
                        }
                        // This runs while store.lock is still held.
                        store.onPreferencesLoaded();
                    }
                    return;
                case 12:
                    signals.SignalCollector collector = (signals.SignalCollector) this.payload;
                    Bundle bundle = (Bundle) this.argument;
                    QueryCallback queryCallback = (QueryCallback) this.target;
                    CookieManager cookieManager = AdServices.INSTANCE.cookieHelper.l(collector.context);
                    // Reported as false when no CookieManager is available.
                    bundle.putBoolean("accept_3p_cookie", cookieManager != null ? cookieManager.acceptThirdPartyCookies(collector.webView) : false);
                    holders.ValueHolder holder = new holders.ValueHolder(13);
                    holder.putExtras(bundle);
                    query.QueryInfoHelper.generate(collector.context, new AdRequestWrapper(holder), queryCallback);
                    return;
                // Replays callbacks up to the fragment's current state, in a fixed order. State 1
                // triggers only the first call, and 4 or more triggers all four. The saved bundle
                // is looked up under the key held in argument.
                case 13:
                    CallbackFragment fragment = (CallbackFragment) this.target;
                    if (fragment.state > 0) {
                        ((LifecycleCallback) this.payload).c(fragment.savedState != null ? fragment.savedState.getBundle((String) this.argument) : null);
                    }
                    if (((CallbackFragment) this.target).state >= 2) {
                        ((LifecycleCallback) this.payload).f();
                    }
                    if (((CallbackFragment) this.target).state >= 3) {
                        ((LifecycleCallback) this.payload).d();
                    }
                    if (((CallbackFragment) this.target).state >= 4) {
                        ((LifecycleCallback) this.payload).g();
                    }
                    return;
                // Same replay as case 13, for the support fragment type.
                case 14:
                    SupportCallbackFragment supportFragment = (SupportCallbackFragment) this.target;
                    if (supportFragment.state > 0) {
                        ((LifecycleCallback) this.payload).c(supportFragment.savedState != null ? supportFragment.savedState.getBundle((String) this.argument) : null);
                    }
                    if (((SupportCallbackFragment) this.target).state >= 2) {
                        ((LifecycleCallback) this.payload).f();
                    }
                    if (((SupportCallbackFragment) this.target).state >= 3) {
                        ((LifecycleCallback) this.payload).d();
                    }
                    if (((SupportCallbackFragment) this.target).state >= 4) {
                        ((LifecycleCallback) this.payload).g();
                    }
                    return;
                // An empty action name stops here. The name is lowercased before it is logged and
                // dispatched.
                case 15:
                    String actionName = (String) this.payload;
                    if (TextUtils.isEmpty(actionName)) {
                        Log.d("UserMessagingPlatform", "Error on action: empty action name");
                        return;
                    }
                    String argsJson = (String) this.argument;
                    String lowerCase = actionName.toLowerCase();
                    JSONObject args;
                    // Empty args become an empty object. Args that cannot be parsed stop the
                    // action before any handler runs.
                    if (TextUtils.isEmpty(argsJson)) {
                        args = new JSONObject();
                    } else {
                        try {
                            args = new JSONObject(argsJson);
                        } catch (JSONException unused) {
                            Log.d("UserMessagingPlatform", "Action[" + lowerCase + "]: failed to parse args: " + argsJson);
                            return;
                        }
                    }
                    ActionHandler[] handlers = (ActionHandler[]) this.target;
                    Log.d("UserMessagingPlatform", "Action[" + lowerCase + "]: " + args.toString());
                    // Handlers run in array order, each on its own executor. This thread blocks on
                    // each result, so only one runs at a time. The first true stops the loop;
                    // false, a failure or an interrupt moves on to the next handler.
                    int index = 0;
                    while (index < handlers.length) {
                        ActionHandler handler = handlers[index];
                        FutureTask futureTask = new FutureTask(new signals.ActionCall(handler, lowerCase, args, 2));
                        handler.executor().execute(futureTask);
                        try {
                            if (((Boolean) futureTask.get()).booleanValue()) {
                                return;
                            }
                        } catch (ExecutionException executionException) {
                            Log.d("UserMessagingPlatform", TextJoiner.join("Failed to run Action[", lowerCase, "]: "), executionException.getCause());
                        } catch (InterruptedException interruptedException) {
                            Log.d("UserMessagingPlatform", "Thread interrupted for Action[" + lowerCase + "]: ", interruptedException);
                        }
                        index++;
                    }
                    return;
                case 16:
                    ConsentUpdateNotifier notifier = (ConsentUpdateNotifier) this.payload;
                    consentinfo.UpdateSuccessListener successListener = (consentinfo.UpdateSuccessListener) this.argument;
                    compat.ValuePair statusPair = (compat.ValuePair) this.target;
                    ((Handler) notifier.mainHandler).post(new DeferredCall(10, successListener));
                    // A form is loaded for every status except NOT_REQUIRED.
                    if (((consentinfo.PrivacyRequirementStatus) statusPair.second) != consentinfo.PrivacyRequirementStatus.NOT_REQUIRED) {
                        ((consent.FormLoader) notifier.formLoader).load();
                        return;
                    }
                    return;
                // Animation loop. While the scroller is still moving, the header follows its
                // current Y and this task reposts itself for the next frame. A null view or
                // scroller ends the loop at once.
                case 17:
                    OverScroller scroller;
                    if (((View) this.argument) != null && (scroller = ((scrolling.HeaderScrollBehavior) this.target).scroller) != null) {
                        if (scroller.computeScrollOffset()) {
                            ((scrolling.HeaderScrollBehavior) this.target).setHeaderOffset((CoordinatorLayout) this.payload, (View) this.argument, ((scrolling.HeaderScrollBehavior) this.target).scroller.getCurrY());
                            viewcompat.ViewHelper.postOnAnimation((View) this.argument, this);
                        } else {
                            scrolling.HeaderScrollBehavior headerBehavior = (scrolling.HeaderScrollBehavior) this.target;
                            CoordinatorLayout coordinator = (CoordinatorLayout) this.payload;
                            AppBarLayout appBarLayout = (AppBarLayout) this.argument;
                            AppBarLayout.BaseBehavior baseBehavior = (AppBarLayout.BaseBehavior) headerBehavior;
                            baseBehavior.B(coordinator, appBarLayout);
                            if (appBarLayout.s) {
                                appBarLayout.d(appBarLayout.e(AppBarLayout.BaseBehavior.y(coordinator)));
                            }
                        }
                    }
                    return;
                // Every kind not listed above, including negative values, ends up here.
                default:
                    ((badge.BadgeAnchor) this.target).update((View) this.payload, (FrameLayout) this.argument);
                    return;
            }
        } catch (Throwable throwable) {
            throw throwable;
        }
    }

    /**
     * If the wait is interrupted or the future failed, listeners are told true.
     */
    private void notifyCheckResult() {
        boolean permissionGranted;
        try {
            permissionGranted = ((Boolean) ((futures.AsyncResult) this.target).get()).booleanValue();
        } catch (InterruptedException | ExecutionException e) {
            permissionGranted = true;
        }
        ((jobs.ExecutionListener) this.payload).onExecuted((String) this.argument, permissionGranted);
    }

    /**
     * Blocks until the payload future completes, then starts the worker. Any throwable, including
     * one from startWork, goes into the argument future instead of being thrown.
     */
    private void runStartWork() {
        try {
            ((futures.AsyncResult) this.payload).get();
            WorkLogger.get().debug(WorkerRunner.TAG, String.format("Starting work for %s", ((WorkerRunner) this.target).workSpec.workerClassName));
            WorkerRunner runner = (WorkerRunner) this.target;
            runner.future = runner.worker.startWork();
            ((settable.SettableResult) this.argument).setFuture(((WorkerRunner) this.target).future);
        } catch (Throwable throwable) {
            ((settable.SettableResult) this.argument).setException(throwable);
        }
    }

    /**
     * A spec that is missing or has no constraints is not tracked.
     */
    private void enqueueFromDatabase() {
        model.WorkDefinition workSpec = ((WorkDatabase) this.payload).n().getWorkSpec((String) this.argument);
        if (workSpec == null || !workSpec.hasConstraints()) {
            return;
        }
        // The map, the set and the tracker are updated together under the lock, so the tracker
        // always gets the full set, including the new spec.
        synchronized (((foreground.ForegroundDispatcher) this.target).lock) {
            ((foreground.ForegroundDispatcher) this.target).workSpecsById.put((String) this.argument, workSpec);
            ((foreground.ForegroundDispatcher) this.target).trackedWorkSpecs.add(workSpec);
            ((foreground.ForegroundDispatcher) this.target).constraintsTracker.replace(((foreground.ForegroundDispatcher) this.target).trackedWorkSpecs);
        }
    }
}
