/* Stand-in for the ads SDK's initialization-complete listener. */
package callbacks;

public interface Callback {
    void onComplete();
}
