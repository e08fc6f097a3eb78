/*
 * One screen's full-screen ad rule; displayTimeCount and firstTimeShow are var and change in
 * place, the rest are fixed.
 */
package com.meltato.android.sdk.model.dto

data class FullAdsDetails(
    val screenName: String? = null,
    val enableAds: Boolean = false,
    val targetAdsName: String? = null,
    var displayTimeCount: Int = 0,
    val nextTimeShow: Int = 0,
    var firstTimeShow: Int = 0
)
