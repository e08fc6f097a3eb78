/*
 * Fixes the tracker's first constructor argument to "default_inter_screen" and passes the other
 * three values to AdsTrackerBase unchanged.
 */
package com.google.sdk_bmik;

import com.meltato.android.sdk.model.dto.ActionAdsName;

/**
 * {@link AdsTrackerBase} untuk {@code default_inter_screen}.
 */
public final class DefaultInterScreenAds extends AdsTrackerBase {

    public DefaultInterScreenAds(ActionAdsName actionAdsName, String interScreenKey, String extraParam) {
        super("default_inter_screen", actionAdsName, interScreenKey, extraParam);
    }
}
