package com.google.sdk_bmik;

public final class EmptyAdsListenerAlt implements AdsLoadCallback {
    /**
     * No-op AdsLoadCallback: both events are ignored.
     */
    @Override
    public final void onStart() {
    }

    @Override
    public final void onResult(boolean flag) {
    }
}
