package com.google.sdk_bmik

import android.os.Handler
import com.meltato.android.sdk.model.dto.BaseLoadedAdsDto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

private const val BASE_NATIVE_ADS_TIMEOUT_MS = 60_000L

abstract class BaseNativeAds {

    @JvmField
    var loading: Boolean = false

    var expired: Boolean = false

    val items: MutableList<BaseLoadedAdsDto> = mutableListOf()

    /**
     * SupervisorJob keeps one failing child coroutine from cancelling the others on this scope.
     */
    val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    val mainHandler: Handler? by lazy(MainHandlerFactory.instance)

    val timeoutMillis: Long = BASE_NATIVE_ADS_TIMEOUT_MS

    /**
     * When the timeout fires, loading is reset to false.
     */
    val timeoutRunnable = Runnable { onTimeout(this) }

    fun addItem(item: BaseLoadedAdsDto) {
        items.add(item)
    }

    fun removeItem(item: BaseLoadedAdsDto) {
        items.remove(item)
    }

    /**
     * True only when at least two items share the priority; a single match is not a duplicate.
     */
    fun hasDuplicatePriority(priority: Int): Boolean {
        return items.filter { it.priority == priority }.size > 1
    }

    fun cancelTimeout() {
        SdkLog.logDebugIfEnabled("BaseNativeAds BaseNativeAds: set OnAdsLoading=false")
        mainHandler?.removeCallbacks(timeoutRunnable)
    }

    /**
     * Starting a load reschedules the 60-second timeout from now rather than stacking a second
     * one. Without a main handler no timeout ever fires.
     */
    fun setLoading(isLoading: Boolean) {
        SdkLog.logDebugIfEnabled("BaseNativeAds BaseNativeAds: set OnAdsLoading=$isLoading")
        if (isLoading) {
            mainHandler?.removeCallbacks(timeoutRunnable)
            mainHandler?.postDelayed(timeoutRunnable, timeoutMillis)
        } else {
            mainHandler?.removeCallbacks(timeoutRunnable)
        }
        loading = isLoading
    }

    private companion object {
        fun onTimeout(ads: BaseNativeAds) {
            ads.setLoading(false)
            ads.cancelTimeout()
        }
    }
}
