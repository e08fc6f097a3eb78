/*
 * Logs each AdMob backup load outcome together with the caller's tag, then passes the same outcome
 * and flag on to the wrapped listener when one was given.
 */
package com.google.sdk_bmik;

public final class BackupAdMobListener implements AdLoadListener {

    public final String tag;
    public final AdLoadListener listener;

    public BackupAdMobListener(String tag, AdLoadListener listener) {
        this.tag = tag;
        this.listener = listener;
    }

    @Override
    public void onAdLoaded(boolean isLoadFromIclick) {
        AdsLogger.logDebugIfEnabled("NativeAdsController_  loadBackup1 s:" + tag + ",AD_MOB onAdLoaded");
        AdLoadListener adLoadCallback = listener;
        // A null listener is allowed; the outcome is then only written to the debug log.
        if (adLoadCallback != null) {
            adLoadCallback.onAdLoaded(isLoadFromIclick);
        }
    }

    @Override
    public void onAdFailedToLoad(boolean isLoadFromIclick) {
        AdsLogger.logDebugIfEnabled("NativeAdsController_  loadBackup1 s:" + this.tag + ",AD_MOB onAdFailedToLoad");
        AdLoadListener adLoadCallback = this.listener;
        // Failure takes the same path as success, so the wrapped listener hears both outcomes with
        // the flag unchanged.
        if (adLoadCallback != null) {
            adLoadCallback.onAdFailedToLoad(isLoadFromIclick);
        }
    }
}
