package com.meltato.android.sdk.widgets;

import com.meltato.android.sdk.model.dto.AdsName;
import com.meltato.android.sdk.model.dto.BaseLoadedAdsDto;

/**
 * A loaded native ad kept for showing later, with the network it came from.
 */
public class IkmNativeAdView {
    private final BaseLoadedAdsDto adObject;
    private final AdsName adsName;

    public IkmNativeAdView(BaseLoadedAdsDto adObject, AdsName adsName) {
        this.adObject = adObject;
        this.adsName = adsName;
    }

    public BaseLoadedAdsDto getAdObject() { return adObject; }

    public AdsName getAdsName() { return adsName; }
}
