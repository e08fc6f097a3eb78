package com.google.sdk_bmik;

import com.meltato.android.sdk.model.dto.ActionAdsName;
import com.meltato.android.sdk.model.dto.AdsScriptName;

/**
 * Adds nothing to BaseAdsTracker2 and only passes all four values to its constructor.
 */
public final class ActionAdsRequest extends BaseAdsTracker2 {
    public ActionAdsRequest(String adsName, ActionAdsName actionAdsName, String screenName, AdsScriptName adsScriptName) {
        super(adsName, actionAdsName, screenName, adsScriptName);
    }
}
