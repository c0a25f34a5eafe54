package app.bodybuilder.ui;

import callbacks.Callback;

/**
 * No-op {@link Callback} that only holds the given component.
 */
public final class EmptyCallback implements Callback {
    public final Object kind;

    /**
     * Only component is kept, in the field kind; the int argument is dropped.
     */
    public EmptyCallback(int kind, Object component) {
        this.kind = component;
    }

    @Override
    public void onComplete() {
    }
}
