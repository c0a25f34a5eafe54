/*
 * A RatingBar that checks its theme, loads its style attributes through a ProgressDrawableHelper,
 * and then measures its width from the helper's sample tile. The helper is built before
 * loadFromAttributes is called, and it stays reachable as styleHelper so that onMeasure can read
 * the tile.
 */
package app.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RatingBar;

import com.dalladex.bodybuilder.R;

public final class ScaledRatingBar extends RatingBar {
    public final ProgressDrawableHelper styleHelper;

    public ScaledRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs, R.attr.ratingBarStyle);
        ThemeChecker.checkTheme(getContext(), this);
        ProgressDrawableHelper helper = new ProgressDrawableHelper(this);
        this.styleHelper = helper;
        helper.loadFromAttributes(attrs, R.attr.ratingBarStyle);
    }

    /**
     * If no tile has been loaded, the measurement from the superclass stands as it is. Otherwise
     * the requested width is the tile width times the star count: a 24-pixel tile and 5 stars ask
     * for 120, and resolveSizeAndState then fits that to the width spec. The height stays as the
     * superclass measured it.
     */
    @Override
    public final synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Bitmap bitmap = this.styleHelper.sampleTile;
        if (bitmap != null) {
            setMeasuredDimension(View.resolveSizeAndState(bitmap.getWidth() * getNumStars(), widthMeasureSpec, 0), getMeasuredHeight());
        }
    }
}
