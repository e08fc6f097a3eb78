/*
 * Listener for one native ad load on a custom layout that carries every value needed for either
 * outcome. On success, the ad is shown full-screen through the controller's getAdmobAds() object.
 * On failure, the same captured values are passed to NativeAdsController.loadBackupAdsTwo. All
 * fields are final and set once by the constructor, so one instance serves exactly one request.
 */
package com.google.sdk_bmik;

import android.content.Context;
import android.view.ViewGroup;

import com.meltato.android.sdk.listener.CustomSDKAdsListenerAdapter;
import com.meltato.android.sdk.model.dto.AdsDetail;
import com.meltato.android.sdk.widgets.IkmWidgetAdLayout;
import com.meltato.android.sdk.widgets.IkmWidgetAdView;

public final class CustomLayoutAdMobLoadCallback implements AdLoadListener {

    public final NativeAdsController nativeAdManager;

    public final Context context;

    public final ViewGroup adContainer;

    public final DelegatingAdsCallback adConfig;

    public final String adName;

    public final CustomSDKAdsListenerAdapter adsListener;

    public final NativeCustomLayoutAdListener requestHelper;

    public final String adUnitId;

    public final IkmWidgetAdLayout adLayout;

    public final IkmWidgetAdView adView;

    /**
     * Final receiver of the outcome. On success it is reached only through NativeAdLogForwarder,
     * which skips it when it is null.
     */
    public final FullScreenAdLoadListener nativeCallback;

    public final AdsDetail adDetail;

    /**
     * Parameter order differs from the field order and from loadBackupAdsTwo's argument order: the
     * container comes seventh here but second there. Callers must follow this signature exactly,
     * since several adjacent parameters are Strings.
     */
    public CustomLayoutAdMobLoadCallback(NativeAdsController nativeAdsController,
                                 Context context,
                                 DelegatingAdsCallback delegatingAdsCallback, String adName,
                                 CustomSDKAdsListenerAdapter customSDKAdsListenerAdapter,
                                 NativeCustomLayoutAdListener nativeCustomLayoutAdListener,
                                 ViewGroup viewGroup, String adUnitId,
                                 IkmWidgetAdLayout ikmWidgetAdLayout,
                                 IkmWidgetAdView ikmWidgetAdView, FullScreenAdLoadListener fullScreenAdLoadListener,
                                 AdsDetail adsDetail) {
        this.nativeAdManager = nativeAdsController;
        this.context = context;
        this.adConfig = delegatingAdsCallback;
        this.adName = adName;
        this.adsListener = customSDKAdsListenerAdapter;
        this.requestHelper = nativeCustomLayoutAdListener;
        this.adContainer = viewGroup;
        this.adUnitId = adUnitId;
        this.adLayout = ikmWidgetAdLayout;
        this.adView = ikmWidgetAdView;
        this.nativeCallback = fullScreenAdLoadListener;
        this.adDetail = adsDetail;
    }

    /**
     * Any failure goes to loadBackupAdsTwo with every captured argument, whatever the flag says;
     * nothing is reported to nativeCallback here.
     */
    @Override
    public final void onAdFailedToLoad(boolean flag) {
        NativeAdsController.loadBackupAdsTwo(this.context, this.adContainer, this.adConfig, this.requestHelper, this.nativeCallback, this.adsListener, this.adDetail, this.nativeAdManager, this.adLayout, this.adView, this.adName, this.adUnitId);
    }

    /**
     * Shows through getAdmobAds. The result reaches nativeCallback only through the
     * NativeAdLogForwarder wrapped around it, and the flag is not used.
     */
    @Override
    public final void onAdLoaded(boolean flag) {
        nativeAdManager.getAdmobAds().showNativeAdsFull(this.context, this.adContainer, this.adName, this.adUnitId, this.adLayout, this.adView, this.adDetail, this.adConfig, new NativeAdLogForwarder(this.adName, this.nativeCallback));
    }

}
