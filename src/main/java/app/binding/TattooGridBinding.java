package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.ViewDataBinding;

/**
 * Holds one final reference per view of the grid layout, each assigned exactly once in the
 * constructor.
 */
public abstract class TattooGridBinding extends ViewDataBinding {

    public final ImageView gridImageOne;
    public final ImageView gridImageTwo;
    public final ImageView gridImageThree;
    public final RecyclerView gridRecycler;

    // Buttons
    public final ImageButton gridButton;
    public final ImageButton gridCloseButton;
    public final ImageButton gridPlayButton;
    public final Button gridSubmitButton;
    public final Button gridOkButton;

    // Layouts
    public final RelativeLayout gridRelative;
    public final RelativeLayout gridRelLayout;
    public final RelativeLayout gridRelLayoutA;
    public final RelativeLayout gridRelLayoutB;
    public final RelativeLayout gridRelLayoutC;
    public final RelativeLayout gridRelLayoutD;

    public final TextView gridText;
    public final TextView gridTitleText;
    public final TextView gridLabelText;
    public final TextView gridFooterText;
    public final FrameLayout gridFrame;

    /**
     * Parameters are bound by position. Neighbours of the same type can be swapped by a caller
     * without a compile error, wiring each field to the other view. Examples are gridImageOne
     * through gridImageThree, and gridRelLayoutA and gridRelLayoutB.
     */
    public TattooGridBinding(View root, RelativeLayout gridRelative,RecyclerView gridRecycler,ImageButton gridButton,TextView gridText,ImageButton gridCloseButton,TextView gridTitleText,FrameLayout gridFrame,ImageView gridImageOne,ImageView gridImageTwo,ImageView gridImageThree,RelativeLayout gridRelLayout,Button gridSubmitButton,RelativeLayout gridRelLayoutA,RelativeLayout gridRelLayoutB,ImageButton gridPlayButton,TextView gridLabelText,RelativeLayout gridRelLayoutC,RelativeLayout gridRelLayoutD,TextView gridFooterText,Button gridOkButton) {
        super(root);
        // Assignment order differs from declaration order. Only the pairing of parameter to field
        // matters, and each final field must be assigned here exactly once.
        this.gridRelative = gridRelative;this.gridRecycler = gridRecycler;this.gridButton = gridButton;this.gridText = gridText;this.gridCloseButton = gridCloseButton;this.gridTitleText = gridTitleText;this.gridFrame = gridFrame;this.gridImageOne = gridImageOne;this.gridImageTwo = gridImageTwo;this.gridImageThree = gridImageThree;this.gridRelLayout = gridRelLayout;this.gridSubmitButton = gridSubmitButton;this.gridRelLayoutA = gridRelLayoutA;this.gridRelLayoutB = gridRelLayoutB;this.gridPlayButton = gridPlayButton;this.gridLabelText = gridLabelText;this.gridRelLayoutC = gridRelLayoutC;this.gridRelLayoutD = gridRelLayoutD;this.gridFooterText = gridFooterText;this.gridOkButton = gridOkButton;
    }

}
