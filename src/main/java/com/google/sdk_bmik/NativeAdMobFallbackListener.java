/*
 * Handles the outcome of a native ad load by showing a ready AdMob ad into the container, or by
 * reporting failure. A failed load is logged and ends in onAdsLoadFail. A successful load is
 * checked again against the AdMob source, then the tracker is tagged and showNativeAdmob is called
 * on the controller. From that point the controller handles the show and resultCallback.
 */
package com.google.sdk_bmik;

import android.content.Context;
import android.view.ViewGroup;

import com.meltato.android.sdk.listener.CustomSDKAdsListenerAdapter;
import com.meltato.android.sdk.model.dto.AdsDetail;
import com.meltato.android.sdk.model.dto.AdsLayoutType;
import com.meltato.android.sdk.model.dto.AdsName;
import com.meltato.android.sdk.model.dto.AdsScriptName;

import kotlin.jvm.functions.Function1;

public final class NativeAdMobFallbackListener implements AdLoadListener {
    public final String placementName;
    public final CustomSDKAdsListenerAdapter adsListener;
    public final NativeAdsController adsController;
    public final BaseAdsEventTracker primaryListener;
    public final Context context;
    public final ViewGroup container;
    public final String placementId;
    public final AdsLayoutType layoutType;
    public final AdActionListener backupController;
    public final AdLoadListener fallbackListener;
    public final AdsDetail adsDetail;
    public final Function1 resultCallback;

    /**
     * clickListener is stored as backupController, adsLoader as primaryListener and
     * visibilityListener as fallbackListener. All of them are later handed to showNativeAdmob.
     */
    public NativeAdMobFallbackListener(Context context, ViewGroup viewGroup, NativeAdClickListener clickListener, CustomNativeAdsTracker adsLoader,
                                        NativeAdVisibilityListener visibilityListener, CustomSDKAdsListenerAdapter adsListener, AdsDetail adsDetail, AdsLayoutType adsLayoutType,
                                        NativeAdsController nativeAdsController, String placementName, String placementId, Function1 resultCallback) {
        this.placementName = placementName;
        this.adsListener = adsListener;
        this.adsController = nativeAdsController;
        this.primaryListener = adsLoader;
        this.context = context;
        this.container = viewGroup;
        this.placementId = placementId;
        this.layoutType = adsLayoutType;
        this.backupController = clickListener;
        this.fallbackListener = visibilityListener;
        this.adsDetail = adsDetail;
        this.resultCallback = resultCallback;
    }

    @Override
    public final void onAdFailedToLoad(boolean flag) {
        // flag is ignored. Every failure is logged with the placement name and reported as
        // onAdsLoadFail.
        AdsLogger.logDebugIfEnabled("NativeAdsController_ showNativeAds s:" + this.placementName + ", no ad to show");
        this.adsListener.onAdsLoadFail();
    }

    @Override
    public final void onAdLoaded(boolean flag) {
        // Even after a success callback, an empty AdMob source falls through to onAdsLoadFail, and
        // resultCallback is not invoked here.
        if (this.adsController.getAdmobAds().hasLoadedAds()) {
            AdsLogger.logDebugIfEnabled("NativeAdsController_ showNativeAds s:" + this.placementName + ",backup AD_MOB show ready ad");
            this.primaryListener.setAdsName(AdsName.AD_MOB.getValue());
            this.primaryListener.setScriptName(AdsScriptName.NATIVE_CUSTOM_ADMOB_NORMAL);
            // Unlike the ad-manager listeners, this passes flag on and does not invoke
            // resultCallback itself. resultCallback goes to showNativeAdmob, which decides when it
            // runs and with what.
            this.adsController.showNativeAdmob(this.context, this.container, this.placementName,
                    this.placementId, flag, this.layoutType, this.backupController,
                    this.fallbackListener, this.adsDetail, this.resultCallback);
            return;
        }
        this.adsListener.onAdsLoadFail();
    }
}
