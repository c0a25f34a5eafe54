/*
 * Abstract base whose only constructor passes null to the DelegateBase constructor.
 */
package app.ui;

public abstract class AbstractNullBase extends DelegateBase {

    public static final int DEFAULT_FLAG = 0;

    protected AbstractNullBase() {
        super(null);
    }
}
