/*
 * Stand-in for the data-binding runtime's DataBindingUtil, which is not served. It sets the
 * activity's layout and hands the inflated root to the project's mapper and the mappers that it
 * depends on, as the runtime does.
 */
package androidx.databinding;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.dalladex.bodybuilder.DataBinderMapperImpl;

public class DataBindingUtil {

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        View root = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        DataBinderMapper mapper = new DataBinderMapperImpl();
        ViewDataBinding binding = mapper.getDataBinder(root, layoutId);
        // Binds only the content frame's first child; the library binds several added roots
        // together through getDataBinderForViews.
        for (Object dependency : mapper.collectDependencies()) {
            if (binding == null) {
                binding = ((DataBinderMapper) dependency).getDataBinder(root, layoutId);
            }
        }
        return (T) binding;
    }
}
