/*
 * Stand-in for the data-binding library's own mapper (base adapters), which is not served. The
 * library has no layouts of its own, so it maps none.
 */
package androidx.databinding.library.baseAdapters;

import android.view.View;

import java.util.Collections;
import java.util.List;

import databinding.BitmapFilter;
import w0.e_2;

public class DataBinderMapperImpl extends BitmapFilter {

    @Override
    public List collectDependencies() {
        return Collections.emptyList();
    }

    @Override
    public e_2 getDataBinder(View view, int layoutId) {
        return null;
    }

    @Override
    public e_2 getDataBinderForViews(View[] views, int layoutId) {
        return null;
    }
}
