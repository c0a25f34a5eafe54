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
 * Holds one final reference per view of the editor layout. Each is assigned once in the
 * constructor and never reassigned. A field is null whenever the subclass passes null for it.
 */
public abstract class EditorPanelBinding extends ViewDataBinding {

    public final HorizontalScrollView categoryScroll;
    public final ImageButton backButton;
    public final ImageButton cancelButton;
    public final ImageButton undoButton;
    public final ImageButton redoButton;
    public final RecyclerView stickersRecycler;

    public final ImageButton zoomInButton;
    public final ImageButton zoomOutButton;

    public final RelativeLayout relColors;
    public final RelativeLayout relGrid;
    public final LinearLayout bottomLinear;
    public final LinearLayout topLinear;
    public final ImageButton moreButton;
    public final ImageButton tattooButton;
    public final ImageView headerImage;
    public final TextView titleText;
    public final TextView cancelText;
    public final TextView flipText;
    public final TextView seekbarText;
    public final RelativeLayout rootRelative;
    public final RelativeLayout relFlowLayout;
    public final FrameLayout resetAdLayout;
    public final FrameLayout adLayout2;
    public final TextView tattooText;
    public final ImageButton imageView;
    public final ImageView topImageView;
    public final RelativeLayout relStickers;
    public final SeekBar opacitySeekBar;
    public final TextView hairText;

    public final RelativeLayout relLayoutLock;
    public final RelativeLayout relLayoutLockTwo;

    public final ImageButton lockButtonOne;
    public final ImageButton lockButtonTwo;

    public final RelativeLayout relLottieAd;

    public final ScrollView scrollCat;

    public final RelativeLayout relReset;
    public final TextView resetText;
    public final ImageButton resetNoButton;
    public final Button resetYesButton;
    public final Button yesButton;
    public final Button noButton;

    public final TextView infoText;
    public final TextView infoTextReset;

    public final RelativeLayout relPro;
    public final ImageButton proButton;
    public final Button proButtonTwo;

    public final ImageButton colorButtonZero;
    public final ImageButton colorButtonOne;
    public final ImageButton colorButtonTwo;
    public final ImageButton colorButtonThree;

    public final TextView colorsText;

    // colorsLayout is accepted but not kept in a field
    public EditorPanelBinding(View root, HorizontalScrollView categoryScroll, ImageButton backButton, LinearLayout topLinear, ImageView topImageView, ImageButton undoButton, ImageButton redoButton, LinearLayout bottomLinear, ImageButton cancelButton, TextView cancelText, ImageButton zoomInButton, ImageButton zoomOutButton, TextView flipText, RelativeLayout rootRelative, FrameLayout resetAdLayout, FrameLayout adLayout2, TextView colorsText, ImageButton colorButtonZero, ImageButton colorButtonOne, TextView seekbarText, ImageButton colorButtonTwo, TextView infoText, TextView infoTextReset, ImageButton moreButton, RelativeLayout relColors, RelativeLayout relGrid, ImageButton lockButtonOne, ImageButton lockButtonTwo, TextView tattooText, Button resetYesButton, ImageButton colorButtonThree, RelativeLayout relLayoutLock, RelativeLayout colorsLayout, RelativeLayout relLayoutLockTwo, ImageButton tattooButton, RelativeLayout relLottieAd, Button yesButton, TextView titleText, Button noButton, RelativeLayout relFlowLayout, ImageButton imageView, TextView hairText, ScrollView scrollCat, SeekBar opacitySeekBar, RelativeLayout relStickers, RecyclerView stickersRecycler, RelativeLayout relReset, ImageButton resetNoButton, TextView resetText, ImageButton proButton, ImageView headerImage, RelativeLayout relPro, Button proButtonTwo) {
        // Must stay the first statement. The final fields below can only be assigned after the
        // base part of the object exists.
        super(root);

        // Arguments are taken by position, not by name. Many neighbours share a type, such as
        // zoomInButton and zoomOutButton, or colorButtonZero through colorButtonThree. Reordering
        // the parameter list still compiles, but it silently wires each field to the wrong view.
        // Any change to the parameter order must be mirrored in every subclass's super call.
        this.categoryScroll = categoryScroll;
        this.backButton = backButton; this.topLinear = topLinear; this.topImageView = topImageView; this.undoButton = undoButton; this.redoButton = redoButton; this.zoomInButton = zoomInButton; this.zoomOutButton = zoomOutButton;this.bottomLinear = bottomLinear;this.cancelButton = cancelButton;this.cancelText = cancelText;this.flipText = flipText;this.rootRelative = rootRelative;this.resetAdLayout =resetAdLayout; this.adLayout2 =adLayout2; this.colorsText = colorsText; this.colorButtonZero = colorButtonZero;this.colorButtonOne = colorButtonOne;this.seekbarText = seekbarText;this.colorButtonTwo = colorButtonTwo;this.infoText = infoText;this.infoTextReset = infoTextReset;this.moreButton = moreButton;this.relColors = relColors;this.relGrid = relGrid;this.lockButtonOne = lockButtonOne;this.lockButtonTwo = lockButtonTwo;this.tattooText = tattooText;this.resetYesButton = resetYesButton;this.colorButtonThree = colorButtonThree;
        this.relLayoutLock = relLayoutLock;  this.relLayoutLockTwo = relLayoutLockTwo;this.tattooButton = tattooButton;this.relLottieAd = relLottieAd; this.noButton = noButton;this.titleText = titleText;  this.yesButton = yesButton;
        this.relFlowLayout = relFlowLayout;this.imageView = imageView;this.hairText = hairText;this.scrollCat = scrollCat; this.opacitySeekBar = opacitySeekBar;
        this.relStickers = relStickers;  this.stickersRecycler = stickersRecycler; this.relReset = relReset;  this.resetNoButton = resetNoButton;this.resetText = resetText;this.proButton = proButton;this.headerImage = headerImage;this.relPro = relPro;this.proButtonTwo = proButtonTwo;
    }

}
