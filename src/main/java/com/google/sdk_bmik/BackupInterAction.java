/*
 * Ads tracker whose screen name is always "backup_inter_screen"; the action, ads name and extra
 * info come from the caller.
 */
package com.google.sdk_bmik;

import com.meltato.android.sdk.model.dto.ActionAdsName;

public final class BackupInterAction extends AdsTrackerBase {

    public BackupInterAction(ActionAdsName actionAdsName, String adsName, String extraInfo) {
        super("backup_inter_screen", actionAdsName, adsName, extraInfo);
    }

}
