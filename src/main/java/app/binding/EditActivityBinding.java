/*
 * Declares the typed view holder for the suit editor screen. A subclass finds each view of the
 * layout and passes it to the constructor, which stores it in a public final field. Activity code
 * can then reach the suit and photo layers, the thumbnail panel, the colour panel, the flip and
 * colour tools, the top bar, the exit panel and the ad container directly, without searching the
 * view tree. Nothing here checks the views, so a view the subclass does not supply stays null in
 * its field.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.ViewDataBinding;

/**
 * Holds one final reference per view of the body-builder suit editor layout. Each is assigned
 * once in the constructor and never reassigned. A field is null whenever the subclass passes null
 * for it.
 */
public abstract class EditActivityBinding extends ViewDataBinding {

    // The photo layer (imgView1) and the suit layer under it
    public final ImageView faceImage;
    public final ImageView bodyImage;

    // The suit panel: the thumbnail list with its previous and next buttons
    public final RelativeLayout suitLayout;
    public final TextView suitText;
    public final RecyclerView thumbnailList;
    public final ImageButton prevButton;
    public final ImageButton nextButton;

    // The colour panel, filled by populateColorButtons
    public final RelativeLayout colorLayout;
    /**
     * Holds the colour buttons in one row that scrolls sideways when they are wider than the
     * panel.
     */
    public final HorizontalScrollView colorScrollView;

    // Bottom tools and their labels
    public final ImageButton faceFlipButton;
    public final TextView faceFlipText;
    public final ImageButton bodyFlipButton;
    public final TextView bodyFlipText;
    public final ImageButton faceColorButton;
    public final TextView faceColorText;
    public final ImageButton bodyColorButton;
    public final TextView bodyColorText;

    // Top bar: edit (process), done (save) and back (show) with their labels
    public final ImageButton processButton;
    public final TextView processText;
    public final ImageButton saveButton;
    public final TextView saveText;
    public final ImageButton showButton;
    public final TextView showText;

    // The exit panel with its yes (finish) and no (back) buttons
    public final RelativeLayout exitLayout;
    public final Button finishButton;
    public final Button backButton;

    /**
     * Holds the ad view; unlike the other controls it has no label field next to it.
     */
    public final FrameLayout adContainer;

    /**
     * Takes 27 views in group order after root. Java requires the super call to come first, so
     * ViewDataBinding is built from root before any view field is assigned.
     */
    public EditActivityBinding(View root, ImageView faceImage, ImageView bodyImage, RelativeLayout suitLayout, TextView suitText, RecyclerView thumbnailList, ImageButton prevButton, ImageButton nextButton, RelativeLayout colorLayout, HorizontalScrollView colorScrollView, ImageButton faceFlipButton, TextView faceFlipText, ImageButton bodyFlipButton, TextView bodyFlipText, ImageButton faceColorButton, TextView faceColorText, ImageButton bodyColorButton, TextView bodyColorText, ImageButton processButton, TextView processText, ImageButton saveButton, TextView saveText, ImageButton showButton, TextView showText, RelativeLayout exitLayout, Button finishButton, Button backButton, FrameLayout adContainer) {
        super(root);

        // Arguments are taken by position, so the subclass must pass them in this order.
        this.faceImage = faceImage; this.bodyImage = bodyImage;
        this.suitLayout = suitLayout; this.suitText = suitText; this.thumbnailList = thumbnailList; this.prevButton = prevButton; this.nextButton = nextButton;
        this.colorLayout = colorLayout; this.colorScrollView = colorScrollView;
        this.faceFlipButton = faceFlipButton; this.faceFlipText = faceFlipText; this.bodyFlipButton = bodyFlipButton; this.bodyFlipText = bodyFlipText;
        this.faceColorButton = faceColorButton; this.faceColorText = faceColorText; this.bodyColorButton = bodyColorButton; this.bodyColorText = bodyColorText;
        this.processButton = processButton; this.processText = processText; this.saveButton = saveButton; this.saveText = saveText; this.showButton = showButton; this.showText = showText;
        this.exitLayout = exitLayout; this.finishButton = finishButton; this.backButton = backButton;
        // The fields are final, so each one must be assigned exactly once here; leaving one out is
        // a compile error, not a runtime null.
        this.adContainer = adContainer;
    }

}
