/*
 * AdsLoadCallback whose success and finish callbacks both do nothing, whatever result is passed.
 */
package com.google.sdk_bmik;

public final class NoOpCallback implements AdsLoadCallback {

    @Override
    public void onSuccess() {
    }

    @Override
    public void onFinish(boolean result) {
    }
}
