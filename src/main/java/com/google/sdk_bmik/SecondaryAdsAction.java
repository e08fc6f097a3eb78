package com.google.sdk_bmik;

import com.meltato.android.sdk.model.dto.ActionAdsName;
import com.meltato.android.sdk.model.dto.AdsScriptName;

/**
 * Adds nothing to BaseAdsTracker2; every constructor argument passes straight through.
 */
public final class SecondaryAdsAction extends BaseAdsTracker2 {
    public SecondaryAdsAction(String trackingScreen, ActionAdsName actionAdsName, String adsName, AdsScriptName adsScriptName) {
        super(trackingScreen, actionAdsName, adsName, adsScriptName);
    }
}
