/*
 * Accepts both load success and load failure and does nothing with either, so it can be used
 * wherever an AdLoadListener is required.
 */
package com.google.sdk_bmik;

public final class EmptyAdLoadListener implements AdLoadListener {
    @Override public void onAdLoaded(boolean isLoadFromIclick) { /* intentionally empty */ }
    @Override public void onAdFailedToLoad(boolean isLoadFromIclick) { /* intentionally empty */ }
}
