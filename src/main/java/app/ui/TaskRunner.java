/*
 * Runs the follow-up steps of the editor's save and consent flows on background or UI threads.
 * Kinds 16 and 19 write a Bitmap as PNG, to private or shared storage, and then post the next step
 * to the UI thread. Kinds 14, 15, 18 and 20 open the next screen when this app is still in front,
 * then restore the save controls and dismiss the progress dialog. Kinds 21 and 22 read consent
 * state through AppPreferences and queue UI updates and MobileAds setup. Case 16 chains into case
 * 15 by creating a TaskRunner with itself as owner, so case 15 reaches the ProcessClickListener
 * through two owner hops.
 */
package app.ui;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.widget.Toast;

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
import com.google.android.ump.ConsentInformation.PrivacyOptionsRequirementStatus;

import util.ColorUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.Objects;
import java.util.Random;

import uihelpers.AppPreferences;

/**
 * One Runnable dispatches on kind. The owner and payload are cast differently per kind, so a
 * mismatched pair fails with ClassCastException only when run. An unlisted kind does nothing.
 */
public final class TaskRunner implements Runnable {
    /**
     * Chooses the branch in run; each case expects its own owner and payload types.
     */
    public final int kind;
    /**
     * Per-kind data: a category string, an image path, a Toast or a Bitmap; kinds 21 and 22 do not
     * read it.
     */
    public final Object payload;
    /**
     * The object each branch reaches its screen through, cast to a different type per kind.
     */
    public final Object owner;

    /**
     * Arguments come in the order owner, kind, payload, which differs from the order the fields
     * are declared in.
     */
    public TaskRunner(Object owner, int kind, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            // Owner is an EditingTask, and payload is the common-category string for the next
            // screen.
            case 14: {
                EditingTask task = (EditingTask) this.owner;
                BodyBuilderEditing bodyBuilderEditing = task.editing;
                // CommonCategoryAll starts only when the editing screen reports the app is not in
                // the background. Both branches make the save button clickable again and dismiss
                // the progress dialog.
                if (!bodyBuilderEditing.isAppInBackground(bodyBuilderEditing)) {
                    Intent intent = new Intent(task.editing, CommonCategoryAll.class);
                    intent.putExtra("commonCat", (String) this.payload);
                    intent.putExtra("category", task.editing.mCategory);
                    task.editing.startActivity(intent);
                    task.editing.binding.saveButton.setClickable(true);
                    task.editing.progressDialog.dismiss();
                } else {
                    task.editing.progressDialog.dismiss();
                    task.editing.binding.saveButton.setClickable(true);
                }
                // The done icon and the text tint are restored after either branch, and the lines
                // that follow apply the same reset again, so the screen ends in one state on both
                // paths.
                task.editing.binding.saveButton.setImageResource(R.drawable.done);
                ColorUtil.tint(task.editing, R.color.ui_text_color, task.editing.binding.saveButton);
                ColorUtil.tint(task.editing, R.color.ui_text_color, task.editing.binding.saveText);
                task.editing.progressDialog.dismiss();
                task.editing.binding.saveButton.setClickable(true);
                task.editing.binding.saveButton.setImageResource(R.drawable.done);
                ColorUtil.tint(task.editing, R.color.ui_text_color, task.editing.binding.saveButton);
                ColorUtil.tint(task.editing, R.color.ui_text_color, task.editing.binding.saveText);
                return;
            }

            // Owner is the TaskRunner built by case 16, whose own owner is the
            // ProcessClickListener; payload is the path string that case 16 passed on.
            case 15: {
                TaskRunner saveTask = (TaskRunner) this.owner;
                String category = ((ProcessClickListener) saveTask.owner).option.categoryName;
                // A null category throws NullPointerException in the check below. "SixPackEditor"
                // opens Imageselection, "BodyBuilderSuit" opens BodyBuilderEditing, and any other
                // category opens nothing.
                Object imagePath = this.payload;
                if (!category.equals("SixPackEditor")) {
                    if (category.equals("BodyBuilderSuit")) {
                        ChooseOption22 chooseOption = ((ProcessClickListener) saveTask.owner).option;
                        // The next screen starts only if ChooseOption22 is in front; otherwise no
                        // screen starts and no hide step is queued.
                        if (!chooseOption.isAppInBackground(chooseOption)) {
                            // Passes the path under image_Uri together with the category. Then new
                            // Handler() binds to the UI thread's looper, because case 16 posts
                            // this step through runOnUiThread, and it runs HideViewRunnable kind 1
                            // after 1500 ms.
                            Intent intent = new Intent(((ProcessClickListener) saveTask.owner).option, BodyBuilderEditing.class);
                            intent.putExtra("image_Uri", (String) imagePath);
                            intent.putExtra("category", ((ProcessClickListener) saveTask.owner).option.categoryName);
                            ((ProcessClickListener) saveTask.owner).option.startActivity(intent);
                            ((ProcessClickListener) saveTask.owner).option.handler = new Handler();
                            ((ProcessClickListener) saveTask.owner).option.handler.postDelayed(new HideViewRunnable(this, 1), 1500L);
                        }
                    }
                } else {
                    ChooseOption22 chooseOption = ((ProcessClickListener) saveTask.owner).option;
                    if (!chooseOption.isAppInBackground(chooseOption)) {
                        // Same steps as the BodyBuilderSuit branch, but Imageselection is opened
                        // and HideViewRunnable kind 0 is posted.
                        Intent intent = new Intent(((ProcessClickListener) saveTask.owner).option, Imageselection.class);
                        intent.putExtra("image_Uri", (String) imagePath);
                        intent.putExtra("category", ((ProcessClickListener) saveTask.owner).option.categoryName);
                        ((ProcessClickListener) saveTask.owner).option.startActivity(intent);
                        ((ProcessClickListener) saveTask.owner).option.handler = new Handler();
                        ((ProcessClickListener) saveTask.owner).option.handler.postDelayed(new HideViewRunnable(this, 0), 1500L);
                    }
                }
                // Whichever branch ran, including neither, the done button text colour is reset
                // and the progress dialog is dismissed.
                ChooseOption22 chooseOption = ((ProcessClickListener) saveTask.owner).option;
                chooseOption.doneButton.setTextColor(chooseOption.getResources().getColor(R.color.ui_text_color));
                ((ProcessClickListener) saveTask.owner).option.progressDialog.dismiss();
                return;
            }

            // Payload is a Toast, and cancel hides it if it is showing.
            case 17:
                ((Toast) this.payload).cancel();
                return;

            // Owner is EffectsActivity and payload is the edited Bitmap, which is saved as a
            // full-quality PNG where the gallery can see it.
            case 19: {
                EffectsActivity activity = (EffectsActivity) this.owner;
                Bitmap bitmap = (Bitmap) this.payload;
                // Android 10 (API 29) and later write through MediaStore into a relative folder.
                // Older releases write a file directly under external storage and register it
                // afterwards.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    ContentResolver contentResolver = activity.getContentResolver();
                    ContentValues contentValues = new ContentValues();
                    // The suffix is drawn from 0 to 9999, so a draw of 42 gives
                    // SixPackPhotoEditor42.png; separate saves can draw the same number.
                    contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, "SixPackPhotoEditor" + new Random().nextInt(10000) + ".png");
                    contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
                    // Places the image under Pictures/SixPackPhotoEditor.
                    contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "SixPackPhotoEditor");
                    // The uri of the inserted row is kept on the activity. The row exists before
                    // any bytes are written, which is why the catch below deletes it.
                    activity.imageUri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                    // A null uri from insert throws NullPointerException here, which the
                    // IOException catch does not handle.
                    Objects.requireNonNull(activity.imageUri);
                    // Try-with-resources closes the stream when it is done; if openOutputStream
                    // returned null, the close is skipped.
                    try (OutputStream outputStream = contentResolver.openOutputStream(activity.imageUri)) {
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                        Objects.requireNonNull(outputStream);
                    } catch (IOException e) {
                        e.printStackTrace();
                        // The entry that could not be written is removed from the gallery.
                        contentResolver.delete(activity.imageUri, null, null);
                    }
                } else {
                    // The folder sits at the root of external storage and is created with its
                    // parents if missing. The result of mkdirs is ignored: if the folder is still
                    // absent, the FileOutputStream below throws, the exception is swallowed, and
                    // written stays false.
                    File file = new File(Environment.getExternalStorageDirectory() + "/SixPackPhotoEditor");
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    int suffix = new Random().nextInt(10000);
                    // The name is prefix, underscore and number, so 42 gives
                    // SixPackPhotoEditor_42.png, unlike the name format on the Q branch.
                    File imageFile = new File(file, String.format("%s_%d.png", "SixPackPhotoEditor", suffix));
                    // Becomes true only if compress reports success.
                    boolean written = false;
                    try (FileOutputStream out = new FileOutputStream(imageFile)) {
                        // A failed write leaves the file unregistered with MediaStore below.
                        written = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    } catch (Exception e) {
                    }
                    // Registers three columns: a title, a wildcard image type, and the absolute
                    // file path in DATA.
                    ContentValues legacyValues = new ContentValues(3);
                    legacyValues.put(MediaStore.MediaColumns.TITLE, "SixPackPhotoEditor");
                    legacyValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/*");
                    legacyValues.put(MediaStore.MediaColumns.DATA, imageFile.getAbsolutePath());
                    // The file uri is stored on the activity whether or not the write succeeded.
                    activity.imageUri = Uri.fromFile(imageFile.getAbsoluteFile());
                    if (written) {
                        activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, legacyValues);
                    }
                    System.out.println("#### savedImageUri <Q " + activity.imageUri);
                }
                // Both storage paths end by posting tasks.TaskRunner kind 15, holding this task,
                // to the UI thread.
                activity.runOnUiThread(new tasks.TaskRunner(15, this));
                return;
            }

            // Owner is a tasks.TaskRunner whose target is the MainActivity.
            case 21: {
                tasks.TaskRunner task = (tasks.TaskRunner) this.owner;
                // The new instance is not kept; the steps below read the static consentInformation
                // and preferences of AppPreferences.
                new AppPreferences((MainActivity) task.target);
                // With no consent information, the privacy-options step is skipped and only the
                // stored flag is checked.
                if (AppPreferences.consentInformation != null) {
                    Activity activity;
                    ProgressVisibilityTask uiTask;
                    // A REQUIRED status refreshes the options menu and queues
                    // ProgressVisibilityTask kind 0. Any other status queues kind 1. Either step
                    // runs on the UI thread.
                    if (AppPreferences.consentInformation.getPrivacyOptionsRequirementStatus()
                            == PrivacyOptionsRequirementStatus.REQUIRED) {
                        ((MainActivity) task.target).invalidateOptionsMenu();
                        activity = (MainActivity) task.target;
                        uiTask = new ProgressVisibilityTask(this, 0);
                    } else {
                        activity = (MainActivity) task.target;
                        uiTask = new ProgressVisibilityTask(this, 1);
                    }
                    activity.runOnUiThread(uiTask);
                }
                // A stored consent of true starts MobileAds and queues kind 2. A missing key
                // counts as false, and then nothing more is queued.
                if (AppPreferences.preferences.getBoolean("consent", false)) {
                    MobileAds.initialize((MainActivity) task.target, new EmptyCallback(0, this));
                    ((MainActivity) task.target).runOnUiThread(new ProgressVisibilityTask(this, 2));
                }
                return;
            }

            // Same consent flow as kind 21, but MainActivity is the owner itself and the UI steps
            // are MainActivityInitRunnable.
            case 22: {
                MainActivity mainActivity = (MainActivity) this.owner;
                new AppPreferences(mainActivity);
                if (AppPreferences.consentInformation != null) {
                    if (AppPreferences.consentInformation.getPrivacyOptionsRequirementStatus()
                            == PrivacyOptionsRequirementStatus.REQUIRED) {
                        mainActivity.invalidateOptionsMenu();
                        // Kind 0 can be queued twice in one run: once here, and again below when
                        // no consent is stored.
                        mainActivity.runOnUiThread(new MainActivityInitRunnable(this, 0));
                    } else {
                        mainActivity.runOnUiThread(new MainActivityInitRunnable(this, 1));
                    }
                }
                if (AppPreferences.preferences.getBoolean("consent", false)) {
                    MobileAds.initialize(mainActivity, new EmptyCallback(2, this));
                    // MobileAds.initialize is given EmptyCallback kind 2 as its completion
                    // listener, and UI step 2 is queued at once without waiting for it.
                    mainActivity.runOnUiThread(new MainActivityInitRunnable(this, 2));
                } else {
                    // Without stored consent, the consent view is made visible, on the UI thread.
                    mainActivity.runOnUiThread(new MainActivityInitRunnable(this, 0));
                }
                return;
            }

            // Owner is a SaveTempImageRunnable holding a CommonCategoryAll, and payload is the
            // image path handed to EffectsActivity.
            case 18: {
                SaveTempImageRunnable saveTask = (SaveTempImageRunnable) this.owner;
                Context context = saveTask.activity;
                // Another app in front means the result is not opened
                boolean otherAppOnTop = false;
                try {
                    // getRunningTasks(1) returns at most the top task. Any failure here, such as a
                    // missing service or a null topActivity, is swallowed and leaves otherAppOnTop
                    // false, so the next screen still opens.
                    List<ActivityManager.RunningTaskInfo> runningTasks = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(1);
                    if (!runningTasks.isEmpty()) {
                        if (!runningTasks.get(0).topActivity.getPackageName().equals(context.getPackageName())) {
                            otherAppOnTop = true;
                        }
                    }
                } catch (Exception e) {
                }
                CommonCategoryAll commonCategoryAll = saveTask.activity;
                // Both branches tint the save button and make it clickable; only the branch where
                // this app is in front starts EffectsActivity, with the path under image_effects.
                if (otherAppOnTop) {
                    ColorUtil.tint(commonCategoryAll, R.color.ui_text_color, commonCategoryAll.binding.saveButton);
                    saveTask.activity.binding.saveButton.setClickable(true);
                } else {
                    Intent intent = new Intent(saveTask.activity, EffectsActivity.class);
                    intent.putExtra("image_effects", (String) this.payload);
                    intent.putExtra("category", saveTask.activity.category);
                    saveTask.activity.startActivity(intent);
                    saveTask.activity.binding.saveButton.setClickable(true);
                    ColorUtil.tint(commonCategoryAll, R.color.ui_text_color, commonCategoryAll.binding.saveButton);
                }
                // The steps after the branch repeat the tint, clickability and dismiss, so the
                // screen ends in one state whichever branch ran.
                ColorUtil.tint(commonCategoryAll, R.color.ui_text_color, commonCategoryAll.binding.saveText);
                saveTask.activity.progressDialog.dismiss();
                ColorUtil.tint(commonCategoryAll, R.color.ui_text_color, commonCategoryAll.binding.saveButton);
                saveTask.activity.binding.saveButton.setClickable(true);
                ColorUtil.tint(commonCategoryAll, R.color.ui_text_color, commonCategoryAll.binding.saveText);
                saveTask.activity.progressDialog.dismiss();
                return;
            }

            // Owner is the ProcessClickListener and payload is the Bitmap, which is written as a
            // full-quality PNG before case 15 runs.
            case 16: {
                ProcessClickListener listener = (ProcessClickListener) this.owner;
                Context context = listener.option;
                Bitmap bitmap = (Bitmap) this.payload;
                // The temporary image lives in the app's private storage.
                File dir = new ContextWrapper(context.getApplicationContext()).getDir("MenAbsPhotoEditor", Context.MODE_PRIVATE);
                // The file name is fixed, so each save overwrites the previous temporary image.
                File file = new File(dir, "temp_img.png");
                FileOutputStream fileOutputStream = null;
                try {
                    fileOutputStream = new FileOutputStream(file);
                    // The boolean result of compress is ignored, so a failed write still goes on
                    // to case 15.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        // If the FileOutputStream constructor threw, the stream is still null
                        // here and there is nothing to close.
                        if (fileOutputStream != null) {
                            fileOutputStream.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // The directory path is passed on, not the path of temp_img.png.
                // This constructor takes owner first, so case 15 receives this task as its owner.
                listener.option.runOnUiThread(new TaskRunner(this, 15, dir.getAbsolutePath()));
                return;
            }

            // Owner is an ImageSelectionRunnable, and payload is the common-category string for
            // the next screen.
            case 20: {
                ImageSelectionRunnable task = (ImageSelectionRunnable) this.owner;
                Imageselection imageSelection = task.imageSelection;
                // CommonCategoryAll starts only when no other app is on top. The tint and dismiss
                // after this block run on both paths, so the tint is applied twice when the screen
                // opens.
                if (!imageSelection.isOtherAppOnTop(imageSelection)) {
                    Intent intent = new Intent(task.imageSelection, CommonCategoryAll.class);
                    intent.putExtra("commonCat", (String) this.payload);
                    intent.putExtra("category", task.imageSelection.category);
                    task.imageSelection.startActivity(intent);
                    ColorUtil.tint(task.imageSelection, R.color.ui_text_color, task.imageSelection.saveButton);
                    ColorUtil.tint(task.imageSelection, R.color.ui_text_color, task.imageSelection.saveText);
                    task.imageSelection.progressDialog.dismiss();
                }
                ColorUtil.tint(task.imageSelection, R.color.ui_text_color, task.imageSelection.saveButton);
                ColorUtil.tint(task.imageSelection, R.color.ui_text_color, task.imageSelection.saveText);
                task.imageSelection.progressDialog.dismiss();
                return;
            }
        }
    }
}
