/*
 * Handles an Ad Manager native load for a custom layout. On success it tags the tracker as Ad
 * Manager native and shows a cached Ad Manager ad in the container, handing the show outcome
 * straight to fallbackListener. A failure, or a success with no loaded ad, is reported through
 * adsListener.onAdsLoadFail().
 */
package com.google.sdk_bmik;

import android.content.Context;
import android.view.ViewGroup;

import com.meltato.android.sdk.listener.CustomSDKAdsListenerAdapter;
import com.meltato.android.sdk.model.dto.AdsDetail;
import com.meltato.android.sdk.model.dto.AdsName;
import com.meltato.android.sdk.model.dto.AdsScriptName;
import com.meltato.android.sdk.widgets.IkmWidgetAdLayout;

public final class NativeAdManagerFallbackListener implements AdLoadListener {
    public final String placementKey;
    public final CustomSDKAdsListenerAdapter adsListener;
    public final NativeAdsController controller;
    public final BaseAdsEventTracker adsAction;
    public final Context context;
    public final ViewGroup container;
    public final String layoutKey;
    public final IkmWidgetAdLayout adLayout;
    public final AdsDetail adsDetail;
    public final AdActionListener admobLoader;
    public final AdLoadListener fallbackListener;

    /**
     * Parameters come in as concrete listener types and are stored under wider field types;
     * adsListener and controller must be non-null because both callbacks use them without a check.
     */
    public NativeAdManagerFallbackListener(
            String placementKey,
            CustomSDKAdsListenerAdapter adsListener,
            NativeAdsController controller,
            NativeCustomLayoutCallback adsAction,
            Context context,
            ViewGroup container,
            String layoutKey,
            IkmWidgetAdLayout adLayout,
            AdsDetail adsDetail,
            NativeAdsClickListener admobLoader,
            BannerAdsListener fallbackListener
    ) {
        this.placementKey = placementKey;
        this.adsListener = adsListener;
        this.controller = controller;
        this.adsAction = adsAction;
        this.context = context;
        this.container = container;
        this.layoutKey = layoutKey;
        this.adLayout = adLayout;
        this.adsDetail = adsDetail;
        this.admobLoader = admobLoader;
        this.fallbackListener = fallbackListener;
    }

    @Override
    public void onAdFailedToLoad(boolean fromFloorDetail) {
        AdsLogger.logDebugIfEnabled("NativeAdsController_ loadBackup1 gam s:" + placementKey + ", no ad to show");
        adsListener.onAdsLoadFail();
    }

    @Override
    public void onAdLoaded(boolean fromFloorDetail) {
        AdsLogger.logDebugIfEnabled("NativeAdsController_ loadBackup1 gam s:" + placementKey + ", onAdLoaded");
        // The loaded callback is checked against the controller's Ad Manager cache; if there is no
        // loaded ad, the failure path is taken and nothing is shown.
        if (!controller.getManagerAds().hasLoadedAds()) {
            adsListener.onAdsLoadFail();
            return;
        }

        // This is set before showAds, so anything tracked while showing is attributed to Ad
        // Manager and the normal native script.
        adsAction.setAdsName(AdsName.AD_MANAGER.getValue());
        adsAction.setScriptName(AdsScriptName.NATIVE_ADMANAGER_NORMAL);
        // Unlike the AdMob widget path, fallbackListener is passed on without a logging wrapper.
        controller.getManagerAds().showAds(
                context,
                container,
                placementKey,
                layoutKey,
                adLayout,
                adsDetail,
                admobLoader,
                fallbackListener
        );
    }
}
