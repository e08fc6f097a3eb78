package com.google.sdk_bmik

import com.meltato.android.sdk.model.dto.ActionAdsName
import com.meltato.android.sdk.model.dto.AdsScriptName

/**
 * The tracker of showNativeAdmobCustomLayout: the same tracker and log lines as
 * CustomLayoutAdsListener, under the name the full-screen native callbacks use.
 */
class NativeCustomLayoutAdListener(
    trackingScreen: String,
    actionName: ActionAdsName,
    adsName: String,
    scriptName: AdsScriptName
) : CustomLayoutAdsListener(trackingScreen, actionName, adsName, scriptName)
