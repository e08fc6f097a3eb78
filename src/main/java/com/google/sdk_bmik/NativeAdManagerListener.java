/*
 * Handles the outcome of a native ad load and shows the result through the ad-manager source when
 * it holds an ad. A failed load is logged and reported to adsListener as onAdsLoadFail. A
 * successful load is checked again against the manager source before the tracker is tagged and the
 * ad is shown. If that check finds nothing, the listener also gets onAdsLoadFail.
 */
package com.google.sdk_bmik;

import android.content.Context;
import android.view.ViewGroup;

import com.meltato.android.sdk.listener.CustomSDKAdsListenerAdapter;
import com.meltato.android.sdk.model.dto.AdsDetail;
import com.meltato.android.sdk.model.dto.AdsLayoutType;
import com.meltato.android.sdk.model.dto.AdsName;
import com.meltato.android.sdk.model.dto.AdsScriptName;
import com.meltato.android.sdk.model.dto.BaseLoadedAdsDto;

import kotlin.jvm.functions.Function1;

/**
 * Ad-manager custom-layout native path. If the manager source holds a loaded ad, the show runs
 * through getManagerAds().showCustomNativeAds and its result goes to resultCallback.
 */
public final class NativeAdManagerListener implements AdLoadListener {
    public final String placementName;
    public final CustomSDKAdsListenerAdapter adsListener;
    public final NativeAdsController adsController;
    public final BaseAdsEventTracker primaryListener;
    public final Context context;
    public final ViewGroup container;
    public final String placementId;
    public final AdsLayoutType layoutType;
    public final AdsDetail adsDetail;
    public final AdActionListener backupController;
    public final AdLoadListener fallbackListener;
    public final Function1 resultCallback;

    /**
     * Parameter and field names differ: clickListener is stored as backupController, adsLoader as
     * primaryListener, and visibilityListener as fallbackListener. All three are passed on to
     * showCustomNativeAds.
     */
    public NativeAdManagerListener(Context context, ViewGroup viewGroup,
                                    NativeAdClickListener clickListener, CustomNativeAdsTracker adsLoader, NativeAdVisibilityListener visibilityListener,
                                    CustomSDKAdsListenerAdapter adsListener, AdsDetail adsDetail, AdsLayoutType adsLayoutType, NativeAdsController nativeAdsController,
                                    String placementName, String placementId, Function1 resultCallback) {
        this.placementName = placementName;
        this.adsListener = adsListener;
        this.adsController = nativeAdsController;
        this.primaryListener = adsLoader;
        this.context = context;
        this.container = viewGroup;
        this.placementId = placementId;
        this.layoutType = adsLayoutType;
        this.adsDetail = adsDetail;
        this.backupController = clickListener;
        this.fallbackListener = visibilityListener;
        this.resultCallback = resultCallback;
    }

    @Override
    public final void onAdFailedToLoad(boolean flag) {
        // flag is ignored. Every failure is logged with the placement name and reported the same
        // way.
        AdsLogger.logDebugIfEnabled("NativeAdsController_ showNativeAds s:" + this.placementName + ", no ad to show");
        this.adsListener.onAdsLoadFail();
    }

    @Override
    public final void onAdLoaded(boolean flag) {
        // The success callback alone is not enough. If the manager source has no loaded ad, this
        // falls through to onAdsLoadFail below, and resultCallback is never invoked.
        if (this.adsController.getManagerAds().hasLoadedAd()) {
            // The AD_MANAGER name and the custom-native script are set on the tracker before the
            // show call, so they are already in place when it runs.
            this.primaryListener.setAdsName(AdsName.AD_MANAGER.getValue());
            this.primaryListener.setScriptName(AdsScriptName.NATIVE_CUSTOM_ADMANAGER_NORMAL);
            // flag is not passed on. resultCallback receives showCustomNativeAds's return value as is.
            BaseLoadedAdsDto loadedAdsDto = this.adsController.getManagerAds().showCustomNativeAds(this.context, this.container,
                    this.placementName, this.placementId, this.layoutType, this.adsDetail,
                    this.backupController, this.fallbackListener);
            this.resultCallback.invoke(loadedAdsDto);
            return;
        }
        // This is reached only when hasLoadedAd() is false.
        this.adsListener.onAdsLoadFail();
    }
}
