package com.google.sdk_bmik;

/**
 * Logs each outcome with the placement key, then forwards it with fromFloorDetail unchanged. A
 * null listener makes it log-only.
 */
public final class AdMobFallbackListener implements AdLoadCallback {
    public final String placementKey;
    public final AdLoadCallback listener;

    public AdMobFallbackListener(
            String placementKey,
            AdLoadCallback listener
    ) {
        this.placementKey = placementKey;
        this.listener = listener;
    }

    @Override
    public void onAdLoaded(boolean fromFloorDetail) {
        SdkLog.logDebugIfEnabled("NativeAdsController_  loadBackup1 s:" + this.placementKey + ",AD_MOB onAdLoaded");
        AdLoadCallback callback = this.listener;
        if (callback != null) {
            callback.onAdLoaded(fromFloorDetail);
        }
    }

    @Override
    public void onAdFailedToLoad(boolean fromFloorDetail) {
        SdkLog.logDebugIfEnabled("NativeAdsController_  loadBackup1 s:" + this.placementKey + ",AD_MOB onAdFailedToLoad");
        AdLoadCallback callback = this.listener;
        if (callback != null) {
            callback.onAdFailedToLoad(fromFloorDetail);
        }
    }
}
