/*
 * Handles the outcome of an AdMob native backup load for one container. A failed load is logged
 * and reported to the adapter as onAdsLoadFail. A successful load is acted on only if the
 * controller's AdMob ads hold a loaded ad; then the event tracker is tagged with the AdMob name
 * and normal native script, and the ad is shown full into the container, with a
 * BackupAdMobListener wrapping the backup listener to receive the show result. All display inputs
 * are captured at construction and passed through unchanged.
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

public final class AdMobNativeBackupLoadListener implements AdLoadListener {

    public final String adKey;
    public final CustomSDKAdsListenerAdapter adsListener;
    public final NativeAdsController adsController;
    public final BaseAdsEventTracker fallbackListener;
    public final Context context;
    public final ViewGroup container;
    public final String placement;
    public final IkmWidgetAdLayout adLayout;
    public final IkmWidgetAdView adView;
    public final AdsDetail adsDetail;
    public final AdActionListener loaderConfig;
    public final AdLoadListener backupListener;

    public AdMobNativeBackupLoadListener(Context context, ViewGroup container, DelegatingAdsCallback loaderConfig, NativeCustomLayoutAdListener fallbackListener, FullScreenAdLoadListener backupListener, CustomSDKAdsListenerAdapter adsListener, AdsDetail adsDetail, NativeAdsController adsController, IkmWidgetAdLayout adLayout, IkmWidgetAdView adView, String adKey, String placement) {
        super();
        this.adKey = adKey;
        this.adsListener = adsListener;
        this.adsController = adsController;
        this.fallbackListener = fallbackListener;
        this.context = context;
        this.container = container;
        this.placement = placement;
        this.adLayout = adLayout;
        this.adView = adView;
        this.adsDetail = adsDetail;
        this.loaderConfig = loaderConfig;
        this.backupListener = backupListener;
    }

    @Override
    public final void onAdFailedToLoad(boolean value) {
        AdsLogger.logDebugIfEnabled("NativeAdsController_ loadBackup1 s:" + this.adKey + "," + "AD_MOB no ad to show");
        this.adsListener.onAdsLoadFail();
    }

    @Override
    public final void onAdLoaded(boolean value) {
        String logKey = this.adKey;
        AdsLogger.logDebugIfEnabled("NativeAdsController_ loadBackup1 s:" + logKey + "," + "AD_MOB load and show ad: fail");
        // The load callback alone is not relied on: with nothing cached, the adapter gets
        // onAdsLoadFail instead of receiving no callback at all.
        if (adsController.getAdmobAds().hasLoadedAds()) {
            // The tags are set before showing, so the tracker already carries the AdMob name and
            // script when the show starts.
            fallbackListener.setAdsName(AdsName.AD_MOB.getValue());
            fallbackListener.setScriptName(AdsScriptName.NATIVE_ADMOB_NORMAL);
            BaseNativeAds nativeAds = adsController.getAdmobAds();
            Context context = this.context;
            ViewGroup container = this.container;
            String key = this.adKey;
            nativeAds.showNativeAdsFull(context, container, key, this.placement, this.adLayout, this.adView, this.adsDetail, this.loaderConfig, new BackupAdMobListener(key, this.backupListener));
        } else {
            this.adsListener.onAdsLoadFail();
        }

    }
}
