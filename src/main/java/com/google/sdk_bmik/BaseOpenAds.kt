package com.google.sdk_bmik

import android.content.Context
import android.os.Handler
import com.meltato.android.sdk.listener.ShowOpenAdsListener
import com.meltato.android.sdk.model.dto.OpenAdsLoadedItem
import java.lang.ref.WeakReference
import java.util.Date

/**
 * Lớp trừu tượng cơ sở cho quảng cáo mở ứng dụng (App Open Ads)
 *
 * Cung cấp các chức năng chung cho quản lý quảng cáo mở ứng dụng:
 * - Quản lý vòng đời &context của quảng cáo
 * - Theo dõi trạng thái tải và hiển thị
 * - Xử lý timeout tự động cho màn hình quảng cáo
 * - Quản lý hiệu lực quảng cáo
 * - Cung cấp các phương thức truy cập trạng thái tiêu chuẩn
 *
 * Các lớp con phải triển khai phương thức tải quảng cáo.
 *
 */
abstract class BaseOpenAds(context: WeakReference<Context>) {
    
    /**
     * ID đơn vị quảng cáo được sử dụng bởi lớp con này.
     */
    var adUnitId: String = ""
    
    /**
     * Cờ cho biết đã có yêu cầu tải quảng cáo đang chờ xử lý.
     */
    @JvmField
    var loading: Boolean = false

    /**
     * Reset trạng thái loading về false
     */
    fun resetLoading() {
        this.loading = false
    }

    @JvmField
    val contextRef: WeakReference<Context> = context

    var callback: AdsLoadCallback? = null // callback cho quảng cáo

    var dismissed: Boolean = false

    /**
     * Cờ cho biết đã có quảng cáo mở ứng dụng đang được hiển thị.
     */
    @JvmField
    var showing: Boolean = false

    /**
     * Cờ trạng thái hiển thị, được đặt bởi [setAdsShowingTimeout] cùng với việc
     * lên lịch [timeoutRunnable] trên [handler].
     */
    var showingTimeout: Boolean = false
        
    /**
     * Removing before posting keeps a single pending timeoutRunnable, and each true call restarts
     * the 60000 ms (60 s) window. With false, the pending run is cancelled. The flag changes even
     * when handler is null.
     */
    fun setAdsShowingTimeout(isAdsShowing: Boolean) {
        SdkLog.logDebugIfEnabled("BaseOpenAds Open ads: set isAdsShowing=$isAdsShowing")
        if (isAdsShowing) {
            handler?.removeCallbacks(timeoutRunnable)
            handler?.postDelayed(timeoutRunnable, 60000)
        } else {
            handler?.removeCallbacks(timeoutRunnable)
        }
        this.showingTimeout = isAdsShowing
    }

    /**
     * Callback listener cho việc hiển thị quảng cáo.
     * 
     * Nhận các cập nhật trạng thái trong quá trình hiển thị quảng cáo:
     * - Hiển thị thất bại
     * - Loại bỏ
     */
    var showListener: ShowOpenAdsListener? = null

    /**
     * AppOpenMaxAdListener appends here and sorts with OpenAdsLoadedSortComparator once there is more than
     * one item.
     */
    val loadedAds = ArrayList<OpenAdsLoadedItem>()


    private val timeoutRunnable = DelayedDismissRunnable(this@BaseOpenAds)

    private val hideRunnable = OpenAdsHideTask(this@BaseOpenAds)

    /**
     * Resolved on first use. When it is null, the flags still change but nothing is scheduled or
     * cancelled.
     */
    val handler: Handler? by lazy {
        MainHandlerProvider()
    }

    /**
     * Same scheduling rules as setAdsShowingTimeout, applied to hideRunnable and showing.
     */
    fun setAdsShowing(isAdsShowing: Boolean) {
        SdkLog.logDebugIfEnabled("BaseOpenAds Open ads: set isAdsShowing=$isAdsShowing")
        if (isAdsShowing) {
            handler?.removeCallbacks(hideRunnable)
            handler?.postDelayed(hideRunnable, 60000)
        } else {
            handler?.removeCallbacks(hideRunnable)
        }
        this.showing = isAdsShowing
    }

    /**
     * Load quảng cáo
     *
     */
    abstract fun loadAd(isResume: Boolean = false): Boolean

    companion object {
        /**
         * Kiểm tra xem quảng cáo mở ứng dụng đã tải có vẫn còn hiệu lực không.
         *
         * Trả về true nếu thời gian kể từ lúc tải ít hơn [timeExpired] giờ.
         *
         */
        @JvmStatic
        fun isAdsExpired(timeExpired: Long, loadTimeAds: Long): Boolean {
            // Example: timeExpired 4 gives 14,400,000 ms. An ad loaded 3 hours ago (10,800,000 ms)
            // returns true, and one loaded 5 hours ago returns false.
            val dateDifference = Date().time - loadTimeAds
            return dateDifference < (timeExpired * 3600000)
        }
    }
}
