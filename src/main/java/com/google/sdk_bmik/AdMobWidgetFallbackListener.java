/*
 * Handles the result of an AdMob native load for a widget slot. On success it re-checks that the
 * controller's AdMob ads hold a loaded ad, tags the event tracker as AdMob native, and shows the
 * ad full-size in the container. A failure, or a success with nothing cached, ends in
 * adsListener.onAdsLoadFail(). The show call's own outcome goes through an AdMobFallbackListener,
 * which logs it and forwards it to fallbackListener.
 */
package com.google.sdk_bmik;

import android.content.Context;
import android.view.ViewGroup;

import com.meltato.android.sdk.listener.CustomSDKAdsListenerAdapter;
import com.meltato.android.sdk.model.dto.AdsDetail;
import com.meltato.android.sdk.model.dto.AdsName;
import com.meltato.android.sdk.model.dto.AdsScriptName;
import com.meltato.android.sdk.widgets.IkmWidgetAdLayout;
import com.meltato.android.sdk.widgets.IkmWidgetAdView;

public final class AdMobWidgetFallbackListener implements AdLoadListener {
    public final String placementKey;
    public final CustomSDKAdsListenerAdapter adsListener;
    public final NativeAdsController controller;
    public final BaseAdsEventTracker adsAction;
    public final Context context;
    public final ViewGroup container;
    public final String layoutKey;
    public final IkmWidgetAdLayout adLayout;
    public final IkmWidgetAdView adView;
    public final AdsDetail adsDetail;
    public final AdActionListener admobAction;
    public final AdLoadListener fallbackListener;

    /**
     * The arguments arrive in a different order from the fields, and admobAction, adsAction and
     * fallbackListener are stored under their wider field types.
     */
    public AdMobWidgetFallbackListener(
            Context context,
            ViewGroup container,
            DelegatingBaseAdsListener admobAction,
            CustomLayoutAdsListener adsAction,
            AdsDisplayConfig fallbackListener,
            CustomSDKAdsListenerAdapter adsListener,
            AdsDetail adsDetail,
            NativeAdsController controller,
            IkmWidgetAdLayout adLayout,
            IkmWidgetAdView adView,
            String placementKey,
            String layoutKey
    ) {
        this.placementKey = placementKey;
        this.adsListener = adsListener;
        this.controller = controller;
        this.adsAction = adsAction;
        this.context = context;
        this.container = container;
        this.layoutKey = layoutKey;
        this.adLayout = adLayout;
        this.adView = adView;
        this.adsDetail = adsDetail;
        this.admobAction = admobAction;
        this.fallbackListener = fallbackListener;
    }

    @Override
    public void onAdFailedToLoad(boolean fromFloorDetail) {
        AdsLogger.logDebugIfEnabled("NativeAdsController_ loadBackup1 s:" + placementKey + ",AD_MOB no ad to show");
        // adsListener has no null check, so it must be non-null on every outcome path.
        adsListener.onAdsLoadFail();
    }

    @Override
    public void onAdLoaded(boolean fromFloorDetail) {
        AdsLogger.logDebugIfEnabled("NativeAdsController_ loadBackup1 s:" + placementKey + ",AD_MOB load and show ad: fail");
        // The load callback alone is not relied on: if getAdmobAds() holds no loaded ad, the slot
        // is reported as failed and nothing is shown.
        if (controller.getAdmobAds().hasLoadedAds()) {
            // The tracker is tagged before showing, so events raised during showNativeAdsFull
            // carry the AdMob name and the normal native script.
            adsAction.setAdsName(AdsName.AD_MOB.getValue());
            adsAction.setScriptName(AdsScriptName.NATIVE_ADMOB_NORMAL);
            BaseNativeAds ads = controller.getAdmobAds();
            Context context = this.context;
            ViewGroup container = this.container;
            String placementKey = this.placementKey;
            ads.showNativeAdsFull(
                    context,
                    container,
                    placementKey,
                    layoutKey,
                    adLayout,
                    adView,
                    adsDetail,
                    admobAction,
                    new AdMobFallbackListener(placementKey, fallbackListener)
            );
        } else {
            adsListener.onAdsLoadFail();
        }
    }
}
