package com.meltato.android.sdk

import android.app.Activity
import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import com.meltato.android.sdk.core.SDKDataHolder
import com.meltato.android.sdk.listener.IkmDialogLoadingResumeCallback
import com.meltato.android.sdk.listener.SDKLifecycleCallbackAdapter
import com.meltato.android.sdk.listener.SdkAppOpenAdsCallback
import com.meltato.android.sdk.listener.keep.OnUserAttributionChangedListener
import com.meltato.android.sdk.model.dto.SDKNetworkType
import com.meltato.android.sdk.utils.IkmSdkUtils
import com.google.sdk_bmik.ClearRunnableAction
import com.google.sdk_bmik.SdkAppManager
import kotlin.jvm.internal.Ref

object IkmSdkController {

    var mEnableShowResumeAds: Boolean = false
        private set

    /**
     * Bật hoặc tắt hiển thị quảng cáo resume.
     *
     * @param enable `true` để bật hiển thị resume ads, `false` để tắt.
     */
    fun setEnableShowResumeAds(enable: Boolean) {
        mEnableShowResumeAds = enable
    }

    var mEnableShowLoadingResumeAds: Boolean = false
        private set

    /**
     * Bật hoặc tắt hiển thị quảng cáo tải trước khi hiển thị resume ads.
     *
     * @param enable `true` để bật hiển thị loading, `false` để tắt.
     */
    fun setEnableShowLoadingResumeAds(enable: Boolean) {
        mEnableShowLoadingResumeAds = enable
    }

    var delayHandlerShowResumeAds = 200L
        /**
         * Thiết lập thời gian delay trước khi xử lý hiển thị quảng cáo resume.
         *
         * @param value Thời gian delay tính bằng mili giây (tối thiểu là 200ms).
         */
        set(value) {
            // Values below 200 ms are raised to 200. For example, 150 becomes 200, while 500 stays
            // 500.
            field = if (value < 200L) 200 else value
        }

    var delayTimeShowShowResumeAds = 0L
        /**
         * Đặt thời gian delay trước khi hiển thị quảng cáo resume sau khi người dùng quay lại ứng dụng.
         *
         * @param value Số mili giây delay sau khi quay lại từ background (tối thiểu là 0).
         */
        set(value) {
            // Negative delays are clamped to 0. For example, -300 becomes 0.
            field = if (value < 0L) 0 else value
        }

    var loadingTimeShowResumeAds = 1000L
        /**
         * Thời gian hiển thị loading trước khi quảng cáo resume được hiển thị.
         *
         * @param value Thời gian tính bằng mili giây. Mặc định 1000ms, nhưng nếu thiết lập thấp hơn sẽ tự động lấy 1000ms.
         */
        set(value) {
            // Values below 1000 ms are raised to 1000. For example, 400 becomes 1000, while 1500
            // stays 1500.
            field = if (value < 1000L) 1000L else value
        }

    var loadingTimeShowInterstitial = 1000L
        /**
         * Thời gian hiển thị loading trước khi hiển thị quảng cáo interstitial.
         *
         * @param value Thời gian tính bằng mili giây. Mặc định 1000ms, nhưng nếu thiết lập thấp hơn sẽ tự động lấy 1000ms.
         */
        set(value) {
            // Same floor as the resume loading time: anything under 1000 ms becomes 1000.
            field = if (value < 1000L) 1000L else value
        }

    var dialogLoadingResumeAdCallback: IkmDialogLoadingResumeCallback? = null
        /**
         * Đặt callback dialog loading resume ads.
         *
         * @param dialogLoadingResumeAdCallback Callback để quản lý màn hình loading.
         */
        set

    var mEnableTimeOutShowOpenAd = false

    var mTimeOutShowOpenAd = 30_000L

    var mEnableTimeOutShowInterstitialAd = false

    var mTimeOutShowInterstitialAd = 30_000L

    /**
     * Đặt Application Lifecycle Callback.
     *
     * @param callback Interface triển khai Application Lifecycle Callback.
     */
    fun setApplicationLifecycleCallback(
        callback: SDKLifecycleCallbackAdapter?
    ) {
        // Passing null has the same effect as clearApplicationLifecycleCallback.
        SdkAppManager.lifecycleCallbackAdapter = callback
    }

    /**
     * Xóa Application Lifecycle Callback đã đặt trước đó.
     */
    fun clearApplicationLifecycleCallback() {
        SdkAppManager.lifecycleCallbackAdapter = null
    }

    /**
     * Thêm callback để theo dõi thay đổi trạng thái kết nối mạng.
     *
     * Callback cho phép ứng dụng lắng nghe sự thay đổi giữa online/offline.
     *
     * @param callback Tham chiếu đến triển khai NetworkCallback của bạn.
     */
    fun addOnNetworkConnectivityCallback(callback: ConnectivityManager.NetworkCallback) {
        SdkAppManager.itemList.add(callback)
    }

    /**
     * Xóa một callback đã đăng ký lắng nghe kết nối mạng.
     *
     * @param callback Tham chiếu đến callback đã đăng ký trước đó.
     */
    fun removeOnNetworkConnectivityCallback(callback: ConnectivityManager.NetworkCallback) {
        SdkAppManager.itemList.remove(callback)
    }

    /**
     * Xóa toàn bộ callback lắng nghe kết nối mạng đã đăng ký trước đó.
     */
    fun clearOnNetworkConnectivityCallback() {
        SdkAppManager.itemList.clear()
    }

    // Quản trị Activity Lifecycle Callbacks

    /**
     * Đăng ký callback vòng đời cho các Activity.
     *
     * Dùng để lắng nghe sự kiện tạo, bắt đầu, tạm dừng, dừng, phá hủy Activity.
     *
     * @param callbacks Interface của ActivityLifecycleCallbacks.
     */
    fun addActivityLifecycleCallbacks(callbacks: Application.ActivityLifecycleCallbacks) {
        SdkAppManager.pendingItems.add(callbacks)
    }

    /**
     * Xóa một callback lắng nghe vòng đời Activity đã đăng ký.
     *
     * @param callbacks Tham chiếu tới callback đã đăng ký trước đó.
     */
    fun removeActivityLifecycleCallbacks(callbacks: Application.ActivityLifecycleCallbacks) {
        SdkAppManager.pendingItems.remove(callbacks)
    }

    /**
     * Xóa toàn bộ callback lắng nghe vòng đời Activity đã đăng ký trước đó.
     */
    fun clearActivityLifecycleCallbacks() {
        SdkAppManager.pendingItems.clear()
    }

    // Activity Resume Ads Management

    /**
     * Thêm activity(s) vào danh sách cho phép hiển thị quảng cáo resume.
     *
     * @param activity Lớp của các Activity cần cho phép hiển thị resume ads.
     */
    fun addActivityEnableShowResumeAd(vararg activity: Class<*>) {
        SdkAppManager.dataList.addAll(activity)
    }

    /**
     * Xóa activity(s) khỏi danh sách cho phép hiển thị quảng cáo resume.
     *
     * @param activity Lớp của các Activity không cho phép hiển thị resume ads nữa.
     */
    fun removeActivityEnableShowResumeAd(vararg activity: Class<*>) {
        // Each given class is removed. Classes that are not in the list are ignored.
        SdkAppManager.dataList.removeAll(activity.toSet())
    }

    /**
     * Loại bỏ tất cả activity khỏi whitelist hiển thị quảng cáo resume.
     */
    fun clearActivityEnableShowResumeAd() {
        SdkAppManager.dataList.clear()
    }

    /**
     * Thiết lập callback cho quảng cáo app open.
     *
     * @param callback Implementation của callback app open ads.
     */
    fun setAppOpenAdsCallback(callback: SdkAppOpenAdsCallback) {
        SdkAppManager.openAdsCallback = callback
    }

    /**
     * Lấy về callback hiện tại của app open ads.
     *
     * @return Interface thực hiện app open ads callback, hoặc null nếu không thiết lập.
     */
    fun getAppOpenAdsCallback(): SdkAppOpenAdsCallback? =
        SdkAppManager.openAdsCallback

    /**
     * Cập nhật trạng thái mạng hiện tại.
     *
     * Phương thức này sẽ kiểm tra kết nối internet và cập nhật trạng thái mạng nội bộ.
     *
     * @param context Context của ứng dụng để truy cập dịch vụ hệ thống.
     */
    fun reloadNetworkState(context: Context) {
        val internetAvailable = IkmSdkUtils.isInternetAvailable(context)
        SdkAppManager.networkType = internetAvailable
        // Only NotConnect disables the SDK. Every other network type counts as enabled.
        SdkAppManager.enabled = internetAvailable != SDKNetworkType.NotConnect
    }

    /**
     * Đặt kích hoạt quảng cáo thưởng (reward ads).
     *
     * @param value Nếu true, kích hoạt reward ads.
     */
    fun setEnableRewarded(value: Boolean) {
        // Delegates to the shared SDKBaseController instance instead of storing the flag here.
        SDKBaseController.getInstance().setEnableRewarded(value)
    }

    /**
     * Đặt listener cho thay đổi thuộc tính người dùng.
     *
     * @param onUserAttributionChangedListener Listener để nhận thông báo về thay đổi thuộc tính người dùng.
     */
    fun setOnAttributionChangedListener(onUserAttributionChangedListener: OnUserAttributionChangedListener) {
        SdkAppManager.attributionListener = onUserAttributionChangedListener
    }

    /**
     * Gọi pxxCxxFx; nếu lời gọi lỗi hoặc không trả về true thì callback được gọi ngay.
     *
     * @param activity activity truyền cho pxxCxxFx.
     * @param callback callback sẽ được gọi.
     */
    fun pxc(activity: Activity?, callback: () -> Unit) {
        // The callback sits in a shared ref so that clearing it here also leaves a null callback
        // for anything else holding the same ref, which includes clearRunnableAction.
        val onDismissCallback = Ref.ObjectRef<(() -> Unit)?>()
        onDismissCallback.element = callback
        val clearRunnableAction = ClearRunnableAction(onDismissCallback)

        // Any exception from pxxCxxFx is swallowed and becomes null, so it is handled the same way
        // as a non-true result.
        val result = runCatching {
            SDKDataHolder.FFun.pxxCxxFx(activity, clearRunnableAction)
        }.getOrNull()

        // Only an exact true result skips the callback. Both false and null (a failed call) run it
        // immediately.
        if (result != true) {
            onDismissCallback.element?.invoke()
            // Clearing the ref after invoking stops the callback from running a second time
            // through the shared ref.
            onDismissCallback.element = null
        }
    }
}
