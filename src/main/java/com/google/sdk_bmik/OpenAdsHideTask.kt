package com.google.sdk_bmik

/**
 * When run, clears the showing flag on the given open ads.
 */
class OpenAdsHideTask(private val owner: BaseOpenAds) : Runnable {
    override fun run() {
        owner.setAdsShowing(false)
    }
}
