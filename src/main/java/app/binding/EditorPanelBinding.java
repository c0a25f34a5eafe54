/*
 * Holds final references to the views of one editor screen, so code can use them without looking
 * each view up again. A subclass finds the views, casts each one to its type and passes all of
 * them to the single constructor. The constructor gives root to ViewDataBinding and copies every
 * other argument into the matching public field. Each field is set once, at construction, and
 * keeps that view for the binding's whole life. StickerEditorBinding in this document supplies the
 * executeBindings and hasPendingBindings overrides that this class leaves open.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.ViewDataBinding;

/**
 * Being abstract, this class is only built through a subclass's super call, which must supply
 * every view already cast to its parameter's type; the constructor does no view lookup of its own.
 */
public abstract class EditorPanelBinding extends ViewDataBinding {

    /**
     * Every view field is public and final, so callers can use the view but can never point the
     * field at another one.
     */
    public final HorizontalScrollView colorScroll;
    public final ImageButton colorButton;
    public final ImageButton colorTattooButton;
    public final ImageButton boyTattooButton;
    public final ImageButton cancelButton;
    public final RecyclerView stickersRecycler;

    public final ImageButton doneButton;
    public final ImageButton earRingsButton;

    public final RelativeLayout tattooPanel;
    public final RelativeLayout mainLayout;
    public final LinearLayout categoryLinear;
    public final LinearLayout bottomLinear;
    public final ImageButton colorsHeaderButton;
    public final ImageButton resetButton;
    public final ImageView stickerImage;
    public final TextView resetText;
    public final TextView colorText;
    public final TextView earRingsText;
    public final TextView glassesText;
    public final RelativeLayout exitLayout;
    public final RelativeLayout imageFrame;
    public final FrameLayout exitAdPlaceholder;
    public final FrameLayout resetAdPlaceholder;
    public final TextView mustacheText;
    public final ImageButton saveButton;
    public final ImageView photoImage;
    public final RelativeLayout relStickers;
    public final SeekBar opacitySeekBar;
    public final TextView saveText;

    public final RelativeLayout proLayout;
    public final RelativeLayout tattooGridLayout;

    public final ImageButton menTattooButton;
    public final ImageButton mustacheButton;

    public final RelativeLayout resetLayout;

    public final ScrollView scrollCat;

    public final RelativeLayout tattooCategoryLayout;
    public final TextView tattoosText;
    public final ImageButton tattoosButton;
    /**
     * exitNoButton, resetConfirmButton, resetCancelButton and exitYesButton are all Button, so
     * only argument position decides which view each one holds; in StickerEditorBinding,
     * exitNoButton gets the view registered for R.id.no and exitYesButton the one for R.id.yes.
     */
    public final Button exitNoButton;
    public final Button resetConfirmButton;
    public final Button resetCancelButton;

    public final TextView hairStyleText;
    public final TextView headerText;

    public final RelativeLayout headerLayout;
    public final ImageButton textTattooButton;
    public final Button exitYesButton;

    public final ImageButton flipButton;
    public final ImageButton glassesButton;
    public final ImageButton hairStyleButton;
    public final ImageButton otherTattooButton;

    public final TextView flipText;

    // colorsLayout is accepted but not kept in a field
    public EditorPanelBinding(View root, HorizontalScrollView colorScroll, ImageButton colorButton, LinearLayout bottomLinear, ImageView photoImage, ImageButton boyTattooButton, ImageButton cancelButton, LinearLayout categoryLinear, ImageButton colorTattooButton, TextView colorText, ImageButton doneButton, ImageButton earRingsButton, TextView earRingsText, RelativeLayout exitLayout, FrameLayout exitAdPlaceholder, FrameLayout resetAdPlaceholder, TextView flipText, ImageButton flipButton, ImageButton glassesButton, TextView glassesText, ImageButton hairStyleButton, TextView hairStyleText, TextView headerText, ImageButton colorsHeaderButton, RelativeLayout tattooPanel, RelativeLayout mainLayout, ImageButton menTattooButton, ImageButton mustacheButton, TextView mustacheText, Button exitNoButton, ImageButton otherTattooButton, RelativeLayout proLayout, RelativeLayout colorsLayout, RelativeLayout tattooGridLayout, ImageButton resetButton, RelativeLayout resetLayout, Button resetConfirmButton, TextView resetText, Button resetCancelButton, RelativeLayout imageFrame, ImageButton saveButton, TextView saveText, ScrollView scrollCat, SeekBar opacitySeekBar, RelativeLayout relStickers, RecyclerView stickersRecycler, RelativeLayout tattooCategoryLayout, ImageButton tattoosButton, TextView tattoosText, ImageButton textTattooButton, ImageView stickerImage, RelativeLayout headerLayout, Button exitYesButton) {
        // super must run first, and ViewDataBinding keeps root so that getRoot() returns it later.
        super(root);

        // Arguments are taken by position, not by name. Many neighbours share a type, such as
        // doneButton and earRingsButton, or flipButton and glassesButton. Reordering
        // the parameter list still compiles, but it silently wires each field to the wrong view.
        // Any change to the parameter order must be mirrored in every subclass's super call.
        this.colorScroll = colorScroll;
        // The order of these assignments does not matter, since each copies one parameter into its
        // own field, but every final field must be assigned exactly once here or the class will
        // not compile. For example, StickerEditorBinding passes bindings[59], the slot its
        // viewIdIndex gives R.id.Color_Scroll, so colorScroll holds that view.
        this.colorButton = colorButton; this.bottomLinear = bottomLinear; this.photoImage = photoImage; this.boyTattooButton = boyTattooButton; this.cancelButton = cancelButton; this.doneButton = doneButton; this.earRingsButton = earRingsButton;this.categoryLinear = categoryLinear;this.colorTattooButton = colorTattooButton;this.colorText = colorText;this.earRingsText = earRingsText;this.exitLayout = exitLayout;this.exitAdPlaceholder =exitAdPlaceholder; this.resetAdPlaceholder =resetAdPlaceholder; this.flipText = flipText; this.flipButton = flipButton;this.glassesButton = glassesButton;this.glassesText = glassesText;this.hairStyleButton = hairStyleButton;this.hairStyleText = hairStyleText;this.headerText = headerText;this.colorsHeaderButton = colorsHeaderButton;this.tattooPanel = tattooPanel;this.mainLayout = mainLayout;this.menTattooButton = menTattooButton;this.mustacheButton = mustacheButton;this.mustacheText = mustacheText;this.exitNoButton = exitNoButton;this.otherTattooButton = otherTattooButton;
        this.proLayout = proLayout;  this.tattooGridLayout = tattooGridLayout;this.resetButton = resetButton;this.resetLayout = resetLayout; this.resetCancelButton = resetCancelButton;this.resetText = resetText;  this.resetConfirmButton = resetConfirmButton;
        this.imageFrame = imageFrame;this.saveButton = saveButton;this.saveText = saveText;this.scrollCat = scrollCat; this.opacitySeekBar = opacitySeekBar;
        // A null argument is stored unchanged; nothing here checks for it, so a view absent from
        // the layout only shows up as a NullPointerException when a caller uses the field.
        this.relStickers = relStickers;  this.stickersRecycler = stickersRecycler; this.tattooCategoryLayout = tattooCategoryLayout;  this.tattoosButton = tattoosButton;this.tattoosText = tattoosText;this.textTattooButton = textTattooButton;this.stickerImage = stickerImage;this.headerLayout = headerLayout;this.exitYesButton = exitYesButton;
    }

}
