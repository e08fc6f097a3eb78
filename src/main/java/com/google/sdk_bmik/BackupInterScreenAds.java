/*
 * Fixes the tracker's first constructor argument to "backup_inter_screen" and passes the other
 * three values to AdsTrackerBase unchanged.
 */
package com.google.sdk_bmik;

import com.meltato.android.sdk.model.dto.ActionAdsName;

/**
 * {@link AdsTrackerBase} untuk {@code backup_inter_screen}.
 */
public final class BackupInterScreenAds extends AdsTrackerBase {

    public BackupInterScreenAds(ActionAdsName actionAdsName, String interScreenKey, String extraParam) {
        super("backup_inter_screen", actionAdsName, interScreenKey, extraParam);
    }
}
