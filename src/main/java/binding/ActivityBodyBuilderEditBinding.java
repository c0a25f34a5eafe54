/*
 * Finds the suit editor's views by id and hands them to EditActivityBinding as typed fields. The
 * public constructor first collects the views into an Object array with mapBindings, using
 * viewIdIndex to choose each view's slot. The private constructor then casts each slot to its type
 * and passes it on by position. Afterwards the binding registers itself on the root view and marks
 * itself pending. executeBindings only clears that mark, since no binding expressions are
 * evaluated here.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.EditActivityBinding;

import com.dalladex.bodybuilder.R;

import androidx.databinding.ViewDataBinding;

/**
 * Binds activity_body_builder_edit by slot number. viewIdIndex gives each view id a slot,
 * mapBindings fills an array of those slots, and the constructor hands the slots to the base
 * class. DataBinderMapperImpl builds it for a root tagged "layout/activity_body_builder_edit_0".
 */
public final class ActivityBodyBuilderEditBinding extends EditActivityBinding {

    /**
     * Throws ClassCastException during construction if a view in the layout has a different type
     * than the one it is cast to below.
     */
    public ActivityBodyBuilderEditBinding(View root) {
        // mapBindings has to run before the super call, so it is called inside the arguments of
        // this(...).
        this(root, mapBindings(root));
    }

    private ActivityBodyBuilderEditBinding(View root, Object[] bindings) {
        // Each slot is matched to a base-constructor parameter by position, in step with
        // viewIdIndex and the parameter order of EditActivityBinding.
        super(root, (ImageView) bindings[1], (ImageView) bindings[2], (RelativeLayout) bindings[3], (TextView) bindings[4], (RecyclerView) bindings[5], (ImageButton) bindings[6], (ImageButton) bindings[7], (RelativeLayout) bindings[8], (HorizontalScrollView) bindings[9], (ImageButton) bindings[10], (TextView) bindings[11], (ImageButton) bindings[12], (TextView) bindings[13], (ImageButton) bindings[14], (TextView) bindings[15], (ImageButton) bindings[16], (TextView) bindings[17], (ImageButton) bindings[18], (TextView) bindings[19], (ImageButton) bindings[20], (TextView) bindings[21], (ImageButton) bindings[22], (TextView) bindings[23], (RelativeLayout) bindings[24], (Button) bindings[25], (Button) bindings[26], (FrameLayout) bindings[27]);
        // The layout tag has done its job once the mapper picked this class.
        root.setTag(null);
        // Stores this binding on the root under R.id.dataBinding, so it can be read back from the
        // view alone with getTag(R.id.dataBinding).
        root.setTag(R.id.dataBinding, this);
        // Written under the lock on this, the same lock that executeBindings and
        // hasPendingBindings use, so they never see a half-set value.
        synchronized (this) {
            this.pendingFlags = 1L;
        }
        // Called last, once every field, the root tag and pendingFlags are in place.
        requestRebind();
    }

    /**
     * The array length must stay one above the highest slot in viewIdIndex, which is 27, or the
     * constructor's indexing goes out of bounds.
     */
    private static Object[] mapBindings(View root) {
        // 28 slots: the root in slot 0 and the bound views in 1 to 27.
        Object[] bindings = new Object[28];
        ViewDataBinding.mapBindings(root, bindings, viewIdIndex, true);
        return bindings;
    }

    /**
     * 0L means nothing is pending. It holds -1L until the constructor body sets 1L.
     */
    public long pendingFlags = -1L;

    /**
     * Maps each layout view id to its slot in the bindings array.
     */
    public static final SparseIntArray viewIdIndex = new SparseIntArray();

    static {
        // Slots start at 1 because slot 0 holds the root. Each number must match the index the
        // private constructor casts for the same view.
        viewIdIndex.put(R.id.imgView1, 1);
        viewIdIndex.put(R.id.body_image, 2);
        viewIdIndex.put(R.id.suit_panel, 3);
        viewIdIndex.put(R.id.suit_text, 4);
        viewIdIndex.put(R.id.thumbnail_list, 5);
        viewIdIndex.put(R.id.prev, 6);
        viewIdIndex.put(R.id.next, 7);
        viewIdIndex.put(R.id.color_layout, 8);
        viewIdIndex.put(R.id.color_scroll, 9);
        viewIdIndex.put(R.id.face_flip, 10);
        viewIdIndex.put(R.id.face_flip_text, 11);
        viewIdIndex.put(R.id.body_flip, 12);
        viewIdIndex.put(R.id.body_flip_text, 13);
        viewIdIndex.put(R.id.face_color, 14);
        viewIdIndex.put(R.id.face_color_text, 15);
        viewIdIndex.put(R.id.body_color, 16);
        viewIdIndex.put(R.id.body_color_text, 17);
        // Ids and field names differ, and only the slot number links them: edit in slot 18 becomes
        // processButton, back_icon in slot 22 becomes showButton, and no in slot 26 becomes
        // backButton.
        viewIdIndex.put(R.id.edit, 18);
        viewIdIndex.put(R.id.edit_text, 19);
        viewIdIndex.put(R.id.save, 20);
        viewIdIndex.put(R.id.save_text, 21);
        viewIdIndex.put(R.id.back_icon, 22);
        viewIdIndex.put(R.id.back_text, 23);
        viewIdIndex.put(R.id.exit_layout, 24);
        viewIdIndex.put(R.id.yes, 25);
        viewIdIndex.put(R.id.no, 26);
        viewIdIndex.put(R.id.ad_container, 27);
    }

    /**
     * Clears every pending bit under the lock. Afterwards hasPendingBindings() returns false until
     * pendingFlags is set again.
     */
    @Override
    public final void executeBindings() {
        // Clearing without evaluating anything is enough, because this layout binds no variables.
        synchronized (this) {
            this.pendingFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // The read happens under the same lock as executeBindings, so a clear made on another
        // thread is seen.
        synchronized (this) {
            if (this.pendingFlags != 0L) {
                return true;
            }
        }
        return false;
    }

}
