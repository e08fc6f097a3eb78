/*
 * AdsLoadCallback that ignores both onSuccess and onFinish.
 */
package com.google.sdk_bmik;

public final class EmptyAdsListener implements AdsLoadCallback {
    @Override
    public final void onSuccess() {
    }

    @Override
    public final void onFinish(boolean flag) {
    }
}
