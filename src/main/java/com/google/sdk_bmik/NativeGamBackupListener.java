/*
 * Handles the result of the Ad Manager backup native load. On success it checks that the
 * controller's manager helper holds an ad, then tags the tracker with the Ad Manager name and the
 * normal script. It then has the helper show the native ad into the given layout and view, with
 * show results sent to a BackupGamAdLoadListener wrapping the load callback. A failed load, or a
 * success with nothing loaded, reports onAdsLoadFail to the SDK listener adapter instead.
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

/**
 * Listener for the Ad Manager backup load; shows the native ad once loaded.
 */
public final class NativeGamBackupListener implements AdLoadListener {
    public final String tag;
    public final CustomSDKAdsListenerAdapter listenerAdapter;
    public final NativeAdsController controller;
    /**
     * Receives the CustomLayoutAdsListener argument. Its ads name and script name are overwritten
     * just before a show.
     */
    public final com.google.sdk_bmik.BaseAdsEventTracker tracker;
    public final Context context;
    public final ViewGroup container;
    public final String name;
    public final IkmWidgetAdLayout adLayout;
    public final IkmWidgetAdView adView;
    public final AdsDetail detail;
    public final AdActionListener adsListener;
    public final AdLoadListener loadCallback;

    /**
     * Parameter order differs from field order: the DelegatingBaseAdsListener becomes adsListener,
     * and the AdsDisplayConfig becomes loadCallback.
     */
    public NativeGamBackupListener(Context context, ViewGroup viewGroup, DelegatingBaseAdsListener delegatingBaseAdsListener,
                                   CustomLayoutAdsListener baseAdsTracker, AdsDisplayConfig adsDisplayConfig,
                                   CustomSDKAdsListenerAdapter customSDKAdsListenerAdapter, AdsDetail adsDetail,
                                   NativeAdsController nativeAdsController, IkmWidgetAdLayout ikmWidgetAdLayout,
                                   IkmWidgetAdView ikmWidgetAdView, String tag, String name) {
        this.tag = tag;
        this.listenerAdapter = customSDKAdsListenerAdapter;
        this.controller = nativeAdsController;
        this.tracker = baseAdsTracker;
        this.context = context;
        this.container = viewGroup;
        this.name = name;
        this.adLayout = ikmWidgetAdLayout;
        this.adView = ikmWidgetAdView;
        this.detail = adsDetail;
        this.adsListener = delegatingBaseAdsListener;
        this.loadCallback = adsDisplayConfig;
    }

    @Override
    public void onAdFailedToLoad(boolean isLoadFromIclick) {
        AdsLogger.logDebugIfEnabled("NativeAdsController_ loadBackup1 gam s:" + this.tag + ",GAM no ad to show");
        // The flag is ignored; the adapter hears a plain load failure.
        this.listenerAdapter.onAdsLoadFail();
    }

    @Override
    public void onAdLoaded(boolean isLoadFromIclick) {
        AdsLogger.logDebugIfEnabled("NativeAdsController_ loadBackup1 gam s:" + this.tag + ",GAM onAdLoaded");
        // The helper is checked again on success, so a load callback without a held ad ends in the
        // failure report below rather than an empty show.
        if (this.controller.getManagerAds().hasLoadedAd()) {
            // Set before the show call, so anything the tracker records during the show carries
            // the Ad Manager name and the normal script.
            this.tracker.setAdsName(AdsName.AD_MANAGER.getValue());
            this.tracker.setScriptName(AdsScriptName.NATIVE_ADMANAGER_NORMAL);
            AdHelper managerAds = this.controller.getManagerAds();
            Context context = this.context;
            ViewGroup viewGroup = this.container;
            String tag = this.tag;
            // Show results go through the BackupGamAdLoadListener to loadCallback, which also logs
            // them with this tag. listenerAdapter only hears load failures from this class.
            managerAds.showNativeAdsAdmob(context, viewGroup, tag, this.name, this.adLayout, this.adView,
                    this.detail, this.adsListener, new BackupGamAdLoadListener(tag, this.loadCallback));
            // Returning here keeps the success path from also reaching the failure call below.
            return;
        }
        this.listenerAdapter.onAdsLoadFail();
    }
}
