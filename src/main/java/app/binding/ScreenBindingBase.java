/*
 * Base for screen bindings such as CropActivityBinding. It passes the root view to ViewDataBinding
 * and keeps the ad placeholder frame and content layout that the subclass supplies as final
 * references.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ScreenBindingBase extends ViewDataBinding {
    public final FrameLayout adPlaceholder;
    public final RelativeLayout contentLayout;
    public ScreenBindingBase(View view,
                             FrameLayout adPlaceholder,
                             RelativeLayout contentLayout
    ) {
        super(view);
        this.adPlaceholder = adPlaceholder;
        this.contentLayout = contentLayout;
    }

}
