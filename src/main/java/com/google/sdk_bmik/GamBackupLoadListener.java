/*
 * Logs each GAM backup show result under the ad key and forwards it, boolean included, to the
 * optional backup listener.
 */
package com.google.sdk_bmik;

public final class GamBackupLoadListener implements AdLoadListener {
    public final String adKey;
    public final AdLoadListener backupListener;

    public GamBackupLoadListener(String adKey, AdLoadListener backupListener) {
        super();
        this.adKey = adKey;
        this.backupListener = backupListener;
    }

    @Override
    public final void onAdFailedToLoad(boolean value) {
        String key = this.adKey;
        AdsLogger.logDebugIfEnabled("NativeAdsController_ loadBackup1 s:" + key + "," + "GAM onAdFailedToLoad");
        // Without a backup listener the failure is only logged.
        AdLoadListener backup = this.backupListener;
        if (backup != null) {
            backup.onAdFailedToLoad(value);
        }

    }

    @Override
    public final void onAdLoaded(boolean value) {
        String key = this.adKey;
        AdsLogger.logDebugIfEnabled("NativeAdsController_ loadBackup1 s:" + key + "," + "GAM onAdLoaded");
        // Without a backup listener the loaded result is only logged.
        AdLoadListener backup = this.backupListener;
        if (backup != null) {
            backup.onAdLoaded(value);
        }

    }
}
