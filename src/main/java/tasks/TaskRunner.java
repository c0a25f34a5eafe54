/*
 * Runs one of several deferred UI completion steps, chosen by an integer kind, and casts the
 * stored target to the listener or activity that kind expects. Most kinds only restore a button's
 * tint or a label's colour after a tap. The longer kinds render a layout into a PNG in the app's
 * private "MenAbsPhotoEditor" directory. If this app's task is on top, they then pass that
 * directory's path to the next screen, or back as a result. Kinds 12, 18 and 22 share that
 * directory, and kind 18 empties it before writing.
 */
package tasks;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import app.bodybuilder.ui.BodyBuilderProcessingListener;
import app.bodybuilder.ui.FlipImageClickListener;
import app.bodybuilder.ui.ImageSelectionFlipListener;
import app.bodybuilder.ui.EraserUndoClickListener;
import app.bodybuilder.ui.EraserRedoClickListener;
import app.bodybuilder.ui.EraserProcessingListener;
import app.bodybuilder.ui.OptionClickListener;
import app.bodybuilder.ui.TransparentToggleClick;

import app.eraser.UndoClickListener;
import eraser.RedoClickListener;
import eraser.DoneClickListener;
import eraser.BackgroundColorClickListener;

import com.dalladex.bodybuilder.BodyBuilderEditing;
import com.dalladex.bodybuilder.ChooseOption22;
import com.dalladex.bodybuilder.CommonCategoryAll;
import com.dalladex.bodybuilder.EffectsActivity;
import com.dalladex.bodybuilder.EraseImageSelection.EraserImageSel;
import com.dalladex.bodybuilder.Eraser;
import com.dalladex.bodybuilder.Imageselection;
import com.dalladex.bodybuilder.MainActivity;
import com.dalladex.bodybuilder.R;
import com.dalladex.bodybuilder.ShareImage2;
import com.dalladex.bodybuilder.SplashActivity2;

import adloader.AdHelper;
import uihelpers.AppPreferences;
import base.EditorHost;
import util.ColorUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * A Runnable whose behaviour is picked at run time by kind rather than by subclass; kind and
 * target are fixed at construction, so every run of one instance performs the same step.
 */
public final class TaskRunner implements Runnable {
    /**
     * Selects the switch branch in run; only values 12 through 27 do anything, and any other value
     * makes run return without effect.
     */
    public final int kind;
    /**
     * Its type depends on kind, for example a BodyBuilderProcessingListener for 12 or a
     * MainActivity for 25 and 27; a mismatch throws ClassCastException at the cast in run.
     */
    public final Object target;

    public TaskRunner(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Each case ends in its own return, so no branch falls through into the next one.
        switch (this.kind) {
            case 12:
                BodyBuilderProcessingListener listener = (BodyBuilderProcessingListener) this.target;
                EditorHost editorHost = listener.editing;
                // getClass() throws NullPointerException when editing is null, so it acts as a
                // null check before any view lookup; its result is unused.
                editorHost.getClass();
                Bitmap zoomBitmap = null;
                try {
                    // If the view is missing or is not a RelativeLayout, the exception is caught
                    // below and logged, and zoomBitmap stays null.
                    View zoomLayout = (RelativeLayout) editorHost.findViewById(R.id.zoom_layout);
                    // A transparent background leaves the captured PNG with no background fill.
                    zoomLayout.setBackgroundColor(Color.TRANSPARENT);
                    // Uses the measured size, so the layout must already have been measured; a
                    // zero width or height makes createBitmap throw, which is logged. Example: a
                    // 720 by 960 layout gives an ARGB_8888 bitmap of 720 × 960 × 4 = 2,764,800
                    // bytes.
                    zoomBitmap = Bitmap.createBitmap(zoomLayout.getMeasuredWidth(), zoomLayout.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                    // draw renders the view tree into the off-screen bitmap; nothing on screen
                    // changes apart from the background colour set above.
                    zoomLayout.draw(new Canvas(zoomBitmap));
                } catch (Exception e) {
                    Log.d("ScreenShotActivity", "Failed to capture screenshot because:" + e.getMessage());
                }
                EditorHost editorHost2 = listener.editing;
                editorHost2.getClass();
                Bitmap suitBitmap = null;
                try {
                    // The suit layout is captured the same way; a failure here leaves suitBitmap
                    // null independently of the zoom capture.
                    View suitLayout = (RelativeLayout) editorHost2.findViewById(R.id.suit_layout);
                    suitLayout.setBackgroundColor(Color.TRANSPARENT);
                    suitBitmap = Bitmap.createBitmap(suitLayout.getMeasuredWidth(), suitLayout.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                    suitLayout.draw(new Canvas(suitBitmap));
                } catch (Exception e) {
                    Log.d("ScreenShotActivity", "Failed to capture screenshot because:" + e.getMessage());
                }
                // The same private directory is also written by the done handlers below.
                File dir = new ContextWrapper(listener.editing.getApplicationContext()).getDir("MenAbsPhotoEditor", Context.MODE_PRIVATE);
                // Only the zoom capture is written here, as temp_img1.png; the suit capture is
                // saved through BodyBuilderEditing.saveTempImage instead.
                File file2 = new File(dir, "temp_img1.png");
                FileOutputStream fileOutputStream = null;
                try {
                    fileOutputStream = new FileOutputStream(file2);
                    // PNG is lossless, so the quality argument of 100 has no effect. If zoomBitmap
                    // is null after a failed capture, this call throws NullPointerException and
                    // the catch prints it, leaving an empty temp_img1.png.
                    zoomBitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // The finally closes the stream whichever way compression ends; the null check
                    // covers the case where opening the file itself threw.
                    if (fileOutputStream != null) {
                        try {
                            fileOutputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // The "zoom" extra carries the directory path, not the path of temp_img1.png
                // inside it.
                String absolutePath = dir.getAbsolutePath();
                String suitImagePath = BodyBuilderEditing.saveTempImage(listener.editing, suitBitmap);
                BodyBuilderEditing bodyBuilderEditing = listener.editing;
                // The eraser screen is started only when the activity does not report itself in
                // the background; the dialog dismissal and button reset below run either way.
                if (!bodyBuilderEditing.isAppInBackground(bodyBuilderEditing)) {
                    Intent intent = new Intent(listener.editing, Eraser.class);
                    intent.putExtra("zoom", absolutePath);
                    intent.putExtra("suit", suitImagePath);
                    intent.putExtra("category", listener.editing.mCategory);
                    listener.editing.startActivity(intent);
                }
                // Runs after both images are saved, so the progress dialog stays up through the
                // whole capture and write.
                listener.editing.progressDialog.dismiss();
                listener.editing.binding.processButton.setImageResource(R.drawable.edit);
                BodyBuilderEditing bodyBuilderEditing2 = listener.editing;
                ColorUtil.tint(bodyBuilderEditing2, R.color.ui_text_color, bodyBuilderEditing2.binding.processButton);
                BodyBuilderEditing bodyBuilderEditing3 = listener.editing;
                ColorUtil.tint(bodyBuilderEditing3, R.color.ui_text_color, bodyBuilderEditing3.binding.processText);
                return;
            case 13:
                // Kind 13 only restores the rotate button's text colour.
                ChooseOption22 chooseOption22 = ((OptionClickListener) this.target).option;
                chooseOption22.rotateButton.setTextColor(chooseOption22.getResources().getColor(R.color.ui_text_color));
                return;
            case 14:
                FlipImageClickListener flipListener = (FlipImageClickListener) this.target;
                // stickerUnflipped picks which of the two flip icons is shown; the label is then
                // set to plain black rather than the theme colour used by the other kinds.
                if (flipListener.activity.stickerUnflipped) {
                    flipListener.activity.binding.flipButton.setImageResource(R.drawable.flip);
                } else {
                    flipListener.activity.binding.flipButton.setImageResource(R.drawable.flip_1);
                }
                flipListener.activity.binding.flipText.setTextColor(Color.BLACK);
                return;
            case 15:
                // The target here is an app.ui.TaskRunner, and its owner must be an
                // EffectsActivity; getClass on the next line null-checks that owner.
                Context context = (EffectsActivity) ((app.ui.TaskRunner) this.target).owner;
                context.getClass();
                // the share screen is opened only while this app's task is on top
                boolean effectsInForeground = true;
                try {
                    // getRunningTasks(1) returns at most the top task. An empty list, or any
                    // exception such as a missing service, leaves the flag true, so the share
                    // screen opens whenever the check cannot be made.
                    List<ActivityManager.RunningTaskInfo> runningTasks = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(1);
                    if (!runningTasks.isEmpty() && !runningTasks.get(0).topActivity.getPackageName().equals(context.getPackageName())) {
                        effectsInForeground = false;
                    }
                } catch (Exception ignored) {
                }
                if (effectsInForeground) {
                    Intent intent2 = new Intent((EffectsActivity) ((app.ui.TaskRunner) this.target).owner, ShareImage2.class);
                    // imageUri must be non-null here, or toString throws before the save button
                    // and dialog are restored.
                    intent2.putExtra("imageToShare-uri", ((EffectsActivity) ((app.ui.TaskRunner) this.target).owner).imageUri.toString());
                    ((EffectsActivity) ((app.ui.TaskRunner) this.target).owner).startActivity(intent2);
                }
                ((EffectsActivity) ((app.ui.TaskRunner) this.target).owner).binding.saveText.setTextColor(((EffectsActivity) ((app.ui.TaskRunner) this.target).owner).getResources().getColor(R.color.ui_text_color));
                ((EffectsActivity) ((app.ui.TaskRunner) this.target).owner).binding.saveButton.setClickable(true);
                ((EffectsActivity) ((app.ui.TaskRunner) this.target).owner).binding.saveButton.setColorFilter(((EffectsActivity) ((app.ui.TaskRunner) this.target).owner).getResources().getColor(R.color.ui_text_color));
                ((EffectsActivity) ((app.ui.TaskRunner) this.target).owner).progressDialog.dismiss();
                ((EffectsActivity) ((app.ui.TaskRunner) this.target).owner).binding.saveText.setTextColor(((EffectsActivity) ((app.ui.TaskRunner) this.target).owner).getResources().getColor(R.color.ui_text_color));
                ((EffectsActivity) ((app.ui.TaskRunner) this.target).owner).binding.saveButton.setColorFilter(((EffectsActivity) ((app.ui.TaskRunner) this.target).owner).getResources().getColor(R.color.ui_text_color));
                ((EffectsActivity) ((app.ui.TaskRunner) this.target).owner).binding.saveButton.setImageResource(R.drawable.save);
                ((EffectsActivity) ((app.ui.TaskRunner) this.target).owner).progressDialog.dismiss();
                // Whether or not the share screen opened, the save button is made clickable again,
                // recoloured and given its save icon, and the dialog is dismissed.
                return;
            case 16:
                UndoClickListener undoClickListener = (UndoClickListener) this.target;
                // Kinds 16 and 17 do the same restore for the image selection screen's undo and
                // redo controls.
                ColorUtil.tint(undoClickListener.selection, R.color.ui_text_color, undoClickListener.selection.undoButton);
                undoClickListener.selection.undoText.setTextColor(undoClickListener.selection.getResources().getColor(R.color.ui_text_color));
                return;
            case 17:
                RedoClickListener imageSelRedoClickListener = (RedoClickListener) this.target;
                ColorUtil.tint(imageSelRedoClickListener.selection, R.color.ui_text_color, imageSelRedoClickListener.selection.redoButton);
                imageSelRedoClickListener.selection.redoText.setTextColor(imageSelRedoClickListener.selection.getResources().getColor(R.color.ui_text_color));
                return;
            case 18:
                DoneClickListener imageSelDoneClickListener = (DoneClickListener) this.target;
                // With no edits (no undo tapped, no stroke pushed past the first undo entry), the
                // screen closes without setting a result or writing a file.
                if (!(imageSelDoneClickListener.selection.undoTapped || app.eraser.EraserView.undoStack.size() > 1)) {
                    ColorUtil.tint(imageSelDoneClickListener.selection, R.color.ui_text_color, imageSelDoneClickListener.selection.doneButton);
                    imageSelDoneClickListener.selection.doneText.setTextColor(imageSelDoneClickListener.selection.getResources().getColor(R.color.ui_text_color));
                    imageSelDoneClickListener.selection.progressDialog.dismiss();
                    imageSelDoneClickListener.selection.finish();
                    return;
                }
                // Reached only when there are edits; the erased bitmap is taken from the eraser
                // view before the directory is emptied.
                EraserImageSel selection = imageSelDoneClickListener.selection;
                Bitmap erasedBitmap = selection.eraserView.getBitmap();
                ContextWrapper contextWrapper = new ContextWrapper(selection.getApplicationContext());
                File dir2 = contextWrapper.getDir("MenAbsPhotoEditor", Context.MODE_PRIVATE);
                PrintStream printStream = System.out;
                printStream.println("#### dir " + dir2);
                // Every file in the shared directory is deleted first. After this step,
                // temp_img1.png written by kind 12 and any earlier temp_img.png are gone.
                if (dir2.isDirectory()) {
                    String[] list = dir2.list();
                    printStream.println("#### children " + list);
                    // The return value of delete is ignored, so a file that cannot be removed
                    // stays and the loop moves on.
                    for (int index = 0; index < list.length; index++) {
                        new File(dir2, list[index]).delete();
                    }
                }
                // getDir is called again with the same name and mode and returns the same
                // directory as dir2.
                File dir3 = contextWrapper.getDir("MenAbsPhotoEditor", Context.MODE_PRIVATE);
                File file3 = new File(dir3, "temp_img.png");
                FileOutputStream fileOutputStream2 = null;
                try {
                    fileOutputStream2 = new FileOutputStream(file3);
                    // If the eraser view returned null, this throws NullPointerException inside
                    // the try and leaves an empty temp_img.png.
                    erasedBitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream2);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (fileOutputStream2 != null) {
                        try {
                            fileOutputStream2.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                String absolutePath2 = dir3.getAbsolutePath();
                Context selectionContext = imageSelDoneClickListener.selection;
                selectionContext.getClass();
                // the result is handed back only while this app's task is on top
                boolean selectionInForeground = true;
                try {
                    // This is the same top-task test as kind 15: an empty list or an exception
                    // counts as foreground.
                    List<ActivityManager.RunningTaskInfo> runningTasks1 = ((ActivityManager) selectionContext.getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(1);
                    if (!runningTasks1.isEmpty() && !runningTasks1.get(0).topActivity.getPackageName().equals(selectionContext.getPackageName())) {
                        selectionInForeground = false;
                    }
                } catch (Exception ignored) {
                }
                // When another app is on top, no result is set and the screen stays open, but the
                // done button is still restored and the dialog is dismissed below.
                if (selectionInForeground) {
                    Intent intent4 = new Intent();
                    // "newuri" carries the directory path, and the image is temp_img.png inside it.
                    intent4.putExtra("newuri", absolutePath2);
                    imageSelDoneClickListener.selection.setResult(Activity.RESULT_OK, intent4);
                    imageSelDoneClickListener.selection.finish();
                }
                ColorUtil.tint(imageSelDoneClickListener.selection, R.color.ui_text_color, imageSelDoneClickListener.selection.doneButton);
                imageSelDoneClickListener.selection.doneText.setTextColor(imageSelDoneClickListener.selection.getResources().getColor(R.color.ui_text_color));
                imageSelDoneClickListener.selection.progressDialog.dismiss();
                // getClass only null-checks the selection here; nothing uses its result.
                imageSelDoneClickListener.selection.getClass();
                return;
            case 19:
                BackgroundColorClickListener imageSelBgColorListener = (BackgroundColorClickListener) this.target;
                // Kind 19 only restores the background colour label's text colour.
                imageSelBgColorListener.selection.bgColorText.setTextColor(imageSelBgColorListener.selection.getResources().getColor(R.color.ui_text_color));
                return;
            case 20:
                EraserUndoClickListener eraserUndoClickListener = (EraserUndoClickListener) this.target;
                // Kinds 20 and 21 mirror 16 and 17 for the eraser screen's undo and redo controls.
                ColorUtil.tint(eraserUndoClickListener.eraser, R.color.ui_text_color, eraserUndoClickListener.eraser.undoButton);
                eraserUndoClickListener.eraser.undoText.setTextColor(eraserUndoClickListener.eraser.getResources().getColor(R.color.ui_text_color));
                return;
            case 21:
                EraserRedoClickListener eraserRedoClickListener = (EraserRedoClickListener) this.target;
                ColorUtil.tint(eraserRedoClickListener.eraser, R.color.ui_text_color, eraserRedoClickListener.eraser.redoButton);
                eraserRedoClickListener.eraser.redoText.setTextColor(eraserRedoClickListener.eraser.getResources().getColor(R.color.ui_text_color));
                return;
            case 22:
                EraserProcessingListener eraserProcessingListener = (EraserProcessingListener) this.target;
                // This is a null check on the eraser before the view lookup, as in kind 12.
                eraserProcessingListener.eraser.getClass();
                Bitmap mainLayoutBitmap = null;
                try {
                    // main_layout is captured the same way as in kind 12, with a transparent
                    // background so the PNG holds only what the layout draws.
                    View mainLayout = (RelativeLayout) eraserProcessingListener.eraser.findViewById(R.id.main_layout);
                    mainLayout.setBackgroundColor(Color.TRANSPARENT);
                    mainLayoutBitmap = Bitmap.createBitmap(mainLayout.getMeasuredWidth(), mainLayout.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                    mainLayout.draw(new Canvas(mainLayoutBitmap));
                } catch (Exception e) {
                    Log.d("ScreenShotActivity", "Failed to capture screenshot because:" + e.getMessage());
                }
                File dir4 = new ContextWrapper(eraserProcessingListener.eraser.getApplicationContext()).getDir("MenAbsPhotoEditor", Context.MODE_PRIVATE);
                // Written as temp_img.png, the name kind 18 also uses, so whichever of the two
                // runs last leaves its image there.
                File file4 = new File(dir4, "temp_img.png");
                FileOutputStream fileOutputStream3 = null;
                try {
                    fileOutputStream3 = new FileOutputStream(file4);
                    mainLayoutBitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream3);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (fileOutputStream3 != null) {
                        try {
                            fileOutputStream3.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                String absolutePath3 = dir4.getAbsolutePath();
                Context eraserContext = eraserProcessingListener.eraser;
                eraserContext.getClass();
                boolean eraserInForeground;
                try {
                    List<ActivityManager.RunningTaskInfo> runningTasks2 = ((ActivityManager) eraserContext.getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(1);
                    // The flag is true when the list is empty or when the top task belongs to this
                    // package; the catch also sets it true, matching the other checks.
                    eraserInForeground = runningTasks2.isEmpty() || runningTasks2.get(0).topActivity.getPackageName().equals(eraserContext.getPackageName());
                } catch (Exception ignored) {
                    eraserInForeground = true;
                }
                if (eraserInForeground) {
                    // There are three outcomes. "SixPackEditor" returns the directory path as a
                    // result and finishes. "BodyBuilderSuit" opens CommonCategoryAll with the
                    // path. Any other category starts nothing, and only the button reset below
                    // runs.
                    String category = eraserProcessingListener.eraser.category;
                    // getClass throws NullPointerException when category is null, before either
                    // equals call.
                    category.getClass();
                    if (!category.equals("SixPackEditor")) {
                        if (category.equals("BodyBuilderSuit")) {
                            Intent intent5 = new Intent(eraserProcessingListener.eraser, CommonCategoryAll.class);
                            intent5.putExtra("commonCat", absolutePath3);
                            intent5.putExtra("category", eraserProcessingListener.eraser.category);
                            eraserProcessingListener.eraser.startActivity(intent5);
                            // Called after startActivity, so the next screen is already requested
                            // when the eraser's back handling runs.
                            Eraser.invokeSuperBackPressed(eraserProcessingListener.eraser);
                        }
                    } else {
                        Intent intent6 = new Intent();
                        intent6.putExtra("newuri", absolutePath3);
                        eraserProcessingListener.eraser.setResult(Activity.RESULT_OK, intent6);
                        eraserProcessingListener.eraser.finish();
                        // The result is set and finish is called before the back step is
                        // forwarded.
                        Eraser.forwardBackPressed(eraserProcessingListener.eraser);
                    }
                } else if (!eraserProcessingListener.eraser.secondBackgroundShown) {
                    // another app is on top: only the transparency background is toggled
                    eraserProcessingListener.eraser.secondBackgroundShown = true;
                    // Setting the flag first means the next background run takes the else branch
                    // and restores the first pair.
                    eraserProcessingListener.eraser.bgColorButton.setImageResource(R.drawable.trans_icon1);
                    Eraser.mainLayout.setBackgroundResource(R.drawable.transparent_2);
                } else {
                    // Each background run flips secondBackgroundShown, alternating between the two
                    // transparency icon and background pairs.
                    eraserProcessingListener.eraser.secondBackgroundShown = false;
                    eraserProcessingListener.eraser.bgColorButton.setImageResource(R.drawable.trans_icon2);
                    Eraser.mainLayout.setBackgroundResource(R.drawable.transparent_1);
                }
                // Runs after every branch above, including the background toggle, so the done
                // control always returns to its idle look and the dialog closes.
                ColorUtil.tint(eraserProcessingListener.eraser, R.color.ui_text_color, eraserProcessingListener.eraser.doneEraserButton);
                eraserProcessingListener.eraser.doneEraserText.setTextColor(eraserProcessingListener.eraser.getResources().getColor(R.color.ui_text_color));
                eraserProcessingListener.eraser.progressDialog.dismiss();
                eraserProcessingListener.eraser.getClass();
                return;
            case 23:
                TransparentToggleClick transparentToggleClick = (TransparentToggleClick) this.target;
                // Kind 23 only restores the transparency toggle label's text colour.
                transparentToggleClick.activity.bgColorText.setTextColor(transparentToggleClick.activity.getResources().getColor(R.color.ui_text_color));
                return;
            case 24:
                ImageSelectionFlipListener imageSelectionFlipListener = (ImageSelectionFlipListener) this.target;
                // flipState chooses between the two flip icons as in kind 14, but here both the
                // icon and the label get the theme tint instead of a fixed black.
                if (imageSelectionFlipListener.imageSelection.flipState) {
                    imageSelectionFlipListener.imageSelection.flipButton.setImageResource(R.drawable.flip);
                } else {
                    imageSelectionFlipListener.imageSelection.flipButton.setImageResource(R.drawable.flip_1);
                }
                ColorUtil.tint(imageSelectionFlipListener.imageSelection, R.color.ui_text_color, imageSelectionFlipListener.imageSelection.flipButton);
                ColorUtil.tint(imageSelectionFlipListener.imageSelection, R.color.ui_text_color, imageSelectionFlipListener.imageSelection.flipText);
                return;
            case 25:
                // Loading starts only when nothing is cached and the network is connected. The
                // work runs on a fresh single-thread executor, as an app.ui.TaskRunner of kind 21.
                if (AppPreferences.cachedAd == null && ((MainActivity) this.target).isNetworkConnected()) {
                    // A new executor is created on each qualifying run and is also handed to the
                    // task, so the task receives the executor that runs it.
                    Executor executor = Executors.newSingleThreadExecutor();
                    executor.execute(new app.ui.TaskRunner(this, 21, executor));
                    return;
                }
                // When an ad is already cached or there is no connection, nothing is scheduled.
                return;
            case 26:
                ShareImage2 shareImage2 = (ShareImage2) this.target;
                // The layout keeps its space while hidden.
                shareImage2.lottieAdLayout.setVisibility(View.INVISIBLE);
                // AdHelper.instance must already be set; it is given the share screen to show
                // from.
                AdHelper.instance.show(shareImage2);
                return;
            case 27:
                SplashActivity2 splashActivity2 = (SplashActivity2) this.target;
                // resumed gates the move to the main screen; when it is false, the run returns and
                // does nothing.
                if (splashActivity2.resumed) {
                    // the main screen is opened only while this app's task is on top
                    boolean splashInForeground = true;
                    try {
                        List<ActivityManager.RunningTaskInfo> runningTasks3 = ((ActivityManager) splashActivity2.getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(1);
                        if (!runningTasks3.isEmpty() && !runningTasks3.get(0).topActivity.getPackageName().equals(splashActivity2.getPackageName())) {
                            splashInForeground = false;
                        }
                    } catch (Exception ignored) {
                    }
                    if (splashInForeground) {
                        // Cleared before MainActivity is started, so a later run of this kind
                        // finds it false and does not open the main screen a second time.
                        splashActivity2.resumed = false;
                        splashActivity2.startActivity(new Intent(splashActivity2, MainActivity.class));
                        splashActivity2.finish();
                    }
                    // The logged flag reads false after a successful move and true when another
                    // app was on top.
                    System.out.println("^^^^^^@@@@@   onCreate after calling handler " + splashActivity2.resumed);
                    return;
                }
                return;
        }
    }
}
