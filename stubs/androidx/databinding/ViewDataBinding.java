/*
 * Stand-in for the data-binding runtime's binding base class (ViewDataBinding), which is not
 * served. It maps a layout's views into the slots of a generated binding, and
 * runs pending bindings.
 */
package androidx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

public abstract class ViewDataBinding {

    protected ViewDataBinding(View root) {
    }

    /** Runs the pending bindings. */
    public abstract void executeBindings();

    /** Tells whether bindings are pending. */
    public abstract boolean hasPendingBindings();

    /** Asks for a rebind: pending bindings run at once. */
    public void requestRebind() {
        // Runs the bindings at once, where the library schedules them for the next frame.
        if (hasPendingBindings()) {
            executeBindings();
        }
    }

    /**
     * Puts each view of the tree whose id has a slot in idToSlot into that slot, the root into
     * slot 0 when isRoot; a slot already filled keeps its view.
     */
    public static void mapBindings(View root, Object[] slots, SparseIntArray idToSlot, boolean isRoot) {
        // Matches view ids only, where the library also fills slots from binding tags.
        if (isRoot && slots[0] == null) {
            slots[0] = root;
        }
        int index = idToSlot == null ? -1 : idToSlot.indexOfKey(root.getId());
        if (index >= 0 && slots[idToSlot.valueAt(index)] == null) {
            slots[idToSlot.valueAt(index)] = root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapBindings(group.getChildAt(i), slots, idToSlot, false);
            }
        }
    }
}
