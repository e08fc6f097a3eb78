package com.meltato.android.sdk

/**
 * Tải trước quảng cáo interstitial bằng context của ứng dụng, nếu có.
 */
fun SDKBaseController.preloadInterstitial() {
    // Nothing is preloaded while SDKBaseApplication.context() returns null.
    SDKBaseApplication.context()?.let {
        interAdsController?.loadFullAdsWithId(it, getOtherFullAds())
    }
}
