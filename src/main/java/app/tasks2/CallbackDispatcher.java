/*
 * Routes a RequestResult to whoever is waiting for it, chosen by mode. In mode 0 it goes to the
 * single FontResultHandler held in target. Any other mode treats target as a String key and sends
 * the result to every callback queued under that key in PendingRequests.
 */
package app.tasks2;

import java.util.ArrayList;

import text.FontResultHandler;

public final class CallbackDispatcher implements listeners.ResultCallback {

    public final int mode;
    public final Object target;

    public CallbackDispatcher(int selector, Object session) {
        this.mode = selector;
        this.target = session;
    }

    public final void dispatch(RequestResult currentNetwork) {
        switch (this.mode) {
            case 0: {
                // A null result is replaced by a RequestResult built with -3, so the handler never
                // receives null.
                RequestResult networkInfo = currentNetwork == null ? new RequestResult(-3) : currentNetwork;
                ((FontResultHandler) this.target).onFontResult(networkInfo);
                break;
            }
            default: {
                ArrayList callbacks;
                synchronized (PendingRequests.lock) {
                    // Lookup and removal share one locked block, so two dispatches through this
                    // code for the same key cannot both claim the list; the later one finds null
                    // and returns.
                    callbacks = (ArrayList) PendingRequests.pendingCallbacks.getOrDefault((String) this.target, null);
                    if (callbacks == null) {
                        return;
                    }
                    PendingRequests.pendingCallbacks.remove((String) this.target);
                }
                // Callbacks run outside the lock
                int position = 0;
                while (position < callbacks.size()) {
                    ((listeners.ResultCallback) callbacks.get(position)).onResult(currentNetwork);
                    ++position;
                }
                break;
            }
        }
    }

    /**
     * The cast fails with ClassCastException before dispatch if the object is not a RequestResult.
     */
    public final void onResult(Object currentNetwork) {
        switch (this.mode) {
            case 0: {
                RequestResult networkInfo = (RequestResult) currentNetwork;
                this.dispatch(networkInfo);
                break;
            }
            default: {
                RequestResult networkInfo = (RequestResult) currentNetwork;
                this.dispatch(networkInfo);
            }
        }
    }
}
