package com.google.sdk_bmik;

import com.meltato.android.sdk.model.dto.ActionAdsName;
import com.meltato.android.sdk.model.dto.AdsScriptName;

/**
 * Adds nothing to BaseAdsEventTracker and only passes all four values to its constructor.
 */
public final class ActionAdsRequest extends BaseAdsEventTracker {
    public ActionAdsRequest(String adsName, ActionAdsName actionAdsName, String screenName, AdsScriptName adsScriptName) {
        super(adsName, actionAdsName, screenName, adsScriptName);
    }
}
