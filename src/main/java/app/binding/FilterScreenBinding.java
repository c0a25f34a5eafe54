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

/**
 * Binds the filter screen's views by slot index. Slots 1 to 42 come from viewIndexes. Slot 0 has
 * no id entry but is still read as a RelativeLayout.
 */
public final class FilterScreenBinding extends TattooGridBinding {

    /**
     * Maps each view id to its slot in the bound array. Slots must stay unique and below the array
     * size in bindViews, so adding an id means growing that array. There is no Filter13 entry, so
     * Filter14 takes slot 22 and the slots stay contiguous.
     */
    public static final SparseIntArray viewIndexes;
    /**
     * Java runs this initializer only after the superclass constructor returns, so during
     * super(...) the field still reads 0. The constructor then replaces it with 1.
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


    /**
     * Fills the slot array first so the private constructor can hand typed views to the superclass
     * in a single super call.
     */
    public FilterScreenBinding(View view) {
        this(view, bindViews(view));
    }

    private FilterScreenBinding(View view, Object[] adLayoutBodyBinding) {
        // Each cast assumes the layout's view at that slot has exactly that type; a mismatch
        // throws ClassCastException here. Argument order must match the superclass constructor's
        // parameters.
        super(view, (RelativeLayout) adLayoutBodyBinding[37], (RecyclerView) adLayoutBodyBinding[8],
                (ImageButton) adLayoutBodyBinding[31], (TextView) adLayoutBodyBinding[32],
                (ImageButton) adLayoutBodyBinding[33], (TextView) adLayoutBodyBinding[34]
                , (FrameLayout) adLayoutBodyBinding[39],
                (ImageView) adLayoutBodyBinding[5], (ImageView) adLayoutBodyBinding[6],
                (ImageView) adLayoutBodyBinding[4],
                (RelativeLayout) adLayoutBodyBinding[0],
                (Button) adLayoutBodyBinding[42]
                , (RelativeLayout) adLayoutBodyBinding[30],
                (RelativeLayout) adLayoutBodyBinding[3], (ImageButton) adLayoutBodyBinding[35], (TextView) adLayoutBodyBinding[36], (RelativeLayout) adLayoutBodyBinding[9], (RelativeLayout) adLayoutBodyBinding[7]
                , (TextView) adLayoutBodyBinding[2], (Button) adLayoutBodyBinding[41]);
        // The remaining slots are cast as well, so a layout whose views changed type fails at
        // construction.
        ImageButton type = (ImageButton) adLayoutBodyBinding[10];
        ImageButton type1 = (ImageButton) adLayoutBodyBinding[19];
        ImageButton type2 = (ImageButton) adLayoutBodyBinding[20];
        ImageButton type3 = (ImageButton) adLayoutBodyBinding[21];
        ImageButton type4 = (ImageButton) adLayoutBodyBinding[22];
        ImageButton type5 = (ImageButton) adLayoutBodyBinding[23];
        ImageButton type6 = (ImageButton) adLayoutBodyBinding[24];
        ImageButton type7 = (ImageButton) adLayoutBodyBinding[25];
        ImageButton type8 = (ImageButton) adLayoutBodyBinding[26];
        ImageButton type9 = (ImageButton) adLayoutBodyBinding[27];

        ImageButton type10 = (ImageButton) adLayoutBodyBinding[11];
        ImageButton type11 = (ImageButton) adLayoutBodyBinding[28];

        ImageButton type12 = (ImageButton) adLayoutBodyBinding[12];
        ImageButton type13 = (ImageButton) adLayoutBodyBinding[13];
        ImageButton type14 = (ImageButton) adLayoutBodyBinding[14];
        ImageButton type15 = (ImageButton) adLayoutBodyBinding[15];
        ImageButton type16 = (ImageButton) adLayoutBodyBinding[16];
        ImageButton type17 = (ImageButton) adLayoutBodyBinding[17];
        ImageButton type18 = (ImageButton) adLayoutBodyBinding[18];

        LinearLayout type19 = (LinearLayout) adLayoutBodyBinding[38];

        RelativeLayout type20 = (RelativeLayout) adLayoutBodyBinding[1];

        LinearLayout type21 = (LinearLayout) adLayoutBodyBinding[29];
        TextView type22 = (TextView) adLayoutBodyBinding[40];

        // The root's (mainLayout) tag is cleared, then this binding is stored on the root view
        // under R.id.dataBinding so it can be found from the view.
        this.mainLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Locks on this, as executeBindings() and hasPendingBindings() do. Without the lock, a plain
        // long write may tear between threads.
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        // Runs only after every field and the flag are set.
        requestRebind();
    }

    // Collects the layout's views into an array indexed as in viewIndexes.
    private static Object[] bindViews(View view) {
        // 43 is the highest slot, 42, plus one, with slot 0 included.
        Object[] tmp = new Object[43];
        ViewDataBinding.mapBindings(view, tmp, viewIndexes, true);
        return tmp;
    }
    @Override
    public final void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0x0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
