/*
 * Null-tolerant wrapper around AdsLoadCallback: both callbacks, including the finish result, are
 * forwarded when a delegate exists and dropped when it is null.
 */
package com.google.sdk_bmik;

public final class CallbackDelegate implements AdsLoadCallback {
    public final AdsLoadCallback delegate;

    public CallbackDelegate(AdsLoadCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onSuccess() {
        if (delegate != null) {
            delegate.onSuccess();
        }
    }

    @Override
    public void onFinish(boolean result) {
        if (delegate != null) {
            delegate.onFinish(result);
        }
    }
}
