package com.google.sdk_bmik;

import com.meltato.android.sdk.model.dto.ActionAdsName;
import com.meltato.android.sdk.model.dto.AdsScriptName;

/**
 * Adds nothing to BaseAdsEventTracker; every constructor argument passes straight through.
 */
public final class PrimaryAdsAction extends BaseAdsEventTracker {
    public PrimaryAdsAction(String trackingScreen, ActionAdsName actionAdsName, String adsName, AdsScriptName adsScriptName) {
        super(trackingScreen, actionAdsName, adsName, adsScriptName);
    }
}
