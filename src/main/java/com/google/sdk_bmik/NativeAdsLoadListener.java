/*
 * Decides what happens when a backup native ad load finishes for one placement. A failure is
 * logged and reported to the CustomSDKAdsListenerAdapter. A success is acted on only if the
 * NativeAdsController's AdMob source holds a loaded ad. In that case the tracker is tagged as
 * AD_MOB with the NATIVE_ADMOB_NORMAL script, and showNativeAdmob is called with the values
 * captured at construction. Otherwise the adapter is told the load failed.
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

public final class NativeAdsLoadListener implements AdLoadListener {

    public final String placement;

    public final CustomSDKAdsListenerAdapter adapter;

    public final NativeAdsController controller;

    public final BaseAdsEventTracker showListener;

    public final Context context;

    public final ViewGroup container;

    public final String screenName;

    public final AdsLayoutType layoutType;

    public final AdActionListener baseListener;

    public final AdLoadListener adsListener;

    public final AdsDetail adsDetail;

    public final Function1 onLoaded;

    public NativeAdsLoadListener(Context context, ViewGroup viewGroup, AdListenerBridge adListenerBridge, CustomAdsLoadListener customAdsLoadListener, AdEventDelegateListener adEventDelegateListener, CustomSDKAdsListenerAdapter customSDKAdsListenerAdapter, AdsDetail adsDetail, AdsLayoutType adsLayoutType, NativeAdsController nativeAdsController, String placement, String screenName, Function1 function1) {
        this.placement = placement;
        this.adapter = customSDKAdsListenerAdapter;
        this.controller = nativeAdsController;
        // Typed as the base tracker but set from the CustomAdsLoadListener passed in; onAdLoaded
        // tags it before showing.
        this.showListener = customAdsLoadListener;
        this.context = context;
        this.container = viewGroup;
        this.screenName = screenName;
        this.layoutType = adsLayoutType;
        this.baseListener = adListenerBridge;
        this.adsListener = adEventDelegateListener;
        this.adsDetail = adsDetail;
        this.onLoaded = function1;
    }

    @Override // com.google.sdk_bmik.AdLoadListener
    public final void onAdFailedToLoad(boolean shown) {
        AdsLogger.logDebugIfEnabled(
                "NativeAdsController_ showNativeAds s:" + this.placement + ", no ad to show"
        );
        this.adapter.onAdsLoadFail();
    }

    @Override // com.google.sdk_bmik.AdLoadListener
    public final void onAdLoaded(boolean shown) {
        // A load signal alone does not trigger a show: the AdMob source must have a ready ad, and
        // without one the path ends as a load failure.
        if (this.controller.getAdmobAds().hasLoadedAds()) {
            AdsLogger.logDebugIfEnabled(
                    "NativeAdsController_ showNativeAds s:" + this.placement + ",backup AD_MOB show ready ad"
            );
            BaseAdsEventTracker showListener = this.showListener;
            // The name and script are set before showNativeAdmob is called, so the tracker already
            // carries them when the show starts.
            showListener.setAdsName(AdsName.AD_MOB.getValue());
            showListener.setScriptName(AdsScriptName.NATIVE_ADMOB_NORMAL);
            NativeAdsController controller = this.controller;
            Context ctx = this.context;
            ViewGroup ctnr = this.container;
            String placement = this.placement;
            String screen = this.screenName;
            AdsLayoutType layout = this.layoutType;
            
            // The received flag is passed through unchanged, together with both listeners, the
            // AdsDetail and the onLoaded function.
            controller.showNativeAdmob(ctx,
                    ctnr,
                    placement,
                    screen,
                    shown,
                    layout,
                    this.baseListener,
                    this.adsListener,
                    this.adsDetail,
                    this.onLoaded
            );
        } else {
            this.adapter.onAdsLoadFail();
        }
    }

}
