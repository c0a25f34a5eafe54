/*
 * Binds the filter screen's layout, which holds nineteen filter image buttons, a backgrounds
 * RecyclerView, three image-button and label pairs, and a yes/no dialog. bindViews fills a 43-slot
 * array from viewIndexes. The private constructor hands twenty of those views, with slot 0 as the
 * root, to TattooGridBinding in a fixed argument order, then casts the rest locally. Construction
 * sets dirtyFlags to 1 and requests a rebind. executeBindings only clears the flag, so
 * hasPendingBindings is true just until the first execution.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalladex.bodybuilder.R;

public final class FilterScreenBinding extends TattooGridBinding {

    /**
     * Ids map to slots 1 to 42; slot 0 is not listed and is read as the root layout passed to the
     * superclass.
     */
    public static final SparseIntArray viewIndexes;
    /**
     * -1 sets every bit; any nonzero value counts as pending, and the constructor narrows it to 1.
     */
    public long dirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIndexes = sparseIntArray;
        sparseIntArray.put(R.id.bannerAd, 1);
        viewIndexes.put(R.id.text_1, 2);
        viewIndexes.put(R.id.rootLayout, 3);
        viewIndexes.put(R.id.img_bg, 4);
        viewIndexes.put(R.id.imageView, 5);
        viewIndexes.put(R.id.imageView1, 6);
        viewIndexes.put(R.id.scrollView_bg, 7);
        viewIndexes.put(R.id.backgroundsrecyclerview, 8);
        viewIndexes.put(R.id.scrollView, 9);
        viewIndexes.put(R.id.Filter1, 10);
        viewIndexes.put(R.id.Filter2, 11);
        viewIndexes.put(R.id.Filter3, 12);
        viewIndexes.put(R.id.Filter4, 13);
        viewIndexes.put(R.id.Filter5, 14);
        viewIndexes.put(R.id.Filter6, 15);
        viewIndexes.put(R.id.Filter7, 16);
        viewIndexes.put(R.id.Filter8, 17);
        viewIndexes.put(R.id.Filter9, 18);
        viewIndexes.put(R.id.Filter10, 19);
        viewIndexes.put(R.id.Filter11, 20);
        viewIndexes.put(R.id.Filter12, 21);
        viewIndexes.put(R.id.Filter14, 22);
        viewIndexes.put(R.id.Filter15, 23);
        viewIndexes.put(R.id.Filter16, 24);
        viewIndexes.put(R.id.Filter17, 25);
        viewIndexes.put(R.id.Filter18, 26);
        viewIndexes.put(R.id.Filter19, 27);
        viewIndexes.put(R.id.Filter20, 28);
        viewIndexes.put(R.id.linear, 29);
        viewIndexes.put(R.id.rel_bg, 30);
        viewIndexes.put(R.id.bg, 31);
        viewIndexes.put(R.id.bg_text, 32);
        viewIndexes.put(R.id.effects, 33);
        viewIndexes.put(R.id.effects_text, 34);
        viewIndexes.put(R.id.save, 35);
        viewIndexes.put(R.id.save_text, 36);
        viewIndexes.put(R.id.DialogBoxLayout, 37);
        viewIndexes.put(R.id.adLayout2, 38);
        viewIndexes.put(R.id.fl_adplaceholder2, 39);
        viewIndexes.put(R.id.info, 40);
        viewIndexes.put(R.id.yes, 41);
        viewIndexes.put(R.id.no, 42);
    }


    public FilterScreenBinding(View view) {
        this(view, bindViews(view));
    }

    private FilterScreenBinding(View view, Object[] bindings) {
        // The superclass takes these views by position, so this order must match its constructor's
        // parameters. Several neighbours share a type (RelativeLayout, ImageButton, TextView), so
        // a swap would still compile but wire the wrong view. Each cast throws ClassCastException
        // if the layout's view at that id has another type.
        super(view, (RelativeLayout) bindings[37], (RecyclerView) bindings[8],
                (ImageButton) bindings[31], (TextView) bindings[32],
                (ImageButton) bindings[33], (TextView) bindings[34]
                , (FrameLayout) bindings[39],
                (ImageView) bindings[5], (ImageView) bindings[6],
                (ImageView) bindings[4],
                (RelativeLayout) bindings[0],
                (Button) bindings[42]
                , (RelativeLayout) bindings[30],
                (RelativeLayout) bindings[3], (ImageButton) bindings[35], (TextView) bindings[36], (RelativeLayout) bindings[9], (RelativeLayout) bindings[7]
                , (TextView) bindings[2], (Button) bindings[41]);
        // Slots 10 to 28 hold the filter buttons in id order, with Filter12 at 21 followed
        // directly by Filter14 at 22.
        ImageButton filter1 = (ImageButton) bindings[10];
        ImageButton filter10 = (ImageButton) bindings[19];
        ImageButton filter11 = (ImageButton) bindings[20];
        ImageButton filter12 = (ImageButton) bindings[21];
        ImageButton filter14 = (ImageButton) bindings[22];
        ImageButton filter15 = (ImageButton) bindings[23];
        ImageButton filter16 = (ImageButton) bindings[24];
        ImageButton filter17 = (ImageButton) bindings[25];
        ImageButton filter18 = (ImageButton) bindings[26];
        ImageButton filter19 = (ImageButton) bindings[27];

        ImageButton filter2 = (ImageButton) bindings[11];
        ImageButton filter20 = (ImageButton) bindings[28];

        ImageButton filter3 = (ImageButton) bindings[12];
        ImageButton filter4 = (ImageButton) bindings[13];
        ImageButton filter5 = (ImageButton) bindings[14];
        ImageButton filter6 = (ImageButton) bindings[15];
        ImageButton filter7 = (ImageButton) bindings[16];
        ImageButton filter8 = (ImageButton) bindings[17];
        ImageButton filter9 = (ImageButton) bindings[18];

        LinearLayout adLayout2 = (LinearLayout) bindings[38];

        RelativeLayout bannerAd = (RelativeLayout) bindings[1];

        LinearLayout linear = (LinearLayout) bindings[29];
        TextView info = (TextView) bindings[40];

        // The root's (mainLayout) tag is cleared, then this binding is stored on the root view
        // under R.id.dataBinding so it can be found from the view.
        this.mainLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Locks on this, as executeBindings() and hasPendingBindings() do. Without the lock, a plain
        // long write may tear between threads.
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // Collects the layout's views into an array indexed as in viewIndexes.
    private static Object[] bindViews(View view) {
        // 43 slots: index 0 plus the 42 ids, numbered 1 to 42.
        Object[] bindings = new Object[43];
        ViewDataBinding.mapBindings(view, bindings, viewIndexes, true);
        return bindings;
    }
    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clearing to 0 makes hasPendingBindings return false until something sets a bit
            // again; no view is updated here.
            dirtyFlags = 0x0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the lock, so a write from the constructor or executeBindings on another
            // thread is seen whole.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
