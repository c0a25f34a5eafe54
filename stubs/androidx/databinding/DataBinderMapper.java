/*
 * Stand-in for the data-binding runtime's mapper base class (DataBinderMapper), which is not
 * served: it turns an inflated layout into its generated binding.
 */
package androidx.databinding;

import android.view.View;

import java.util.List;

/**
 * The binder methods here take no DataBindingComponent argument, unlike the library's
 * DataBinderMapper.
 */
public abstract class DataBinderMapper {

    /** The mappers of the libraries this module depends on. */
    public abstract List collectDependencies();

    /** The binding of a layout's root view, or null when this mapper does not know the layout. */
    public abstract ViewDataBinding getDataBinder(View view, int layoutId);

    public abstract ViewDataBinding getDataBinderForViews(View[] views, int layoutId);
}
