package app.bodybuilder.ui;

import com.google.android.gms.internal.ads.co0;

import listeners.AdListener;

/**
 * No-op {@link AdListener}.
 */
public final class AdCallback implements AdListener {
    @Override
    public void onResult(co0 result) {
    }
}
