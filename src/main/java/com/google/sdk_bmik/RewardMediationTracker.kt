/*
 * Takes mediation settings and checks for a reward entry whose unit id for its own network is not
 * blank. When one exists, it asks RewardedManager to load an AdMob backup ad for the in-app
 * screen. A null dto or reward returns early, and a null adsNetwork is looked up as an empty
 * string.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.model.dto.AdsScriptName
import com.meltato.android.sdk.model.dto.ScreenAds
import com.meltato.android.sdk.model.dto.SdkMediationDto

class RewardMediationTracker(
    private val tracker: RewardedManager,
) : (SdkMediationDto?) -> Unit {

    override fun invoke(dto: SdkMediationDto?) {
        val reward = dto?.reward ?: return
        val backupId = reward.adUnitId(reward.adsNetwork ?: "")
        if (!backupId.isNullOrBlank()) {
            tracker.loadAdmobBackupAd(
                screenName = ScreenAds.IN_APP.value,
                unit = reward.adUnitId(reward.adsNetwork ?: "").orEmpty(),
                script = AdsScriptName.REWARDED_ADMOB_MEDIATION,
            )
        }
    }
}
