/*
 * Handles an AdMob native load for a custom layout. On success it checks that the controller still
 * has a loaded AdMob ad, tags the tracker as AdMob native, and lets the controller's
 * showNativeAdmobCustom render the ad with the click listener, load callback and onResult
 * function. A failure, or an empty cache, reports adsListener.onAdsLoadFail().
 */
package com.google.sdk_bmik;

import android.content.Context;
import android.view.ViewGroup;

import com.meltato.android.sdk.listener.CustomSDKAdsListenerAdapter;
import com.meltato.android.sdk.model.dto.AdsDetail;
import com.meltato.android.sdk.model.dto.AdsLayoutType;
import com.meltato.android.sdk.model.dto.AdsName;
import com.meltato.android.sdk.model.dto.AdsScriptName;
import com.meltato.android.sdk.widgets.IkmWidgetAdLayout;

import kotlin.jvm.functions.Function1;

public final class NativeAdMobListener implements AdLoadListener {
    public final String placementKey;
    public final CustomSDKAdsListenerAdapter adsListener;
    public final NativeAdsController controller;
    public final BaseAdsEventTracker adsAction;
    public final Context context;
    public final ViewGroup container;
    public final String layoutKey;
    public final IkmWidgetAdLayout adLayout;
    public final AdActionListener clickListener;
    public final AdLoadListener loadCallback;
    public final AdsDetail adsDetail;
    public final Function1 onResult;

    /**
     * Concrete listener types are stored under wider field types, and placementKey and layoutKey
     * are passed on to the show call unchanged.
     */
    public NativeAdMobListener(
            Context context,
            ViewGroup container,
            NativeAdsClickListener clickListener,
            NativeCustomLayoutCallback adsAction,
            BannerAdsListener loadCallback,
            CustomSDKAdsListenerAdapter adsListener,
            AdsDetail adsDetail,
            AdsLayoutType adsLayout,
            NativeAdsController controller,
            IkmWidgetAdLayout adLayout,
            String placementKey,
            String layoutKey,
            Function1 onResult
    ) {
        this.placementKey = placementKey;
        this.adsListener = adsListener;
        this.controller = controller;
        this.adsAction = adsAction;
        this.context = context;
        this.container = container;
        this.layoutKey = layoutKey;
        this.adLayout = adLayout;
        this.clickListener = clickListener;
        this.loadCallback = loadCallback;
        this.adsDetail = adsDetail;
        this.onResult = onResult;
    }

    @Override
    public void onAdFailedToLoad(boolean fromFloorDetail) {
        AdsLogger.logDebugIfEnabled("NativeAdsController_ loadBackup1 s:" + placementKey + ", no ad to show");
        // adsListener is used without a null check on both paths, so it must be set.
        adsListener.onAdsLoadFail();
    }

    @Override
    public void onAdLoaded(boolean fromFloorDetail) {
        AdsLogger.logDebugIfEnabled("NativeAdsController_ loadBackup1 s:" + placementKey + ",AD_MAX load and show ad: fail");
        // If getAdmobAds() holds no loaded ad, the callback is treated as a failure and
        // showNativeAdmobCustom is never reached.
        if (!controller.getAdmobAds().hasLoadedAds()) {
            adsListener.onAdsLoadFail();
            return;
        }

        // Tagging happens before the show call, so events raised during it are recorded under
        // AD_MOB and the normal native script.
        adsAction.setAdsName(AdsName.AD_MOB.getValue());
        adsAction.setScriptName(AdsScriptName.NATIVE_ADMOB_NORMAL);
        // The show goes through the controller rather than through getAdmobAds() directly, and
        // onResult is handed on with the other callbacks.
        controller.showNativeAdmobCustom(context,
                container,
                placementKey,
                layoutKey,
                adLayout,
                clickListener,
                loadCallback,
                adsDetail,
                onResult
        );
    }
}
