/*
 * Builds the concrete binding for one editor layout by walking the inflated view tree once and
 * wiring the views it finds into EditorPanelBinding. The public constructor calls mapBindings,
 * which fills a 118-slot array at the positions that viewIdIndex assigns to each view id. The
 * private constructor then casts the chosen slots and passes them in the base class's parameter
 * order. After wiring, it clears the tag on the slot-0 view, tags root with this binding and sets
 * one pending bit under the instance lock. It then calls requestRebind. pendingFlags is the only
 * mutable state, and executeBindings touches no view, so a rebind only resets that flag.
 */
package app.binding;

import android.util.SparseIntArray;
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
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.dalladex.bodybuilder.R;
import com.google.android.material.tabs.TabLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Final, so all of the layout-specific knowledge stays in this one class: slot numbers, view ids
 * and the order of arguments to the base class.
 */
public final class StickerEditorBinding extends EditorPanelBinding {

    public StickerEditorBinding(View root) {
        // mapBindings is static because no instance method may run inside the arguments of
        // this(...); the array it returns must exist before the base constructor receives any
        // view.
        this(root, mapBindings(root));
    }

    private StickerEditorBinding(View root, Object[] bindings) {
        // Each cast takes the slot that viewIdIndex assigned to a view id. For example, the fourth
        // argument, photoImage, is bindings[2], which is R.id.bottomimage, and stickerImage is
        // bindings[3], which is R.id.topImageView. The argument passed for colorsLayout is
        // bindings[54], which is R.id.rel_colors. If a view's real class does not match its cast,
        // construction fails here with a ClassCastException, while a null slot passes any cast.
        super(root, (HorizontalScrollView) bindings[59], (ImageButton) bindings[55], (LinearLayout) bindings[47], (ImageView) bindings[2], (ImageButton) bindings[20], (ImageButton) bindings[48], (LinearLayout) bindings[32], (ImageButton) bindings[24], (TextView) bindings[56], (ImageButton) bindings[57], (ImageButton) bindings[37], (TextView) bindings[38], (RelativeLayout) bindings[104], (FrameLayout) bindings[106], (FrameLayout) bindings[99], (TextView) bindings[51], (ImageButton) bindings[50], (ImageButton) bindings[39], (TextView) bindings[40], (ImageButton) bindings[33], (TextView) bindings[34], (TextView) bindings[8], (ImageButton) bindings[46], (RelativeLayout) bindings[12], (RelativeLayout) bindings[0], (ImageButton) bindings[16], (ImageButton) bindings[35], (TextView) bindings[36], (Button) bindings[109], (ImageButton) bindings[14], (RelativeLayout) bindings[110], (RelativeLayout) bindings[54], (RelativeLayout) bindings[92], (ImageButton) bindings[6], (RelativeLayout) bindings[97], (Button) bindings[103], (TextView) bindings[7], (Button) bindings[102], (RelativeLayout) bindings[1], (ImageButton) bindings[10], (TextView) bindings[11], (ScrollView) bindings[93], (SeekBar) bindings[52], (RelativeLayout) bindings[43], (RecyclerView) bindings[91], (RelativeLayout) bindings[13], (ImageButton) bindings[41], (TextView) bindings[42], (ImageButton) bindings[28], (ImageView) bindings[3], (RelativeLayout) bindings[4], (Button) bindings[108]);
        // Runs after super returns, because mainLayout is only assigned inside the base constructor.
        mainLayout.setTag(null);
        // DataBindingUtil.getBinding(root) finds this binding through this tag, and it is set only
        // after every field has been wired.
        root.setTag(R.id.dataBinding, this);
        // The lock is this binding object itself, the same monitor that executeBindings and
        // hasPendingBindings use.
        synchronized (this) {
            // Overwrites the field's initial -1L with 1L, so hasPendingBindings() reports true until
            // executeBindings() clears it.
            this.pendingFlags = 1L;
        }
        // requestRebind schedules executeBindings through ViewDataBinding rather than running it
        // at once; until it runs, the 1L set above keeps hasPendingBindings true.
        requestRebind();
    }

    private static Object[] mapBindings(View root) {
        // The length is the highest index in viewIdIndex, 117, plus one; slot 0 has no id entry
        // there, and mainLayout is read from it. Any new index must stay below this length.
        Object[] bindings = new Object[118];
        // Array entries start as null, and any slot that mapBindings does not fill stays null.
        ViewDataBinding.mapBindings(root, bindings, viewIdIndex, true);
        // Views without a field in the base class are still checked against their layout types
        LinearLayout adLayout2Container = (LinearLayout) bindings[105];
        LinearLayout adLayoutReset = (LinearLayout) bindings[98];
        TextView adTiming = (TextView) bindings[115];
        LottieAnimationView animationViewAd = (LottieAnimationView) bindings[117];
        TextView boyTatooText = (TextView) bindings[21];
        TextView cancelTextView = (TextView) bindings[49];
        // color0 through color30 occupy 31 consecutive slots, 60 to 90, in numeric order; they are
        // listed here in alphabetical order, which is why color10 follows color1.
        ImageButton color0 = (ImageButton) bindings[60];
        ImageButton color1 = (ImageButton) bindings[61];
        ImageButton color10 = (ImageButton) bindings[70];
        ImageButton color11 = (ImageButton) bindings[71];
        ImageButton color12 = (ImageButton) bindings[72];
        ImageButton color13 = (ImageButton) bindings[73];
        ImageButton color14 = (ImageButton) bindings[74];
        ImageButton color15 = (ImageButton) bindings[75];
        ImageButton color16 = (ImageButton) bindings[76];
        ImageButton color17 = (ImageButton) bindings[77];
        ImageButton color18 = (ImageButton) bindings[78];
        ImageButton color19 = (ImageButton) bindings[79];
        ImageButton color2 = (ImageButton) bindings[62];
        ImageButton color20 = (ImageButton) bindings[80];
        ImageButton color21 = (ImageButton) bindings[81];
        ImageButton color22 = (ImageButton) bindings[82];
        ImageButton color23 = (ImageButton) bindings[83];
        ImageButton color24 = (ImageButton) bindings[84];
        ImageButton color25 = (ImageButton) bindings[85];
        ImageButton color26 = (ImageButton) bindings[86];
        ImageButton color27 = (ImageButton) bindings[87];
        ImageButton color28 = (ImageButton) bindings[88];
        ImageButton color29 = (ImageButton) bindings[89];
        ImageButton color3 = (ImageButton) bindings[63];
        ImageButton color30 = (ImageButton) bindings[90];
        ImageButton color4 = (ImageButton) bindings[64];
        ImageButton color5 = (ImageButton) bindings[65];
        ImageButton color6 = (ImageButton) bindings[66];
        ImageButton color7 = (ImageButton) bindings[67];
        ImageButton color8 = (ImageButton) bindings[68];
        ImageButton color9 = (ImageButton) bindings[69];
        TextView colorTatooText = (TextView) bindings[25];
        TextView doneText = (TextView) bindings[58];
        ImageButton i1 = (ImageButton) bindings[45];
        TextView info = (TextView) bindings[107];
        TextView infoReset = (TextView) bindings[101];
        TextView infoReset1 = (TextView) bindings[100];
        // The lock layouts are not in slot order: menLayLock1 to menLayLock4 sit at 26, 22, 30 and
        // 18, each followed by its stickerLock button one slot later.
        RelativeLayout menLayLock1 = (RelativeLayout) bindings[26];
        RelativeLayout menLayLock2 = (RelativeLayout) bindings[22];
        RelativeLayout menLayLock3 = (RelativeLayout) bindings[30];
        RelativeLayout menLayLock4 = (RelativeLayout) bindings[18];
        TextView menTatooText = (TextView) bindings[17];
        TextView othersTatooText = (TextView) bindings[15];
        ImageButton probutton1 = (ImageButton) bindings[113];
        RelativeLayout relLottieAdLayout = (RelativeLayout) bindings[116];
        ImageButton removeprolayout = (ImageButton) bindings[111];
        TextView seekbarTextView = (TextView) bindings[53];
        ImageButton stickerLock1 = (ImageButton) bindings[27];
        ImageButton stickerLock2 = (ImageButton) bindings[23];
        ImageButton stickerLock3 = (ImageButton) bindings[31];
        ImageButton stickerLock4 = (ImageButton) bindings[19];
        RelativeLayout subheader1 = (RelativeLayout) bindings[5];
        RelativeLayout subheader2 = (RelativeLayout) bindings[9];
        TextView suggestiontext1 = (TextView) bindings[112];
        TabLayout tabs = (TabLayout) bindings[95];
        RelativeLayout tattoscrollLayout = (RelativeLayout) bindings[94];
        TextView textTatooText = (TextView) bindings[29];
        RelativeLayout topLay1 = (RelativeLayout) bindings[44];
        ViewPager viewpager = (ViewPager) bindings[96];
        ImageButton watchad = (ImageButton) bindings[114];
        // The casts above only check types; the same array that mapBindings filled is returned,
        // and the locals are dropped.
        return bindings;
    }

    /**
     * The -1L initializer runs after super returns and before the constructor body, which replaces
     * it with 1L. Any nonzero value counts as pending.
     */
    public long pendingFlags = -1L;


    /**
     * Static and shared by every instance, this is filled once by the static block before the
     * first constructor runs. Keys are R.id values and values are slot indexes into the
     * mapBindings array.
     */
    public static final SparseIntArray viewIdIndex = new SparseIntArray();

    static {
        // The indexes run from 1 to 117 with no repeats, so each view gets its own slot.
        viewIdIndex.put(R.id.rootRelative, 1);
        viewIdIndex.put(R.id.bottomimage, 2);
        viewIdIndex.put(R.id.topImageView, 3);
        viewIdIndex.put(R.id.top_linear, 4);
        viewIdIndex.put(R.id.subheader1, 5);
        viewIdIndex.put(R.id.reset, 6);
        viewIdIndex.put(R.id.reset_text, 7);
        viewIdIndex.put(R.id.header_text, 8);
        viewIdIndex.put(R.id.subheader2, 9);
        viewIdIndex.put(R.id.save, 10);
        viewIdIndex.put(R.id.save_text, 11);
        viewIdIndex.put(R.id.l1, 12);
        viewIdIndex.put(R.id.tatoo_category_layout, 13);
        viewIdIndex.put(R.id.others_tatoo, 14);
        viewIdIndex.put(R.id.others_tatoo_text, 15);
        viewIdIndex.put(R.id.men_tatoo, 16);
        viewIdIndex.put(R.id.men_tatoo_text, 17);
        viewIdIndex.put(R.id.men_lay_lock4, 18);
        viewIdIndex.put(R.id.sticker_lock4, 19);
        viewIdIndex.put(R.id.boy_tatoo, 20);
        viewIdIndex.put(R.id.boy_tatoo_text, 21);
        viewIdIndex.put(R.id.men_lay_lock2, 22);
        viewIdIndex.put(R.id.sticker_lock2, 23);
        viewIdIndex.put(R.id.color_tatoo, 24);
        viewIdIndex.put(R.id.color_tatoo_text, 25);
        viewIdIndex.put(R.id.men_lay_lock1, 26);
        viewIdIndex.put(R.id.sticker_lock1, 27);
        viewIdIndex.put(R.id.text_tatoo, 28);
        viewIdIndex.put(R.id.text_tatoo_text, 29);
        viewIdIndex.put(R.id.men_lay_lock3, 30);
        viewIdIndex.put(R.id.sticker_lock3, 31);
        viewIdIndex.put(R.id.cat_linear, 32);
        viewIdIndex.put(R.id.hair_style, 33);
        viewIdIndex.put(R.id.hair_style_text, 34);
        viewIdIndex.put(R.id.mustach, 35);
        viewIdIndex.put(R.id.mustach_text, 36);
        viewIdIndex.put(R.id.ear_rings, 37);
        viewIdIndex.put(R.id.ear_rings_text, 38);
        viewIdIndex.put(R.id.glasses, 39);
        viewIdIndex.put(R.id.glasses_text, 40);
        viewIdIndex.put(R.id.tatoos, 41);
        viewIdIndex.put(R.id.tatoos_text, 42);
        viewIdIndex.put(R.id.sticker_adjust_layout, 43);
        viewIdIndex.put(R.id.top_lay1, 44);
        viewIdIndex.put(R.id.i1, 45);
        viewIdIndex.put(R.id.i2, 46);
        viewIdIndex.put(R.id.bottom_linear, 47);
        viewIdIndex.put(R.id.cancel, 48);
        viewIdIndex.put(R.id.cancel_text, 49);
        viewIdIndex.put(R.id.flipview, 50);
        viewIdIndex.put(R.id.flip_text, 51);
        viewIdIndex.put(R.id.seekbar_opacity, 52);
        viewIdIndex.put(R.id.seekbar_text, 53);
        viewIdIndex.put(R.id.rel_colors, 54);
        viewIdIndex.put(R.id.Colors, 55);
        viewIdIndex.put(R.id.colors_text, 56);
        viewIdIndex.put(R.id.done, 57);
        viewIdIndex.put(R.id.done_text, 58);
        viewIdIndex.put(R.id.Color_Scroll, 59);
        viewIdIndex.put(R.id.color0, 60);
        viewIdIndex.put(R.id.color1, 61);
        viewIdIndex.put(R.id.color2, 62);
        viewIdIndex.put(R.id.color3, 63);
        viewIdIndex.put(R.id.color4, 64);
        viewIdIndex.put(R.id.color5, 65);
        viewIdIndex.put(R.id.color6, 66);
        viewIdIndex.put(R.id.color7, 67);
        viewIdIndex.put(R.id.color8, 68);
        viewIdIndex.put(R.id.color9, 69);
        viewIdIndex.put(R.id.color10, 70);
        viewIdIndex.put(R.id.color11, 71);
        viewIdIndex.put(R.id.color12, 72);
        viewIdIndex.put(R.id.color13, 73);
        viewIdIndex.put(R.id.color14, 74);
        viewIdIndex.put(R.id.color15, 75);
        viewIdIndex.put(R.id.color16, 76);
        viewIdIndex.put(R.id.color17, 77);
        viewIdIndex.put(R.id.color18, 78);
        viewIdIndex.put(R.id.color19, 79);
        viewIdIndex.put(R.id.color20, 80);
        viewIdIndex.put(R.id.color21, 81);
        viewIdIndex.put(R.id.color22, 82);
        viewIdIndex.put(R.id.color23, 83);
        viewIdIndex.put(R.id.color24, 84);
        viewIdIndex.put(R.id.color25, 85);
        viewIdIndex.put(R.id.color26, 86);
        viewIdIndex.put(R.id.color27, 87);
        viewIdIndex.put(R.id.color28, 88);
        viewIdIndex.put(R.id.color29, 89);
        viewIdIndex.put(R.id.color30, 90);
        viewIdIndex.put(R.id.stickersscrollview, 91);
        viewIdIndex.put(R.id.rel_grid, 92);
        viewIdIndex.put(R.id.scrollView_cat, 93);
        viewIdIndex.put(R.id.tattoscroll_layout, 94);
        viewIdIndex.put(R.id.tabs, 95);
        viewIdIndex.put(R.id.viewpager, 96);
        viewIdIndex.put(R.id.reset_layout, 97);
        viewIdIndex.put(R.id.adLayout_reset, 98);
        viewIdIndex.put(R.id.fl_adplaceholder3, 99);
        viewIdIndex.put(R.id.info_reset1, 100);
        viewIdIndex.put(R.id.info_reset, 101);
        viewIdIndex.put(R.id.reset_yes, 102);
        viewIdIndex.put(R.id.reset_no, 103);
        viewIdIndex.put(R.id.exit_layout, 104);
        viewIdIndex.put(R.id.adLayout2, 105);
        viewIdIndex.put(R.id.fl_adplaceholder2, 106);
        viewIdIndex.put(R.id.info, 107);
        viewIdIndex.put(R.id.yes, 108);
        viewIdIndex.put(R.id.no, 109);
        viewIdIndex.put(R.id.prolayout, 110);
        viewIdIndex.put(R.id.removeprolayout, 111);
        viewIdIndex.put(R.id.suggestiontext1, 112);
        viewIdIndex.put(R.id.probutton1, 113);
        viewIdIndex.put(R.id.watchad, 114);
        viewIdIndex.put(R.id.adtiming, 115);
        viewIdIndex.put(R.id.rel_lottie_ad, 116);
        viewIdIndex.put(R.id.animation_view_ad, 117);
    }

    /**
     * Clears every pending bit under the lock. Afterwards hasPendingBindings() returns false until
     * pendingFlags is set again.
     */
    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Writing 0 drops every bit at once, including the initial -1L.
            this.pendingFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // Reading under the same lock makes a value written on another thread visible here. After
        // construction pendingFlags is 1L, so this returns true; after executeBindings it is 0L,
        // so this returns false.
        synchronized (this) {
            if (this.pendingFlags != 0L) {
                return true;
            }
        }
        // The lock has already been released when false is returned.
        return false;
    }

}
