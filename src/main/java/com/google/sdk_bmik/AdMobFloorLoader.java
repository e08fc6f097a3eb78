/*
 * Tries AdMob interstitial price floors in sequence. On each failure it pulls the next
 * AdsFloorDetail from an iterator shared by the whole chain, resolves its AdMob ad unit id and
 * calls InterstitialAd.load. The AdMobInterstitialFloorLoadCallback receives a new
 * AdMobFloorLoader holding the same iterator, so progress through the floors is never repeated.
 * With no floors left, the failure reaches the outer listener; a load success is forwarded to it
 * directly.
 */
package com.google.sdk_bmik;

import android.content.Context;

import com.meltato.android.sdk.model.dto.AdsFloorDetail;
import com.meltato.android.sdk.model.dto.AdsName;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.Iterator;

public final class AdMobFloorLoader implements AdLoadListener {

    public final AdMobInterstitialController loader;

    /**
     * One iterator per chain; every loader built from this one advances the same position.
     */
    public final Iterator floorIterator;

    public final Context context;

    public final String placement;

    public final String screenName;

    public final AdLoadListener listener;

    public AdMobFloorLoader(AdMobInterstitialController loader, Iterator floorIterator, Context context, String placement, String screenName, AdLoadListener listener) {
        this.loader = loader;
        this.floorIterator = floorIterator;
        this.context = context;
        this.placement = placement;
        this.screenName = screenName;
        this.listener = listener;
    }

    @Override // com.google.sdk_bmik.AdLoadListener
    public final void onAdFailedToLoad(boolean shown) {
        AdMobInterstitialController controller = this.loader;
        Iterator it = this.floorIterator;
        Context ctx = this.context;
        String placement = this.placement;
        String screen = this.screenName;
        AdLoadListener callback = this.listener;
        
        // Dereferences the controller only, so a null controller throws before the iterator moves.
        controller.getClass();
        // For two floors X and Y: a first failure loads X, a second loads Y, and a third finds
        // nothing left and reports failure.
        if (it.hasNext()) {
            AdsFloorDetail floor = (AdsFloorDetail) it.next();
            // Chain to the next floor if this one fails as well
            AdMobFloorLoader next = new AdMobFloorLoader(
                    controller,
                    it,
                    ctx,
                    placement,
                    screen,
                    callback
            );
            String adUnit = AdUnitIdResolver.resolveAdUnitId(AdsName.AD_MOB, floor);
            AdRequest request = new AdRequest.Builder().build();
            
            InterstitialAd.load(
                    ctx,
                    adUnit,
                    request,
                    new AdMobInterstitialFloorLoadCallback(
                            controller,
                            floor,
                            next
                    )
            );
            return;
        }
        // The listener may be null; false is passed on both paths regardless of the incoming flag.
        if (callback != null) {
            callback.onAdFailedToLoad(false);
        }
    }

    @Override // com.google.sdk_bmik.AdLoadListener
    public final void onAdLoaded(boolean shown) {
        AdLoadListener callback = this.listener;
        if (callback != null) {
            callback.onAdLoaded(false);
        }
    }

}
