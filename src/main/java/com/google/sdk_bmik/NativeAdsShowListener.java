/*
 * Handles the outcome of a native ad load by showing a ready ad-manager native ad into the
 * container. A failed load is logged and reported as onAdsLoadFail. A success is confirmed against
 * the manager source before the tracker is tagged and showNativeAds is called. An empty source
 * also ends in onAdsLoadFail.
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

public final class NativeAdsShowListener implements AdLoadListener {
    public final String placementName;
    public final CustomSDKAdsListenerAdapter adsListener;
    public final NativeAdsController adsController;
    public final BaseAdsEventTracker primaryController;
    public final Context context;
    public final ViewGroup container;
    public final String placementId;
    public final AdsLayoutType layoutType;
    public final AdsDetail adsDetail;
    public final AdActionListener managerController;
    public final AdLoadListener secondaryController;
    public final Function1 resultCallback;

    /**
     * adListenerBridge is stored as managerController, customAdsLoadListener as primaryController
     * (typed as BaseAdsEventTracker), and adEventDelegateListener as secondaryController. The last
     * two are passed to showNativeAds.
     */
    public NativeAdsShowListener(Context context, ViewGroup viewGroup, AdListenerBridge adListenerBridge,
                                 CustomAdsLoadListener customAdsLoadListener, AdEventDelegateListener adEventDelegateListener,
                                 CustomSDKAdsListenerAdapter adsListener, AdsDetail adsDetail, AdsLayoutType adsLayoutType, NativeAdsController nativeAdsController,
                                 String placementName, String placementId, Function1 resultCallback) {
        this.placementName = placementName;
        this.adsListener = adsListener;
        this.adsController = nativeAdsController;
        this.primaryController = customAdsLoadListener;
        this.context = context;
        this.container = viewGroup;
        this.placementId = placementId;
        this.layoutType = adsLayoutType;
        this.adsDetail = adsDetail;
        this.managerController = adListenerBridge;
        this.secondaryController = adEventDelegateListener;
        this.resultCallback = resultCallback;
    }

    @Override
    public final void onAdFailedToLoad(boolean flag) {
        // flag is ignored, so every failure takes the same log-and-report path.
        AdsLogger.logDebugIfEnabled("NativeAdsController_ showNativeAds s:" + this.placementName + ", no ad to show");
        this.adsListener.onAdsLoadFail();
    }

    @Override
    public final void onAdLoaded(boolean flag) {
        // A success callback is rechecked: if the manager source holds no ad, control skips to
        // onAdsLoadFail and resultCallback is never called.
        if (this.adsController.getManagerAds().hasLoadedAd()) {
            // Tracking name and script are set before showNativeAds runs.
            this.primaryController.setAdsName(AdsName.AD_MANAGER.getValue());
            this.primaryController.setScriptName(AdsScriptName.NATIVE_ADMANAGER_NORMAL);
            // The placement name in the log line distinguishes concurrent placements.
            AdsLogger.logDebugIfEnabled("NativeAdsController_ showNativeAds s:" + this.placementName + ",AD_MANAGER show ready ad");
            BaseLoadedAdsDto loadedAdsDto = this.adsController.getManagerAds().showNativeAds(this.context, this.container, this.placementName, this.placementId, this.layoutType, this.adsDetail, this.managerController, this.secondaryController);
            // resultCallback receives exactly what showNativeAds returns.
            this.resultCallback.invoke(loadedAdsDto);
            return;
        }
        // This is reached only when hasLoadedAd() is false.
        this.adsListener.onAdsLoadFail();
    }
}
