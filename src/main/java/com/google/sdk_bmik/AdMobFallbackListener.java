/*
 * Wraps an AdLoadListener so that each AdMob load outcome is logged with its placement key and
 * then passed on unchanged, fromFloorDetail flag included. A null wrapped listener leaves a
 * listener that only logs.
 */
package com.google.sdk_bmik;

public final class AdMobFallbackListener implements AdLoadListener {
    public final String placementKey;
    public final AdLoadListener listener;

    public AdMobFallbackListener(
            String placementKey,
            AdLoadListener listener
    ) {
        this.placementKey = placementKey;
        this.listener = listener;
    }

    @Override
    public void onAdLoaded(boolean fromFloorDetail) {
        AdsLogger.logDebugIfEnabled("NativeAdsController_  loadBackup1 s:" + this.placementKey + ",AD_MOB onAdLoaded");
        // The listener is read into a local once, so the null check and the call use the same
        // reference.
        AdLoadListener callback = this.listener;
        if (callback != null) {
            callback.onAdLoaded(fromFloorDetail);
        }
    }

    @Override
    public void onAdFailedToLoad(boolean fromFloorDetail) {
        AdsLogger.logDebugIfEnabled("NativeAdsController_  loadBackup1 s:" + this.placementKey + ",AD_MOB onAdFailedToLoad");
        AdLoadListener callback = this.listener;
        if (callback != null) {
            callback.onAdFailedToLoad(fromFloorDetail);
        }
    }
}
