/*
 * Carries everything one widget-based native ad needs into its load result. A failure hands the
 * same state to the static NativeAdsController.loadBackupAdsOne, and a success goes to the
 * controller's manager through showNativeAdsAdmob. The instance only keeps the twelve references
 * given to its constructor, so both outcomes work on the same context, container, listeners,
 * layout, view and detail.
 */
package com.google.sdk_bmik;

import android.content.Context;
import android.view.ViewGroup;

import com.meltato.android.sdk.listener.CustomSDKAdsListenerAdapter;
import com.meltato.android.sdk.model.dto.AdsDetail;
import com.meltato.android.sdk.widgets.IkmWidgetAdLayout;
import com.meltato.android.sdk.widgets.IkmWidgetAdView;

/**
 * Callback hasil pemuatan iklan untuk {@link IkmWidgetAdView}.
 *
 * <p>Pada {@link #onAdFailedToLoad}: fallback ke {@link NativeAdsController#loadBackupAdsOne}.
 * Pada {@link #onAdLoaded}: tampilkan ads via {@link AdHelper#showAds}.
 */
public final class AdLayoutLoadCallback implements AdLoadListener {

    /**
     * Used in both outcomes: it is passed as an argument to the static backup loader on failure,
     * and it supplies getManagerAds on success.
     */
    public final NativeAdsController controller;
    public final Context context;
    public final DelegatingBaseAdsListener listener;
    public final String adsName;
    public final CustomSDKAdsListenerAdapter adapter;
    public final CustomLayoutAdsListener customListener;
    public final ViewGroup container;
    public final String placement;
    public final IkmWidgetAdLayout layout;
    public final IkmWidgetAdView view;
    public final AdsDisplayConfig displayConfig;
    public final AdsDetail detail;

    /**
     * Stores each reference as given, with no null checks, so a missing value only shows up when
     * one of the outcomes passes it on.
     */
    public AdLayoutLoadCallback(
            NativeAdsController controller,
            Context context,
            DelegatingBaseAdsListener listener,
            String adsName,
            CustomSDKAdsListenerAdapter adapter,
            CustomLayoutAdsListener customListener,
            ViewGroup container,
            String placement,
            IkmWidgetAdLayout layout,
            IkmWidgetAdView view,
            AdsDisplayConfig displayConfig,
            AdsDetail detail) {
        this.controller = controller;
        this.context = context;
        this.listener = listener;
        this.adsName = adsName;
        this.adapter = adapter;
        this.customListener = customListener;
        this.container = container;
        this.placement = placement;
        this.layout = layout;
        this.view = view;
        this.displayConfig = displayConfig;
        this.detail = detail;
    }

    @Override
    public void onAdFailedToLoad(boolean flag) {
        NativeAdsController.loadBackupAdsOne(
                context, container, listener, customListener, displayConfig,
                adapter, detail, controller, layout, view, adsName, placement);
    }

    @Override
    public void onAdLoaded(boolean flag) {
        // The flag is ignored. The ad is shown through the controller's manager with a new
        // NativeCustomLayoutTwoListener built from adsName and displayConfig.
        controller.getManagerAds().showNativeAdsAdmob(
                context, container, adsName, placement,
                layout, view, detail, listener,
                new NativeCustomLayoutTwoListener(adsName, displayConfig));
    }
}
