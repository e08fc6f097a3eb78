/*
 * Load callback whose success and finish handlers do nothing, so it can be used wherever an
 * AdsLoadCallback is required.
 */
package com.google.sdk_bmik;

public final class NoOpAdsCallback implements AdsLoadCallback {
    @Override public void onSuccess() { /* intentionally empty */ }
    @Override public void onFinish(boolean callPostFailed) { /* intentionally empty */ }
}
