/*
 * Binds the crop screen's layout. bindViews gathers its views into an 18-slot array. The private
 * constructor passes slot 10 as the ad placeholder and slot 0 as the content layout to
 * ScreenBindingBase, and casts the other slots to their widget types. It then marks itself dirty,
 * stores itself on the root view and asks for a rebind. executeBindings only clears that flag, so
 * hasPendingBindings reports true from construction until the first execution.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.dalladex.bodybuilder.R;
import com.theartofdev.edmodo.cropper.CropImageView;

import io.supercharge.shimmerlayout.ShimmerLayout;

public final class CropActivityBinding extends ScreenBindingBase {

    /**
     * Maps each view id to its slot in the bindings array; slot 0 is not in this map, and the
     * constructor reads it as the content layout.
     */
    public static final SparseIntArray viewIndexes;
    /**
     * Starts at -1, with every bit set, and is narrowed to 1 in the constructor; any nonzero value
     * means bindings are pending.
     */
    public long dirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIndexes = sparseIntArray;
        sparseIntArray.put(R.id.text2, 1);
        viewIndexes.put(R.id.buttonLayout, 2);
        viewIndexes.put(R.id.camera, 3);
        viewIndexes.put(R.id.gallery_text, 4);
        viewIndexes.put(R.id.gallery, 5);
        viewIndexes.put(R.id.camera_text, 6);
        viewIndexes.put(R.id.adLayout, 7);
        viewIndexes.put(R.id.card_view, 8);
        viewIndexes.put(R.id.shimmer_text, 9);
        viewIndexes.put(R.id.fl_adplaceholder, 10);
        viewIndexes.put(R.id.Crop_Activity, 11);
        viewIndexes.put(R.id.Header_Layout, 12);
        viewIndexes.put(R.id.free_size, 13);
        viewIndexes.put(R.id.square, 14);
        viewIndexes.put(R.id.rotate, 15);
        viewIndexes.put(R.id.done, 16);
        viewIndexes.put(R.id.CropImageView, 17);
    }


    public CropActivityBinding(View view) {
        this(view, bindViews(view));
    }

    /**
     * Each cast assumes the layout's view at that id has exactly that type; a mismatch throws
     * ClassCastException during construction.
     */
    private CropActivityBinding(View view, Object[] bindings) {
        super(view, (FrameLayout) bindings[10], (RelativeLayout) bindings[0]);

        RelativeLayout cropActivity = (RelativeLayout) bindings[11];
        CropImageView cropImageView = (CropImageView) bindings[17];

        LinearLayout headerLayout = (LinearLayout) bindings[12];

        RelativeLayout adLayout = (RelativeLayout) bindings[7];
        LinearLayout buttonLayout = (LinearLayout) bindings[2];

        ImageButton camera = (ImageButton) bindings[3];
        TextView cameraText = (TextView) bindings[6];
        CardView cardView = (CardView) bindings[8];
        Button done = (Button) bindings[16];
        Button freeSize = (Button) bindings[13];
        ImageButton gallery = (ImageButton) bindings[5];
        TextView galleryText = (TextView) bindings[4];
        Button rotate = (Button) bindings[15];

        ShimmerLayout shimmerText = (ShimmerLayout) bindings[9];
        Button square = (Button) bindings[14];
        TextView text2 = (TextView) bindings[1];
        this.contentLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // Sets the flag under the same lock that executeBindings and hasPendingBindings take,
            // so the rebind requested next sees work pending.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // Collects the layout's views into an array indexed as in viewIndexes.
    private static Object[] bindViews(View view) {
        // 18 slots: index 0 plus the 17 ids in viewIndexes, numbered 1 to 17.
        Object[] bindings = new Object[18];
        ViewDataBinding.mapBindings(view, bindings, viewIndexes, true);
        return bindings;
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
