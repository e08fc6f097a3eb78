/*
 * Callback for an operation that either completes or fails with an integer code.
 */
package com.google.sdk_bmik;

public interface AdsEventCallback {
    void onComplete();

    void onError(int i);
}
