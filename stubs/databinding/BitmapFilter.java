/*
 * Stand-in for the data-binding runtime's mapper base class (DataBinderMapper), which is not
 * served: it turns an inflated layout into its generated binding.
 */
package databinding;

import android.view.View;

import java.util.List;

public abstract class BitmapFilter {

    /** The mappers of the libraries this module depends on. */
    public abstract List collectDependencies();

    /** The binding of a layout's root view, or null when this mapper does not know the layout. */
    public abstract w0.e_2 getDataBinder(View view, int layoutId);

    public abstract w0.e_2 getDataBinderForViews(View[] views, int layoutId);
}
