package com.google.sdk_bmik;

import com.meltato.android.sdk.model.dto.ActionAdsName;
import com.meltato.android.sdk.model.dto.AdsScriptName;

/**
 * Concrete BaseAdsEventTracker that adds nothing; arguments pass straight through.
 */
public final class AdsActionHandler extends BaseAdsEventTracker {
    public AdsActionHandler(String adNetwork, ActionAdsName actionType, String placementName, AdsScriptName scriptName) {
        super(adNetwork, actionType, placementName, scriptName);
    }
}
