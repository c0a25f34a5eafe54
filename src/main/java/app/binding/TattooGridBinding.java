/*
 * Holds final references to the views of a photo screen with image layers, a backgrounds list, two
 * side panels and an exit confirmation. A caller finds and casts the views and passes them, with
 * root, to the single constructor. That constructor gives root to ViewDataBinding and stores each
 * view in a public final field that is set once and never reassigned.
 */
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
 * Abstract, so it is built only through a subclass's super call, which supplies views already cast
 * to each parameter's type.
 */
public abstract class TattooGridBinding extends ViewDataBinding {

    public final ImageView photoImage;
    public final ImageView overlayImage;
    public final ImageView backgroundImage;
    public final RecyclerView backgroundsRecycler;

    // Buttons
    public final ImageButton backgroundButton;
    public final ImageButton effectsButton;
    public final ImageButton saveButton;
    public final Button noButton;
    public final Button yesButton;

    // Layouts
    public final RelativeLayout exitLayout;
    public final RelativeLayout mainLayout;
    public final RelativeLayout backgroundButtonLayout;
    public final RelativeLayout imageFrame;
    public final RelativeLayout effectsPanel;
    public final RelativeLayout backgroundsPanel;

    public final TextView backgroundText;
    public final TextView effectsText;
    public final TextView saveText;
    public final TextView titleText;
    public final FrameLayout adPlaceholder;

    /**
     * Parameters are bound by position. Neighbours of the same type can be swapped by a caller
     * without a compile error, wiring each field to the other view. Examples are photoImage
     * through backgroundImage, and backgroundButtonLayout and imageFrame.
     */
    public TattooGridBinding(View root, RelativeLayout exitLayout,RecyclerView backgroundsRecycler,ImageButton backgroundButton,TextView backgroundText,ImageButton effectsButton,TextView effectsText,FrameLayout adPlaceholder,ImageView photoImage,ImageView overlayImage,ImageView backgroundImage,RelativeLayout mainLayout,Button noButton,RelativeLayout backgroundButtonLayout,RelativeLayout imageFrame,ImageButton saveButton,TextView saveText,RelativeLayout effectsPanel,RelativeLayout backgroundsPanel,TextView titleText,Button yesButton) {
        // super must come first, and ViewDataBinding keeps root so that getRoot() returns it.
        super(root);
        // Each final field must be assigned exactly once here or the class will not compile; null
        // arguments are stored unchanged.
        this.exitLayout = exitLayout;this.backgroundsRecycler = backgroundsRecycler;this.backgroundButton = backgroundButton;this.backgroundText = backgroundText;this.effectsButton = effectsButton;this.effectsText = effectsText;this.adPlaceholder = adPlaceholder;this.photoImage = photoImage;this.overlayImage = overlayImage;this.backgroundImage = backgroundImage;this.mainLayout = mainLayout;this.noButton = noButton;this.backgroundButtonLayout = backgroundButtonLayout;this.imageFrame = imageFrame;this.saveButton = saveButton;this.saveText = saveText;this.effectsPanel = effectsPanel;this.backgroundsPanel = backgroundsPanel;this.titleText = titleText;this.yesButton = yesButton;
    }

}
