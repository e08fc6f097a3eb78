/*
 * Logs each Ad Manager backup load outcome with the caller's tag and passes it, flag unchanged, to
 * the wrapped listener. NativeGamBackupListener creates one around its load callback when it shows
 * a backup native ad.
 */
package com.google.sdk_bmik;

public final class BackupGamAdLoadListener implements AdLoadListener {

    public final String tag;
    public final AdLoadListener listener;

    public BackupGamAdLoadListener(String tag, AdLoadListener adLoadCallback) {
        this.tag = tag;
        this.listener = adLoadCallback;
    }

    @Override
    public void onAdLoaded(boolean isLoadFromIclick) {
        AdsLogger.logDebugIfEnabled("NativeAdsController_ loadBackup1 s:" + tag + ",GAM onAdLoaded");
        AdLoadListener adLoadCallback = listener;
        // A null wrapped listener is tolerated, and the call then leaves only the log line.
        if (adLoadCallback != null) {
            adLoadCallback.onAdLoaded(isLoadFromIclick);
        }
    }

    @Override
    public void onAdFailedToLoad(boolean isLoadFromIclick) {
        AdsLogger.logDebugIfEnabled("NativeAdsController_ loadBackup1 s:" + this.tag + ",GAM onAdFailedToLoad");
        AdLoadListener adLoadCallback = this.listener;
        if (adLoadCallback != null) {
            adLoadCallback.onAdFailedToLoad(isLoadFromIclick);
        }
    }
}
