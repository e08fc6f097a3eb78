package com.google.sdk_bmik;

/**
 * No-op {@link AdsLoadCallback}.
 */
public final class EmptyListener implements AdsLoadCallback {

    /**
     * Both callbacks do nothing, for use where an AdsLoadCallback is required but no result is wanted.
     */
    @Override
    public void onFinish(boolean flag) {
    }

    @Override
    public void onSuccess() {
    }
}
