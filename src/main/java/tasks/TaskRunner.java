package tasks;

import android.app.ActivityManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.x_2;
import androidx.viewpager.widget.ViewPager;
import androidx.work.Worker;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import app.bodybuilder.ui.BodyBuilderProcessingListener;
import app.bodybuilder.ui.FlipImageClickListener;
import app.bodybuilder.ui.ImageSelectionFlipListener;
import app.bodybuilder.ui.EraserUndoClickListener;
import app.bodybuilder.ui.EraserRedoClickListener;
import app.bodybuilder.ui.EraserProcessingListener;
import app.bodybuilder.ui.OptionClickListener;
import app.bodybuilder.ui.TransparentToggleClick;

import app.eraser.UndoClickListener;
import eraser.ImageSelRedoClickListener;
import eraser.ImageSelDoneClickListener;
import eraser.ImageSelBgColorListener;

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

import ui.DispatchRunnable;
import ui.OverflowMenuPresenter;
import ui.SqlQuery;
import ui.StateDrawable;

import adloader.AdHelper;
import uihelpers.AppPreferences;
import base.EditorHost;
import util.ColorUtil;
import binding.ViewBindingHelper;
import binding.ViewAttachListener;
import collection.ObserverIterator;
import constraints.ConstraintChecker;
import db.SupportDb;
import drawable.ToggleDrawable;
import future.ResultFuture;
import invalidation.InvalidationHolder;
import invalidation.InvalidationObserver;
import pager.PagerHost;
import queue.BlockingTaskQueue;
import queue.QueueTask;
import scroll.AutoScroller;
import scroll.ScrollerState;
import scroll.ScrollerUtil;
import spec.JobSpec;
import work.FailureResult;
import work.RetryResult;
import work.WorkLogger;
import work.WorkResult;
import workimpl.WorkManagerHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.Lock;

import viewutil.AnimationPoster;
import viewutil.ViewCompatTags;

/**
 * A single Runnable whose behaviour is picked by kind. The target must be of the type that the
 * matching case casts it to. A mismatched pair throws ClassCastException when run, not when
 * constructed.
 */
public final class TaskRunner implements Runnable {
    public final int kind;
    public final Object target;

    /**
     * Both fields are final, so one instance always performs the same action on the same object.
     * Build a new instance to change either.
     */
    public TaskRunner(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    private void dispatchAttachCheck() {
        // The dirty flag is cleared under the lock before any work runs. A change that lands
        // during the render below can then set it again, and that change is not lost.
        synchronized (this) {
            ((ViewBindingHelper) target).isDirty = false;
        }
        // Drains every pending entry without looking at it. The loop ends on the first null from
        // poll().
        while (ViewBindingHelper.pendingQueue.poll() != null) {
        }
        // If the root view is detached, nothing renders now. The attach listener is removed before
        // it is added so it is registered exactly once, however often this runs while detached.
        if (!((ViewBindingHelper) target).rootView.isAttachedToWindow()) {
            View rootView = ((ViewBindingHelper) target).rootView;
            ViewAttachListener attachListener = ViewBindingHelper.attachListener;
            rootView.removeOnAttachStateChangeListener(attachListener);
            ((ViewBindingHelper) target).rootView.addOnAttachStateChangeListener(attachListener);
            return;
        }
        ViewBindingHelper helper = (ViewBindingHelper) target;
        // When a render is already in progress, this asks for a refresh instead of calling
        // render() again, so render() is never re-entered.
        if (helper.isRunning) {
            helper.refresh();
            return;
        }
        if (helper.shouldRefresh()) {
            // isRunning brackets the render so the branch above can detect re-entry from inside
            // it.
            helper.isRunning = true;
            helper.render();
            helper.isRunning = false;
        }
    }

    private void postLatestValue() {
        Object value;
        // The value is read and replaced inside the lock, so two runs never hand on the same
        // value. The call on the last line runs after the lock is released.
        synchronized (((x_2) target).a) {
            value = ((x_2) target).f;
            ((x_2) target).f = x_2.k;
        }
        ((x_2) target).d(value);
    }

    private void runInvalidationCheck() {
        Set set = null;
        // The read side of the close lock is held while querying, so closing the database waits
        // for this check to finish. It is released in the finally block on every path, including
        // the early return.
        Lock lock = ((InvalidationHolder) target).database.closeLock.readLock();
        try {
            lock.lock();
            // compareAndSet clears the pending flag atomically. Only one run acts on a given
            // request, and a later request sets the flag again.
            if (((InvalidationHolder) target).isReady() && ((InvalidationHolder) target).pendingRefresh.compareAndSet(true, false)) {
                // Nothing is queried while the writable database is inside a transaction.
                if (((SupportDb) ((InvalidationHolder) target).database.openHelper.getWritable()).sqlite.inTransaction()) {
                    return;
                }
                Object holder = target;
                // For a multi-instance database, the query runs inside its own transaction, which
                // is marked successful only when the query completes.
                if (((InvalidationHolder) holder).database.multiInstance) {
                    SupportDb db = (SupportDb) ((InvalidationHolder) holder).database.openHelper.getWritable();
                    db.begin();
                    try {
                        set = queryInvalidatedIds();
                        db.markSuccessful();
                    } finally {
                        db.end();
                    }
                } else {
                    set = queryInvalidatedIds();
                }
            }
        } catch (IllegalStateException | SQLiteException e) {
            Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", e);
        } finally {
            lock.unlock();
        }
        // Observers are visited only after the read lock is released, and only when at least one
        // id came back.
        if (set != null && !set.isEmpty()) {
            synchronized (((InvalidationHolder) target).observers) {
                ObserverIterator observerIterator = (ObserverIterator) ((InvalidationHolder) target).observers.iterator();
                if (observerIterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) observerIterator.next();
                    ((InvalidationObserver) entry.getValue()).getClass();
                    throw null;
                }
            }
        }
    }

    /**
     * Collects the int in column 0 of every row marked invalidated = 1. When nothing is marked, it
     * returns an empty set and leaves the tracker alone.
     */
    public final HashSet queryInvalidatedIds() {
        HashSet set = new HashSet();
        Cursor cursor = ((InvalidationHolder) target).database.query(new SqlQuery("SELECT * FROM room_table_modification_log WHERE invalidated = 1;"));
        try {
            while (cursor.moveToNext()) {
                set.add(cursor.getInt(0));
            }
        } finally {
            // The cursor is closed even if reading a row throws.
            cursor.close();
        }
        // refreshAll() runs only when some row was marked, so an empty result costs one query and
        // nothing more.
        if (!set.isEmpty()) {
            ((InvalidationHolder) target).tracker.refreshAll();
        }
        return set;
    }

    @Override
    public final void run() {
        // Each case reads target as a different type. See the class comment.
        switch (this.kind) {
            case 0:
                // Pending actions run here. Exactly two failures are swallowed, matched by their
                // full message text. Any other IllegalStateException or NullPointerException, or
                // any change to those message strings, is rethrown.
                try {
                    FragmentHost.execPendingActions((FragmentHost) this.target);
                    return;
                } catch (IllegalStateException e) {
                    if (TextUtils.equals(e.getMessage(), "Can not perform this action after onSaveInstanceState")) {
                        return;
                    }
                    throw e;
                } catch (NullPointerException e) {
                    if (TextUtils.equals(e.getMessage(), "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference")) {
                        return;
                    }
                    throw e;
                }
            case 1:
                ToggleDrawable drawable = (ToggleDrawable) this.target;
                // The drawable is activated and then invalidated, so the next draw shows the new
                // state.
                drawable.setActive(true);
                drawable.invalidateSelf();
                return;
            case 2:
                StateDrawable statedrawable = (StateDrawable) this.target;
                // Clearing the tint list before calling drawableStateChanged() makes the state
                // change apply with no tint.
                statedrawable.tintList = null;
                statedrawable.drawableStateChanged();
                return;
            case 3:
                Toolbar toolbar = (Toolbar) this.target;
                ActionMenuView actionmenuview = toolbar.i;
                // The overflow is hidden only when both the menu view and its presenter exist.
                // Otherwise this does nothing.
                if (actionmenuview != null) {
                    OverflowMenuPresenter menuPresenter = actionmenuview.B;
                    if (menuPresenter != null) {
                        menuPresenter.hideOverflow();
                        return;
                    }
                    return;
                }
                return;
            case 4:
                AutoScroller scroller = (AutoScroller) this.target;
                if (scroller.running) {
                    // On the first frame the scroller state restarts. endTime = -1 means no end is
                    // set yet, and lastTime is seeded so the first delta measures from now.
                    if (scroller.needsStart) {
                        scroller.needsStart = false;
                        ScrollerState scrollerState = scroller.scroller;
                        scrollerState.getClass();
                        long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                        scrollerState.startTime = currentAnimationTimeMillis;
                        scrollerState.endTime = -1L;
                        scrollerState.lastTime = currentAnimationTimeMillis;
                        scrollerState.deltaFactor = 0.5f;
                    }
                    ScrollerState scrollerState2 = scroller.scroller;
                    // Scrolling continues while no end is set, or until duration has passed since
                    // endTime, and only while shouldScroll() agrees. Otherwise running is cleared
                    // and no further frame is posted.
                    if ((scrollerState2.endTime <= 0 || AnimationUtils.currentAnimationTimeMillis() <= scrollerState2.endTime + scrollerState2.duration) && scroller.shouldScroll()) {
                        // Action 3 is MotionEvent.ACTION_CANCEL. It makes the view drop any touch
                        // gesture in progress before scrolling starts. It is sent once per start,
                        // and the event is recycled after use.
                        if (scroller.needsCancel) {
                            scroller.needsCancel = false;
                            long uptimeMillis = SystemClock.uptimeMillis();
                            MotionEvent obtain = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                            scroller.view.onTouchEvent(obtain);
                            obtain.recycle();
                        }
                        // A lastTime of 0 means the state was never started, so no delta can be
                        // measured.
                        if (scrollerState2.lastTime == 0) {
                            throw new RuntimeException("Cannot compute scroll delta before calling start()");
                        }
                        long currentAnimationTimeMillis2 = AnimationUtils.currentAnimationTimeMillis();
                        float scaleFactor = scrollerState2.scaleFactor(currentAnimationTimeMillis2);
                        long elapsed = currentAnimationTimeMillis2 - scrollerState2.lastTime;
                        scrollerState2.lastTime = currentAnimationTimeMillis2;
                        // 4s − 4s² is 0 at s = 0 and s = 1 and peaks at 1 when s = 0.5. For
                        // example, s = 0.5 with 16 ms elapsed and scaleDelta 2 gives (2 − 1) × 16
                        // × 2 = 32 pixels. The cast to int truncates toward zero.
                        int delta = (int) (((scaleFactor * 4.0f) + ((-4.0f) * scaleFactor * scaleFactor)) * elapsed * scrollerState2.scaleDelta);
                        ScrollerUtil.scrollBy(scroller.pivot, delta);
                        WeakHashMap tagMap = ViewCompatTags.tags;
                        // The same instance is posted again for the next animation frame. This
                        // repeats until the check above fails.
                        AnimationPoster.postOnAnimation(scroller.view, this);
                        return;
                    }
                    scroller.running = false;
                    return;
                }
                return;
            case 5:
                ((PagerHost) this.target).setState(0);
                return;
            case 6:
                dispatchAttachCheck();
                return;
            case 7:
                postLatestValue();
                return;
            case 8:
                runInvalidationCheck();
                return;
            case 9:
                ((ViewPager) this.target).setScrollState(0);
                return;
            case 10:
                try {
                    // Throwable is caught so the future is always completed, either with the
                    // result or with the failure.
                    WorkResult doWork = ((Worker) this.target).doWork();
                    ((Worker) this.target).n.set(doWork);
                    return;
                } catch (Throwable throwable) {
                    ((Worker) this.target).n.setException(throwable);
                    return;
                }
            case 11:
                ConstraintTrackingWorker constraintTrackingWorker = (ConstraintTrackingWorker) this.target;
                // The delegate's class name comes from the input data. A value that is not a
                // String counts as missing.
                Object argument = constraintTrackingWorker.getInputData().a.get("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME");
                String delegateClassName = argument instanceof String ? (String) argument : null;
                if (TextUtils.isEmpty(delegateClassName)) {
                    WorkLogger.get().error(ConstraintTrackingWorker.s, "No worker to delegate to.");
                    constraintTrackingWorker.q.set(new FailureResult());
                    return;
                }
                // The factory may return null for a name it cannot build. That ends in failure,
                // the same as an empty name.
                constraintTrackingWorker.r = constraintTrackingWorker.getWorkerFactory().a(constraintTrackingWorker.getApplicationContext(), delegateClassName, constraintTrackingWorker.n);
                if (constraintTrackingWorker.r == null) {
                    WorkLogger.get().debug(ConstraintTrackingWorker.s, "No worker to delegate to.");
                    constraintTrackingWorker.q.set(new FailureResult());
                    return;
                }
                // With no stored spec for this work id, there is nothing to check constraints
                // against, so the work fails.
                JobSpec jobSpec = WorkManagerHolder.getInstance(constraintTrackingWorker.getApplicationContext()).database.specDao().findSpec(constraintTrackingWorker.getId().toString());
                if (jobSpec == null) {
                    constraintTrackingWorker.q.set(new FailureResult());
                    return;
                }
                ConstraintChecker constraintChecker = new ConstraintChecker(constraintTrackingWorker.getApplicationContext(), constraintTrackingWorker.getTaskExecutor(), constraintTrackingWorker);
                constraintChecker.replace(Collections.singletonList(jobSpec));
                // Unmet constraints ask for a retry, not a failure, so the work is scheduled again
                // later.
                if (!constraintChecker.areAllConstraintsMet(constraintTrackingWorker.getId().toString())) {
                    WorkLogger.get().debug(ConstraintTrackingWorker.s, String.format("Constraints not met for delegate %s. Requesting retry.", delegateClassName));
                    constraintTrackingWorker.q.set(new RetryResult());
                    return;
                }
                WorkLogger.get().debug(ConstraintTrackingWorker.s, String.format("Constraints met for delegate %s", delegateClassName));
                try {
                    ResultFuture startWork = constraintTrackingWorker.r.startWork();
                    // The delegate's future is handed to a DispatchRunnable of kind 13, and its
                    // completion is handled on the background executor.
                    startWork.addListener(new DispatchRunnable(constraintTrackingWorker, 13, startWork), constraintTrackingWorker.getBackgroundExecutor());
                    return;
                } catch (Throwable throwable) {
                    WorkLogger logger = WorkLogger.get();
                    String tag = ConstraintTrackingWorker.s;
                    logger.debug(tag, String.format("Delegated worker %s threw exception in startWork.", delegateClassName), throwable);
                    // If startWork() itself throws, the result depends on flag p, read under lock
                    // o: a retry when set, a failure otherwise.
                    synchronized (constraintTrackingWorker.o) {
                        if (constraintTrackingWorker.p) {
                            WorkLogger.get().debug(tag, "Constraints were unmet, Retrying.");
                            constraintTrackingWorker.q.set(new RetryResult());
                            return;
                        } else {
                            constraintTrackingWorker.q.set(new FailureResult());
                            return;
                        }
                    }
                }
            case 12:
                BodyBuilderProcessingListener listener = (BodyBuilderProcessingListener) this.target;
                EditorHost editorHost = listener.editing;
                editorHost.getClass();
                Bitmap bitmap = null;
                try {
                    View zoomLayout = (RelativeLayout) editorHost.findViewById(R.id.zoom_layout);
                    // Setting background colour 0 makes it fully transparent, so the captured PNG
                    // has no background fill.
                    zoomLayout.setBackgroundColor(0);
                    // The bitmap is sized from the measured size, so the layout must have been
                    // measured. If capture throws, the exception is only logged.
                    bitmap = Bitmap.createBitmap(zoomLayout.getMeasuredWidth(), zoomLayout.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                    zoomLayout.draw(new Canvas(bitmap));
                } catch (Exception e) {
                    Log.d("ScreenShotActivity", "Failed to capture screenshot because:" + e.getMessage());
                }
                EditorHost editorHost2 = listener.editing;
                editorHost2.getClass();
                Bitmap bitmap2 = null;
                try {
                    View suitLayout = (RelativeLayout) editorHost2.findViewById(R.id.suit_layout);
                    suitLayout.setBackgroundColor(0);
                    bitmap2 = Bitmap.createBitmap(suitLayout.getMeasuredWidth(), suitLayout.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                    suitLayout.draw(new Canvas(bitmap2));
                } catch (Exception e) {
                    Log.d("ScreenShotActivity", "Failed to capture screenshot because:" + e.getMessage());
                }
                // Mode 0 is Context.MODE_PRIVATE. The same private directory is also written by
                // the done handlers below.
                File dir = new ContextWrapper(listener.editing.getApplicationContext()).getDir("MenAbsPhotoEditor", 0);
                File file2 = new File(dir, "temp_img1.png");
                FileOutputStream fileOutputStream = null;
                try {
                    fileOutputStream = new FileOutputStream(file2);
                    // Quality 100 is passed for PNG, which is lossless.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (fileOutputStream != null) {
                        try {
                            fileOutputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                String absolutePath = dir.getAbsolutePath();
                String saveTempImage = BodyBuilderEditing.saveTempImage(listener.editing, bitmap2);
                BodyBuilderEditing bodyBuilderEditing = listener.editing;
                // The eraser screen is opened only while the app is not in the background. The
                // dialog and the edit button are reset either way.
                if (!bodyBuilderEditing.isAppInBackground(bodyBuilderEditing)) {
                    Intent intent = new Intent(listener.editing, Eraser.class);
                    // "zoom" carries the directory path, not the file. The image itself is
                    // temp_img1.png inside it.
                    intent.putExtra("zoom", absolutePath);
                    intent.putExtra("suit", saveTempImage);
                    intent.putExtra("category", listener.editing.category);
                    listener.editing.startActivity(intent);
                }
                listener.editing.progressDialog.dismiss();
                listener.editing.binding.editIcon.setImageResource(R.drawable.edit);
                BodyBuilderEditing bodyBuilderEditing2 = listener.editing;
                ColorUtil.setIconTint(bodyBuilderEditing2, R.color.ui_text_color, bodyBuilderEditing2.binding.editIcon);
                BodyBuilderEditing bodyBuilderEditing3 = listener.editing;
                ColorUtil.setTextTint(bodyBuilderEditing3, R.color.ui_text_color, bodyBuilderEditing3.binding.editLabel);
                return;
            case 13:
                ChooseOption22 chooseOption22 = ((OptionClickListener) this.target).option;
                chooseOption22.optionLabel.setTextColor(chooseOption22.getResources().getColor(R.color.ui_text_color));
                return;
            case 14:
                FlipImageClickListener listener2 = (FlipImageClickListener) this.target;
                if (listener2.activity.isFlipped) {
                    listener2.activity.binding.flipIcon.setImageResource(R.drawable.flip);
                } else {
                    listener2.activity.binding.flipIcon.setImageResource(R.drawable.flip_1);
                }
                // -16777216 is 0xFF000000, opaque black.
                listener2.activity.binding.flipLabel.setTextColor(-16777216);
                return;
            case 15:
                Context context = (EffectsActivity) ((DispatchRunnable) this.target).owner;
                context.getClass();
                // the share screen is opened only while this app's task is on top
                boolean effectsInForeground = true;
                try {
                    List<ActivityManager.RunningTaskInfo> runningTasks = ((ActivityManager) context.getSystemService("activity")).getRunningTasks(1);
                    if (!runningTasks.isEmpty() && !runningTasks.get(0).topActivity.getPackageName().equals(context.getPackageName())) {
                        effectsInForeground = false;
                    }
                } catch (Exception ignored) {
                }
                if (effectsInForeground) {
                    // "imageToShare-uri" carries the image URI as a string.
                    Intent intent2 = new Intent((EffectsActivity) ((DispatchRunnable) this.target).owner, ShareImage2.class);
                    intent2.putExtra("imageToShare-uri", ((EffectsActivity) ((DispatchRunnable) this.target).owner).imageUri.toString());
                    ((EffectsActivity) ((DispatchRunnable) this.target).owner).startActivity(intent2);
                }
                ((EffectsActivity) ((DispatchRunnable) this.target).owner).binding.saveLabel.setTextColor(((EffectsActivity) ((DispatchRunnable) this.target).owner).getResources().getColor(R.color.ui_text_color));
                ((EffectsActivity) ((DispatchRunnable) this.target).owner).binding.saveIcon.setClickable(true);
                ((EffectsActivity) ((DispatchRunnable) this.target).owner).binding.saveIcon.setColorFilter(((EffectsActivity) ((DispatchRunnable) this.target).owner).getResources().getColor(R.color.ui_text_color));
                ((EffectsActivity) ((DispatchRunnable) this.target).owner).progressDialog.dismiss();
                ((EffectsActivity) ((DispatchRunnable) this.target).owner).binding.saveLabel.setTextColor(((EffectsActivity) ((DispatchRunnable) this.target).owner).getResources().getColor(R.color.ui_text_color));
                ((EffectsActivity) ((DispatchRunnable) this.target).owner).binding.saveIcon.setColorFilter(((EffectsActivity) ((DispatchRunnable) this.target).owner).getResources().getColor(R.color.ui_text_color));
                ((EffectsActivity) ((DispatchRunnable) this.target).owner).binding.saveIcon.setImageResource(R.drawable.save);
                ((EffectsActivity) ((DispatchRunnable) this.target).owner).progressDialog.dismiss();
                return;
            case 16:
                UndoClickListener undoClickListener = (UndoClickListener) this.target;
                ColorUtil.setTabTint(undoClickListener.selection, R.color.ui_text_color, undoClickListener.selection.undoIcon);
                undoClickListener.selection.undoLabel.setTextColor(undoClickListener.selection.getResources().getColor(R.color.ui_text_color));
                return;
            case 17:
                ImageSelRedoClickListener imageSelRedoClickListener = (ImageSelRedoClickListener) this.target;
                ColorUtil.setTabTint(imageSelRedoClickListener.selection, R.color.ui_text_color, imageSelRedoClickListener.selection.redoIcon);
                imageSelRedoClickListener.selection.redoLabel.setTextColor(imageSelRedoClickListener.selection.getResources().getColor(R.color.ui_text_color));
                return;
            case 18:
                ImageSelDoneClickListener imageSelDoneClickListener = (ImageSelDoneClickListener) this.target;
                // With no edits, the screen closes without setting a result or writing a file.
                if (!imageSelDoneClickListener.selection.isEdited) {
                    ColorUtil.setTabTint(imageSelDoneClickListener.selection, R.color.ui_text_color, imageSelDoneClickListener.selection.doneIcon);
                    imageSelDoneClickListener.selection.doneLabel.setTextColor(imageSelDoneClickListener.selection.getResources().getColor(R.color.ui_text_color));
                    imageSelDoneClickListener.selection.progressDialog.dismiss();
                    imageSelDoneClickListener.selection.finish();
                    return;
                }
                EraserImageSel eraserImageSel = imageSelDoneClickListener.selection;
                eraserImageSel.resultBitmap = eraserImageSel.drawingView.getBitmap();
                EraserImageSel eraserImageSel2 = imageSelDoneClickListener.selection;
                Bitmap bitmap3 = eraserImageSel2.resultBitmap;
                ContextWrapper contextWrapper = new ContextWrapper(eraserImageSel2.getApplicationContext());
                File dir2 = contextWrapper.getDir("MenAbsPhotoEditor", 0);
                PrintStream printStream = System.out;
                printStream.println("#### dir " + dir2);
                // Every file in the directory is deleted before the new image is written, so the
                // order must stay this way. That includes temp_img1.png from the body builder
                // capture.
                if (dir2.isDirectory()) {
                    String[] list = dir2.list();
                    printStream.println("#### children " + list);
                    for (int index = 0; index < list.length; index++) {
                        new File(dir2, list[index]).delete();
                    }
                }
                File dir3 = contextWrapper.getDir("MenAbsPhotoEditor", 0);
                File file3 = new File(dir3, "temp_img.png");
                FileOutputStream fileOutputStream2 = null;
                try {
                    fileOutputStream2 = new FileOutputStream(file3);
                    bitmap3.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream2);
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
                    List<ActivityManager.RunningTaskInfo> runningTasks1 = ((ActivityManager) selectionContext.getSystemService("activity")).getRunningTasks(1);
                    if (!runningTasks1.isEmpty() && !runningTasks1.get(0).topActivity.getPackageName().equals(selectionContext.getPackageName())) {
                        selectionInForeground = false;
                    }
                } catch (Exception ignored) {
                }
                if (selectionInForeground) {
                    Intent intent4 = new Intent();
                    // "newuri" carries the directory path, and the image is temp_img.png inside
                    // it. Result code -1 is Activity.RESULT_OK.
                    intent4.putExtra("newuri", absolutePath2);
                    imageSelDoneClickListener.selection.setResult(-1, intent4);
                    imageSelDoneClickListener.selection.finish();
                }
                ColorUtil.setTabTint(imageSelDoneClickListener.selection, R.color.ui_text_color, imageSelDoneClickListener.selection.doneIcon);
                imageSelDoneClickListener.selection.doneLabel.setTextColor(imageSelDoneClickListener.selection.getResources().getColor(R.color.ui_text_color));
                imageSelDoneClickListener.selection.progressDialog.dismiss();
                imageSelDoneClickListener.selection.getClass();
                return;
            case 19:
                ImageSelBgColorListener imageSelBgColorListener = (ImageSelBgColorListener) this.target;
                imageSelBgColorListener.selection.bgColorLabel.setTextColor(imageSelBgColorListener.selection.getResources().getColor(R.color.ui_text_color));
                return;
            case 20:
                EraserUndoClickListener eraserUndoClickListener = (EraserUndoClickListener) this.target;
                ColorUtil.setButtonTint(eraserUndoClickListener.eraser, R.color.ui_text_color, eraserUndoClickListener.eraser.undoIcon);
                eraserUndoClickListener.eraser.undoLabel.setTextColor(eraserUndoClickListener.eraser.getResources().getColor(R.color.ui_text_color));
                return;
            case 21:
                EraserRedoClickListener eraserRedoClickListener = (EraserRedoClickListener) this.target;
                ColorUtil.setButtonTint(eraserRedoClickListener.eraser, R.color.ui_text_color, eraserRedoClickListener.eraser.redoIcon);
                eraserRedoClickListener.eraser.redoLabel.setTextColor(eraserRedoClickListener.eraser.getResources().getColor(R.color.ui_text_color));
                return;
            case 22:
                EraserProcessingListener eraserProcessingListener = (EraserProcessingListener) this.target;
                eraserProcessingListener.eraser.getClass();
                Bitmap bitmap4 = null;
                try {
                    View mainLayout = (RelativeLayout) eraserProcessingListener.eraser.findViewById(R.id.main_layout);
                    // A transparent background keeps the erased areas transparent in the saved
                    // PNG.
                    mainLayout.setBackgroundColor(0);
                    bitmap4 = Bitmap.createBitmap(mainLayout.getMeasuredWidth(), mainLayout.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                    mainLayout.draw(new Canvas(bitmap4));
                } catch (Exception e) {
                    Log.d("ScreenShotActivity", "Failed to capture screenshot because:" + e.getMessage());
                }
                File dir4 = new ContextWrapper(eraserProcessingListener.eraser.getApplicationContext()).getDir("MenAbsPhotoEditor", 0);
                // This overwrites the same temp_img.png that the image selection screen writes.
                File file4 = new File(dir4, "temp_img.png");
                FileOutputStream fileOutputStream3 = null;
                try {
                    fileOutputStream3 = new FileOutputStream(file4);
                    bitmap4.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream3);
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
                    List<ActivityManager.RunningTaskInfo> runningTasks2 = ((ActivityManager) eraserContext.getSystemService("activity")).getRunningTasks(1);
                    // An empty task list or a failed check both count as being in the foreground.
                    eraserInForeground = runningTasks2.isEmpty() || runningTasks2.get(0).topActivity.getPackageName().equals(eraserContext.getPackageName());
                } catch (Exception ignored) {
                    eraserInForeground = true;
                }
                if (eraserInForeground) {
                    String category = eraserProcessingListener.eraser.category;
                    // getClass() throws NullPointerException on a null category before any
                    // comparison is made.
                    category.getClass();
                    // "SixPackEditor" returns the image as a result. "BodyBuilderSuit" opens the
                    // category screen. Any other category opens nothing, but the done button and
                    // dialog below are still reset.
                    if (!category.equals("SixPackEditor")) {
                        if (category.equals("BodyBuilderSuit")) {
                            Intent intent5 = new Intent(eraserProcessingListener.eraser, CommonCategoryAll.class);
                            intent5.putExtra("commonCat", absolutePath3);
                            intent5.putExtra("category", eraserProcessingListener.eraser.category);
                            eraserProcessingListener.eraser.startActivity(intent5);
                            Eraser.dispatchBackPressedSecond(eraserProcessingListener.eraser);
                        }
                    } else {
                        Intent intent6 = new Intent();
                        intent6.putExtra("newuri", absolutePath3);
                        eraserProcessingListener.eraser.setResult(-1, intent6);
                        eraserProcessingListener.eraser.finish();
                        Eraser.dispatchBackPressedThird(eraserProcessingListener.eraser);
                    }
                } else if (!eraserProcessingListener.eraser.isAdRequested) {
                    // another app is on top: only the transparency background is toggled
                    eraserProcessingListener.eraser.isAdRequested = true;
                    eraserProcessingListener.eraser.transparencyIcon.setImageResource(R.drawable.trans_icon1);
                    Eraser.backgroundView.setBackgroundResource(R.drawable.transparent_2);
                } else {
                    // Each background run flips isAdRequested, alternating between the two
                    // transparency icon and background pairs.
                    eraserProcessingListener.eraser.isAdRequested = false;
                    eraserProcessingListener.eraser.transparencyIcon.setImageResource(R.drawable.trans_icon2);
                    Eraser.backgroundView.setBackgroundResource(R.drawable.transparent_1);
                }
                // The done button and dialog are reset on every path through this case.
                ColorUtil.setButtonTint(eraserProcessingListener.eraser, R.color.ui_text_color, eraserProcessingListener.eraser.doneIcon);
                eraserProcessingListener.eraser.doneLabel.setTextColor(eraserProcessingListener.eraser.getResources().getColor(R.color.ui_text_color));
                eraserProcessingListener.eraser.progressDialog.dismiss();
                eraserProcessingListener.eraser.getClass();
                return;
            case 23:
                TransparentToggleClick transparentToggleClick = (TransparentToggleClick) this.target;
                transparentToggleClick.eraser.transparencyLabel.setTextColor(transparentToggleClick.eraser.getResources().getColor(R.color.ui_text_color));
                return;
            case 24:
                ImageSelectionFlipListener imageSelectionFlipListener = (ImageSelectionFlipListener) this.target;
                if (imageSelectionFlipListener.imageSelection.isFlipped) {
                    imageSelectionFlipListener.imageSelection.flipButton.setImageResource(R.drawable.flip);
                } else {
                    imageSelectionFlipListener.imageSelection.flipButton.setImageResource(R.drawable.flip_1);
                }
                ColorUtil.setTabTextTint(imageSelectionFlipListener.imageSelection, R.color.ui_text_color, imageSelectionFlipListener.imageSelection.flipButton);
                ColorUtil.setTabTintList(imageSelectionFlipListener.imageSelection, R.color.ui_text_color, imageSelectionFlipListener.imageSelection.flipLabel);
                return;
            case 25:
                // Loading starts only when nothing is cached and the network is connected. The
                // work runs on a fresh single-thread executor, as a DispatchRunnable of kind 21.
                if (AppPreferences.cachedAd == null && ((MainActivity) this.target).isNetworkConnected()) {
                    Executor executor = Executors.newSingleThreadExecutor();
                    executor.execute(new DispatchRunnable(this, 21, executor));
                    return;
                }
                return;
            case 26:
                ShareImage2 shareImage2 = (ShareImage2) this.target;
                // Visibility 4 is View.INVISIBLE. The layout keeps its space while hidden.
                shareImage2.lottieAdLayout.setVisibility(4);
                AdHelper.instance.showAd(shareImage2);
                return;
            case 27:
                SplashActivity2 splashActivity2 = (SplashActivity2) this.target;
                // Nothing happens unless the splash screen is marked resumed.
                if (splashActivity2.resumed) {
                    // the main screen is opened only while this app's task is on top
                    boolean splashInForeground = true;
                    try {
                        List<ActivityManager.RunningTaskInfo> runningTasks3 = ((ActivityManager) splashActivity2.getSystemService("activity")).getRunningTasks(1);
                        if (!runningTasks3.isEmpty() && !runningTasks3.get(0).topActivity.getPackageName().equals(splashActivity2.getPackageName())) {
                            splashInForeground = false;
                        }
                    } catch (Exception ignored) {
                    }
                    if (splashInForeground) {
                        // resumed is cleared before the main screen starts, so a second run cannot
                        // launch it again. If the app is not on top, the flag stays set and a
                        // later run can still launch it.
                        splashActivity2.resumed = false;
                        splashActivity2.startActivity(new Intent(splashActivity2, MainActivity.class));
                        splashActivity2.finish();
                    }
                    System.out.println("^^^^^^@@@@@   onCreate after calling handler " + splashActivity2.resumed);
                    return;
                }
                return;
            case 28:
                com.bumptech.glide.o_2 requestManager = (com.bumptech.glide.o_2) this.target;
                requestManager.k.b(requestManager);
                return;
            default:
                // Any kind not listed above is treated as a queue consumer.
                BlockingTaskQueue blockingTaskQueue = (BlockingTaskQueue) this.target;
                blockingTaskQueue.getClass();
                // This never returns. Tasks are processed one at a time in removal order for the
                // life of the thread. An interrupt is recorded on the thread again, and the loop
                // keeps going.
                while (true) {
                    try {
                        while (true) {
                            blockingTaskQueue.process((QueueTask) blockingTaskQueue.queue.remove());
                        }
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                }
        }
    }
}
