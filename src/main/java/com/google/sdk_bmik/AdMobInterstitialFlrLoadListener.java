/*
 * Records each load result for an ADMOB_FLR ad unit on the interstitial controller's floorHelper,
 * calling trackLoadFail or trackLoaded with the network name and the stored unit key; the boolean
 * argument is ignored.
 */
package com.google.sdk_bmik;

import com.meltato.android.sdk.model.dto.AdsName;

public final class AdMobInterstitialFlrLoadListener implements AdLoadListener {
    public final AdMobInterstitialController floorInfo;
    public final String adUnitKey;

    public AdMobInterstitialFlrLoadListener(AdMobInterstitialController floorInfo, String adUnitKey) {
        super();
        this.floorInfo = floorInfo;
        this.adUnitKey = adUnitKey;
    }

    @Override
    public final void onAdFailedToLoad(boolean value) {
        this.floorInfo.floorHelper.trackLoadFail(AdsName.ADMOB_FLR.getValue(), this.adUnitKey, "");
    }

    @Override
    public final void onAdLoaded(boolean value) {
        this.floorInfo.floorHelper.trackLoaded(AdsName.ADMOB_FLR.getValue(), this.adUnitKey, "");
    }
}
