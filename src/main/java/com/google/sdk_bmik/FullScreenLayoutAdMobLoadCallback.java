/*
 * Reacts to an AdMob native load for a full-screen custom layout. On success it shows the
 * controller's AdMob native ad full into the container, with a NativeCustomLayout2Listener that
 * reports the show result to the display config; on failure it hands every captured value to
 * NativeAdsController.loadBackupAdsOne to try backup sources. The fields only carry these values
 * from construction to whichever path runs.
 */
package com.google.sdk_bmik;

import android.content.Context;
import android.view.ViewGroup;

import com.meltato.android.sdk.listener.CustomSDKAdsListenerAdapter;
import com.meltato.android.sdk.model.dto.AdsDetail;
import com.meltato.android.sdk.widgets.IkmWidgetAdLayout;
import com.meltato.android.sdk.widgets.IkmWidgetAdView;

public final class FullScreenLayoutAdMobLoadCallback implements AdLoadListener {

    public final NativeAdsController manager;
    public final Context context;
    public final DelegatingBaseAdsListener delegate;
    public final String adKey;
    public final CustomSDKAdsListenerAdapter adsListener;
    public final CustomLayoutAdsListener layoutListener;
    public final ViewGroup container;
    public final String placement;
    public final IkmWidgetAdLayout adLayout;
    public final IkmWidgetAdView adView;
    public final AdsDisplayConfig displayConfig;
    public final AdsDetail adsDetail;

    public FullScreenLayoutAdMobLoadCallback(NativeAdsController manager, Context context, DelegatingBaseAdsListener delegate, String adKey, CustomSDKAdsListenerAdapter adsListener, CustomLayoutAdsListener layoutListener, ViewGroup container, String placement, IkmWidgetAdLayout adLayout, IkmWidgetAdView adView, AdsDisplayConfig displayConfig, AdsDetail adsDetail) {
        super();
        this.manager = manager;
        this.context = context;
        this.delegate = delegate;
        this.adKey = adKey;
        this.adsListener = adsListener;
        this.layoutListener = layoutListener;
        this.container = container;
        this.placement = placement;
        this.adLayout = adLayout;
        this.adView = adView;
        this.displayConfig = displayConfig;
        this.adsDetail = adsDetail;
    }

    @Override
    public final void onAdFailedToLoad(boolean value) {
        // Failure does not notify displayConfig directly; the backup path receives it together
        // with the adapter and layout listeners.
        NativeAdsController.loadBackupAdsOne(this.context, this.container, this.delegate, this.layoutListener, this.displayConfig, this.adsListener, this.adsDetail, this.manager, this.adLayout, this.adView, this.adKey, this.placement);
    }

    @Override
    public final void onAdLoaded(boolean value) {
        // The show result goes to displayConfig through NativeCustomLayout2Listener, not to
        // adsListener or layoutListener.
        this.manager.getAdmobAds().showNativeAdsFull(this.context, this.container, this.adKey, this.placement, this.adLayout, this.adView, this.adsDetail, this.delegate, new NativeCustomLayout2Listener(this.adKey, this.displayConfig));
    }
}
