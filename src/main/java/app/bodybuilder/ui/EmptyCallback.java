package app.bodybuilder.ui;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * No-op {@link OnInitializationCompleteListener} that only holds the given component.
 */
public final class EmptyCallback implements OnInitializationCompleteListener {
    public final Object component;

    /**
     * Only component is kept; the int argument is dropped.
     */
    public EmptyCallback(int kind, Object component) {
        this.component = component;
    }

    @Override
    public void onInitializationComplete(InitializationStatus status) {
    }
}
