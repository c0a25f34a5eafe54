package app.ui;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.RemoteException;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import adclient.AdRequestData;
import adclient.AdRequestParcels;
import adclient.AdViewHost;
import adloading.AdLoaderClient;
import adoverlay.OverlayController;
import adoverlay.OverlayState;
import adruntime.AdsRuntime;
import app.bodybuilder.ui.EditingTask;
import app.bodybuilder.ui.EmptyCallback;
import app.bodybuilder.ui.HideViewRunnable;
import app.bodybuilder.ui.ImageSelectionRunnable;
import app.bodybuilder.ui.MainActivityInitRunnable;
import app.bodybuilder.ui.ProcessClickListener;
import app.bodybuilder.ui.ProgressVisibilityTask;
import app.bodybuilder.ui.SaveTempImageRunnable;

import com.dalladex.bodybuilder.BodyBuilderEditing;
import com.dalladex.bodybuilder.ChooseOption22;
import com.dalladex.bodybuilder.CommonCategoryAll;
import com.dalladex.bodybuilder.EffectsActivity;
import com.dalladex.bodybuilder.Imageselection;
import com.dalladex.bodybuilder.MainActivity;
import com.dalladex.bodybuilder.R;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.internal.ads.j9;
import com.google.android.gms.internal.ads.mr0;
import com.google.android.gms.internal.ads.n21;
import com.google.android.gms.internal.ads.us;
import com.google.android.gms.internal.ads.xa0;

import consent.PrivacyOptionsStatus;
import core.IndexedTask;
import futures.PendingFuture;
import imageexec.ThreadTaskFactory;
import jsbridge.ClickRecorder;
import jsbridge.SignalCollector;
import menu.MenuCallback;
import menu.MenuModel;
import recreation.LifecycleCheckCallbacks;
import recreation.RecreatorMethods;
import strategies.ErrorStrategy;
import stubs.UnsupportedHolder;
import tinting.ColorUtil;
import transitions.PendingAnimation;
import transitions.PendingOperation;
import transitions.ViewVisibilityUtil;
import workconstraint.ConstraintController;
import workcore.RetryResult;
import workcore.WorkLogger;
import workdelay.DelayedWorkScheduler;
import workmodel.WorkItem;
import worktracker.ConstraintTracker;
import workutil.QueuedExecutor;
import wrapping.WrappedObject;
import wrapping.WrappedObjects;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Random;

import uihelpers.AppPreferences;
import uihelpers.ColorHelper;

/**
 * One Runnable dispatches on kind. The owner and payload are cast differently per kind, so a
 * mismatched pair fails with ClassCastException only when run. Kind 1 and every unlisted kind fall
 * to the default branch.
 */
public final class TaskRunner implements Runnable {
    public final int kind;
    public final Object payload;
    public final Object owner;

    public TaskRunner(Object owner, int kind, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    /**
     * Same fields as the other constructor, but the arguments come in a different order: payload
     * first, then owner, then kind.
     */
    public TaskRunner(Object payload, Object owner, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.owner = owner;
    }

    /**
     * This never returns normally. When owner is null, getClass throws NullPointerException;
     * otherwise the throw null does.
     */
    private void failNull() {
        ((UnsupportedHolder) this.owner).getClass();
        throw null;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                // The menu callback is told the menu is opening before any popup is shown.
                MenuPresenter presenter = (MenuPresenter) this.owner;
                MenuModel menuModel = presenter.menu;
                if (menuModel != null) {
                    MenuCallback callback = menuModel.callback;
                    if (callback != null) {
                        callback.onMenuOpening(menuModel);
                    }
                }
                View menuView = (View) presenter.menuView;
                // A popup is shown only while the menu view is attached, because showing a popup
                // needs a window token.
                if (menuView != null && menuView.getWindowToken() != null) {
                    PopupHelper popup = (PopupHelper) this.payload;
                    if (!popup.isShowing()) {
                        // A popup with no anchor is not shown, and overflowPopup keeps its
                        // previous value.
                        if (popup.anchorView != null) {
                            popup.showPopup(0, 0, false, false);
                            presenter.overflowPopup = popup;
                        }
                    } else {
                        presenter.overflowPopup = popup;
                    }
                }
                // This is cleared on every path. While it is set, ViewDelegateAction.hidePopup
                // refuses to hide the overflow menu.
                presenter.pendingOverflowOpen = null;
                return;
            }

            case 2:
                ((LifecycleCheckCallbacks) this.payload).activity = this.owner;
                return;

            case 3:
                ((Application) this.payload).unregisterActivityLifecycleCallbacks((LifecycleCheckCallbacks) this.owner);
                return;

            case 4:
                try {
                    // The three-argument performStopActivity is preferred when it was found;
                    // otherwise the two-argument form runs.
                    if (RecreatorMethods.performStopActivity3Params != null) {
                        RecreatorMethods.performStopActivity3Params.invoke(this.payload, this.owner, Boolean.FALSE, "AppCompat recreation");
                    } else {
                        RecreatorMethods.performStopActivity2Params.invoke(this.payload, this.owner, Boolean.FALSE);
                    }
                    return;
                } catch (RuntimeException e) {
                    // A RuntimeException is rethrown only if its class is exactly RuntimeException
                    // and its message starts with "Unable to stop". Subclasses, null messages and
                    // other messages are swallowed.
                    if (e.getClass() != RuntimeException.class || e.getMessage() == null || !e.getMessage().startsWith("Unable to stop")) return;
                    throw e;
                } catch (Throwable e) {
                    // Exceptions thrown by the invoked method arrive wrapped in
                    // InvocationTargetException. They land here and are only logged.
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", e);
                    return;
                }

            case 5:
                // 4 is View.INVISIBLE.
                ViewVisibilityUtil.setVisibility((ArrayList) this.payload, 4);
                return;

            case 6:
                ((PendingAnimation) this.payload).finish();
                return;

            case 7:
                ((PendingOperation) this.payload).complete();
                return;

            case 8:
                this.failNull();
                return;

            // Both paths call ColorHelper.raise with owner and then throw NullPointerException. A
            // throwable from the payload is not rethrown.
            case 9:
                try {
                    ((Runnable) this.payload).run();
                } catch (Throwable th) {
                    ColorHelper.raise(this.owner);
                    throw null;
                }
                ColorHelper.raise(this.owner);
                throw null;

            case 10: {
                WorkItem workItem = (WorkItem) this.payload;
                WorkLogger.get().debug(DelayedWorkScheduler.TAG, String.format("Scheduling work %s", new Object[]{workItem.id}));
                ((DelayedWorkScheduler) this.owner).scheduler.schedule(workItem);
                return;
            }

            case 11:
                for (ConstraintController controller : (List<ConstraintController>) this.payload) {
                    // The tracker's state is reread for each controller, and each callback
                    // receives that same value.
                    Object state = ((ConstraintTracker) this.owner).currentState;
                    controller.currentValue = state;
                    controller.updateCallback(controller.callback, state);
                }
                return;

            case 12:
                // The finally makes the queue move to its next task even when this task throws.
                try {
                    ((Runnable) this.owner).run();
                } finally {
                    ((QueuedExecutor) this.payload).runNext();
                }
                return;

            case 13:
                synchronized (((ConstraintTrackingWorker) this.owner).o) {
                    if (((ConstraintTrackingWorker) this.owner).p) {
                        RetryResult retry = new RetryResult();
                        ((ConstraintTrackingWorker) this.owner).q.complete(retry);
                    } else {
                        ((ConstraintTrackingWorker) this.owner).q.completeWith((PendingFuture) this.payload);
                    }
                }
                return;

            case 14: {
                // The activity opens only while the app is in the foreground. Either way, the
                // dialog is dismissed and the save icon is re-enabled and re-tinted, so the end
                // state is the same.
                EditingTask task = (EditingTask) this.owner;
                BodyBuilderEditing bodyBuilderEditing = task.editing;
                if (!bodyBuilderEditing.isAppInBackground(bodyBuilderEditing)) {
                    Intent intent = new Intent(task.editing, CommonCategoryAll.class);
                    intent.putExtra("commonCat", (String) this.payload);
                    intent.putExtra("category", task.editing.category);
                    task.editing.startActivity(intent);
                    task.editing.binding.saveIcon.setClickable(true);
                    task.editing.progressDialog.dismiss();
                } else {
                    task.editing.progressDialog.dismiss();
                    task.editing.binding.saveIcon.setClickable(true);
                }
                task.editing.binding.saveIcon.setImageResource(R.drawable.done);
                ColorUtil.applyIconTint(task.editing, R.color.ui_text_color, task.editing.binding.saveIcon);
                ColorUtil.applyTextColor(task.editing, R.color.ui_text_color, task.editing.binding.saveLabel);
                task.editing.progressDialog.dismiss();
                task.editing.binding.saveIcon.setClickable(true);
                task.editing.binding.saveIcon.setImageResource(R.drawable.done);
                ColorUtil.applyIconTint(task.editing, R.color.ui_text_color, task.editing.binding.saveIcon);
                ColorUtil.applyTextColor(task.editing, R.color.ui_text_color, task.editing.binding.saveLabel);
                return;
            }

            case 15: {
                // Owner is the kind-16 TaskRunner that posted this one. Its owner is the
                // ProcessClickListener, and the payload is the directory path string built there.
                TaskRunner saveTask = (TaskRunner) this.owner;
                String category = ((ProcessClickListener) saveTask.owner).option.category;
                // A null category throws NullPointerException here. "SixPackEditor" opens
                // Imageselection, "BodyBuilderSuit" opens BodyBuilderEditing, and any other
                // category opens nothing.
                boolean equals = category.equals("SixPackEditor");
                Object imagePath = this.payload;
                if (!equals) {
                    if (category.equals("BodyBuilderSuit")) {
                        ChooseOption22 chooseOption = ((ProcessClickListener) saveTask.owner).option;
                        // Nothing is started while another app is on top, but the label colour and
                        // the dialog are still reset below.
                        if (!chooseOption.isOtherAppOnTop(chooseOption)) {
                            Intent intent = new Intent(((ProcessClickListener) saveTask.owner).option, BodyBuilderEditing.class);
                            intent.putExtra("image_Uri", (String) imagePath);
                            intent.putExtra("category", ((ProcessClickListener) saveTask.owner).option.category);
                            ((ProcessClickListener) saveTask.owner).option.startActivity(intent);
                            ((ProcessClickListener) saveTask.owner).option.handler = new Handler();
                            Handler handler = ((ProcessClickListener) saveTask.owner).option.handler;
                            // The Handler is created on the thread running this task, and
                            // HideViewRunnable runs 1500 ms after the activity start is requested.
                            handler.postDelayed(new HideViewRunnable(this, 1), 1500L);
                        }
                    }
                } else {
                    ChooseOption22 chooseOption = ((ProcessClickListener) saveTask.owner).option;
                    if (!chooseOption.isOtherAppOnTop(chooseOption)) {
                        Intent intent = new Intent(((ProcessClickListener) saveTask.owner).option, Imageselection.class);
                        intent.putExtra("image_Uri", (String) imagePath);
                        intent.putExtra("category", ((ProcessClickListener) saveTask.owner).option.category);
                        ((ProcessClickListener) saveTask.owner).option.startActivity(intent);
                        ((ProcessClickListener) saveTask.owner).option.handler = new Handler();
                        Handler handler = ((ProcessClickListener) saveTask.owner).option.handler;
                        handler.postDelayed(new HideViewRunnable(this, 0), 1500L);
                    }
                }
                // This runs for every category, including those that started no activity.
                ChooseOption22 chooseOption = ((ProcessClickListener) saveTask.owner).option;
                chooseOption.optionLabel.setTextColor(chooseOption.getResources().getColor(R.color.ui_text_color));
                ((ProcessClickListener) saveTask.owner).option.progressDialog.dismiss();
                return;
            }

            case 17:
                ((Toast) this.payload).cancel();
                return;

            case 19: {
                EffectsActivity item = (EffectsActivity) this.owner;
                Bitmap bitmap = (Bitmap) this.payload;
                // From API 29 the image goes through MediaStore with a relative path. Older
                // versions write the file directly and then register its path.
                if (Build.VERSION.SDK_INT >= 29) {
                    ContentResolver contentResolver = item.getContentResolver();
                    ContentValues contentValues = new ContentValues();
                    // nextInt(10000) gives 0 to 9999, so a suffix of 42 yields the fixed prefix
                    // followed by "42.png".
                    contentValues.put("_display_name", "SixPackPhotoEditor" + new Random().nextInt(10000) + ".png");
                    contentValues.put("mime_type", "image/png");
                    contentValues.put("relative_path", Environment.DIRECTORY_PICTURES + "" + File.separator + "SixPackPhotoEditor");
                    item.imageUri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                    try {
                        // A null uri from insert throws NullPointerException here, which the
                        // FileNotFoundException catch does not handle.
                        Objects.requireNonNull(item.imageUri);
                        FileOutputStream outputStream = (FileOutputStream) contentResolver.openOutputStream(item.imageUri);
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                        Objects.requireNonNull(outputStream);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                } else {
                    File file = new File(Environment.getExternalStorageDirectory() + "/SixPackPhotoEditor");
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    int suffix = new Random().nextInt(10000);
                    // The format puts an underscore before the suffix, so 42 gives "_42.png".
                    File imageFile = new File(file, String.format("%s_%d.png", "SixPackPhotoEditor", Integer.valueOf(suffix)));
                    try {
                        // A failed write is ignored, and the file is still registered with
                        // MediaStore below.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(imageFile));
                    } catch (Exception e) {
                    }
                    ContentValues legacyValues = new ContentValues(3);
                    legacyValues.put("title", "SixPackPhotoEditor");
                    legacyValues.put("mime_type", "image/*");
                    legacyValues.put("_data", imageFile.getAbsolutePath());
                    item.imageUri = Uri.fromFile(imageFile.getAbsoluteFile());
                    item.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, legacyValues);
                    System.out.println("#### savedImageUri <Q " + item.imageUri);
                }
                item.imageUri = item.imageUri;
                // imageUri is set on both branches before the follow-up runs on the UI thread.
                item.runOnUiThread(new IndexedTask(15, this));
                return;
            }

            case 21: {
                IndexedTask task = (IndexedTask) this.owner;
                // The instance is not kept; only the static consentInformation and preferences are
                // read afterwards.
                new AppPreferences((MainActivity) task.target);
                if (AppPreferences.consentInformation != null) {
                    Activity activity;
                    ProgressVisibilityTask uiTask;
                    // When privacy options are required, the options menu is rebuilt first, and
                    // ProgressVisibilityTask gets mode 0 instead of 1.
                    if (AppPreferences.consentInformation.getPrivacyOptionsStatus() == PrivacyOptionsStatus.REQUIRED) {
                        ((MainActivity) task.target).invalidateOptionsMenu();
                        activity = (MainActivity) task.target;
                        uiTask = new ProgressVisibilityTask(this, 0);
                    } else {
                        activity = (MainActivity) task.target;
                        uiTask = new ProgressVisibilityTask(this, 1);
                    }
                    activity.runOnUiThread(uiTask);
                }
                // The stored "consent" defaults to false, so without it the ads setup and mode 2
                // are skipped.
                if (AppPreferences.preferences.getBoolean("consent", false)) {
                    MobileAds.a((MainActivity) task.target, new EmptyCallback(0, this));
                    ((MainActivity) task.target).runOnUiThread(new ProgressVisibilityTask(this, 2));
                }
                return;
            }

            case 22: {
                MainActivity mainActivity = (MainActivity) this.owner;
                new AppPreferences(mainActivity);
                // This mirrors case 21, but MainActivityInitRunnable receives the mode instead.
                if (AppPreferences.consentInformation != null) {
                    int flag = MainActivity.DEFAULT_FLAG;
                    if (AppPreferences.consentInformation.getPrivacyOptionsStatus() == PrivacyOptionsStatus.REQUIRED) {
                        mainActivity.invalidateOptionsMenu();
                        mainActivity.runOnUiThread(new MainActivityInitRunnable(this, 0));
                    } else {
                        mainActivity.runOnUiThread(new MainActivityInitRunnable(this, 1));
                    }
                }
                if (AppPreferences.preferences.getBoolean("consent", false)) {
                    MobileAds.a(mainActivity, new EmptyCallback(2, this));
                    mainActivity.runOnUiThread(new MainActivityInitRunnable(this, 2));
                } else {
                    // Without stored consent, the consent view is made visible; 0 is View.VISIBLE.
                    mainActivity.privacyConsentView.setVisibility(0);
                }
                return;
            }

            case 23:
                // 10 is THREAD_PRIORITY_BACKGROUND. It is applied to the current thread before the
                // payload runs.
                android.os.Process.setThreadPriority(10);
                ((Runnable) this.payload).run();
                return;

            case 24: {
                ThreadTaskFactory factory = (ThreadTaskFactory) this.owner;
                if (factory.strictNetwork) {
                    // With strictNetwork set, any network access on this thread kills the process.
                    // The policy is set before the payload runs.
                    StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build());
                }
                try {
                    ((Runnable) this.payload).run();
                } catch (Throwable e) {
                    // Strategy kind 25 swallows the throwable, and 26 logs it when ERROR (level 6)
                    // is loggable. Any other kind rethrows it wrapped in a RuntimeException.
                    switch (((ErrorStrategy) factory.errorStrategy).kind) {
                        case 25:
                            break;
                        case 26:
                            if (Log.isLoggable("GlideExecutor", 6)) {
                                Log.e("GlideExecutor", "Request threw uncaught throwable", e);
                            }
                            break;
                        default:
                            throw new RuntimeException("Request threw uncaught throwable", e);
                    }
                }
                return;
            }

            case 25: {
                WrappedObject wrappedView = (WrappedObject) this.owner;
                AdViewHost host = (AdViewHost) this.payload;
                View view = (View) WrappedObjects.unwrap(wrappedView);
                // addView throws IllegalStateException if the unwrapped view already has a parent.
                host.container.addView(view);
                return;
            }

            case 26:
                ((OverlayController) ((OverlayState) this.payload).controller).activity.getWindow().setBackgroundDrawable((Drawable) this.owner);
                return;

            case 27: {
                ClickRecorder clickRecorder = (ClickRecorder) this.payload;
                String url = (String) this.owner;
                Uri uri = Uri.parse(url);
                try {
                    // If appending the click signal fails, the plain parsed URL is still pinged.
                    uri = clickRecorder.signalAppender.appendClickSignal(uri, clickRecorder.context, clickRecorder.view, null);
                } catch (j9 e) {
                    us.c("Failed to append the click signal to URL: ", e);
                    AdsRuntime.instance.errorReporter.report("TaggingLibraryJsInterface.recordClick", e);
                }
                clickRecorder.urlPinger.ping(uri.toString(), null);
                return;
            }

            case 28: {
                SignalCollector collector = (SignalCollector) this.payload;
                xa0[] results = (xa0[]) this.owner;
                // Only the first result counts. An empty array throws
                // ArrayIndexOutOfBoundsException, and a null first element completes nothing.
                xa0 first = results[0];
                if (first != null) {
                    n21 future = mr0.w2(first);
                    collector.resultFuture.complete(future);
                }
                return;
            }

            // This also handles kind 1 and every unlisted kind. A RemoteException is logged and
            // not rethrown.
            default: {
                AdLoaderClient adLoader = (AdLoaderClient) this.payload;
                AdRequestData requestData = (AdRequestData) this.owner;
                try {
                    adLoader.service.loadAd(AdRequestParcels.build(adLoader.context, requestData));
                } catch (RemoteException e) {
                    us.e("Failed to load ad.", e);
                }
                return;
            }

            case 18: {
                SaveTempImageRunnable downloadImage = (SaveTempImageRunnable) this.owner;
                Context context2 = downloadImage.activity;
                // Another app in front means the result is not opened
                boolean otherAppOnTop = false;
                try {
                    // Only the top task is checked. Any exception, or an empty list, leaves
                    // otherAppOnTop false, so the activity is still started.
                    List<ActivityManager.RunningTaskInfo> runningTasks = ((ActivityManager) context2.getSystemService("activity")).getRunningTasks(1);
                    if (!runningTasks.isEmpty()) {
                        if (!runningTasks.get(0).topActivity.getPackageName().equals(context2.getPackageName())) {
                            otherAppOnTop = true;
                        }
                    }
                } catch (Exception e) {
                }
                CommonCategoryAll commonCategoryAll = downloadImage.activity;
                // Both branches, and the lines after them, restore the tint, re-enable the icon
                // and dismiss the dialog, so the end state matches either way.
                if (otherAppOnTop) {
                    ColorHelper.applyIconTint(commonCategoryAll, R.color.ui_text_color, commonCategoryAll.binding.saveIcon);
                    downloadImage.activity.binding.saveIcon.setClickable(true);
                } else {
                    Intent intent = new Intent(downloadImage.activity, EffectsActivity.class);
                    intent.putExtra("image_effects", (String) this.payload);
                    intent.putExtra("category", downloadImage.activity.category);
                    downloadImage.activity.startActivity(intent);
                    downloadImage.activity.binding.saveIcon.setClickable(true);
                    ColorHelper.applyIconTint(commonCategoryAll, R.color.ui_text_color, commonCategoryAll.binding.saveIcon);
                }
                ColorHelper.applyTextColor(commonCategoryAll, R.color.ui_text_color, commonCategoryAll.binding.saveLabel);
                downloadImage.activity.progressDialog.dismiss();
                ColorHelper.applyIconTint(commonCategoryAll, R.color.ui_text_color, commonCategoryAll.binding.saveIcon);
                downloadImage.activity.binding.saveIcon.setClickable(true);
                ColorHelper.applyTextColor(commonCategoryAll, R.color.ui_text_color, commonCategoryAll.binding.saveLabel);
                downloadImage.activity.progressDialog.dismiss();
                return;
            }

            case 16: {
                ProcessClickListener option3Callback = (ProcessClickListener) this.owner;
                Context context = option3Callback.option;
                Bitmap bitmap = (Bitmap) this.payload;
                int flag = ChooseOption22.DEFAULT_FLAG;
                // Mode 0 is MODE_PRIVATE, so the temporary image lives in the app's private
                // storage.
                File dir = new ContextWrapper(context.getApplicationContext()).getDir("MenAbsPhotoEditor", 0);
                File file = new File(dir, "temp_img.png");
                FileOutputStream fileOutputStream = null;
                try {
                    fileOutputStream = new FileOutputStream(file);
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        // If the FileOutputStream constructor threw, the stream is still null
                        // here. The resulting NullPointerException is not caught by the
                        // IOException handler.
                        fileOutputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // The directory path is passed on, not the path of temp_img.png.
                String absolutePath = dir.getAbsolutePath();
                // This constructor takes owner first, so case 15 receives this task as its owner.
                option3Callback.option.runOnUiThread(new TaskRunner(this, 15, absolutePath));
                return;
            }

            case 20: {
                ImageSelectionRunnable task = (ImageSelectionRunnable) this.owner;
                Imageselection callBackForDownload = task.imageSelection;
                // The activity opens only when no other app is on top. Tinting and dismissal
                // repeat below for both outcomes.
                if (!callBackForDownload.isOtherAppOnTop(callBackForDownload)) {
                    Intent intent = new Intent(task.imageSelection, CommonCategoryAll.class);
                    intent.putExtra("commonCat", (String) this.payload);
                    intent.putExtra("category", task.imageSelection.intentCategory);
                    task.imageSelection.startActivity(intent);
                    ColorUtil.applyButtonTint(task.imageSelection, R.color.ui_text_color, task.imageSelection.saveButton);
                    ColorUtil.applyLabelColor(task.imageSelection, R.color.ui_text_color, task.imageSelection.saveText);
                    task.imageSelection.progressDialog.dismiss();
                }
                ColorUtil.applyButtonTint(task.imageSelection, R.color.ui_text_color, task.imageSelection.saveButton);
                ColorUtil.applyLabelColor(task.imageSelection, R.color.ui_text_color, task.imageSelection.saveText);
                task.imageSelection.progressDialog.dismiss();
                return;
            }
        }
    }
}
