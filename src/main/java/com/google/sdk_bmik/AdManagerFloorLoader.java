/*
 * Walks a list of price floors for Ad Manager interstitials one at a time. On each failed load it
 * takes the next AdsFloorDetail from a shared iterator, resolves that floor's ad unit id and
 * starts an AdManagerInterstitialAd load. The load callback holds a fresh AdManagerFloorLoader
 * bound to the same iterator, so a later failure continues after the floor just tried. Once the
 * iterator is empty, the failure goes to the outer listener; a success goes straight to it.
 */
package com.google.sdk_bmik;

import android.content.Context;

import com.meltato.android.sdk.model.dto.AdsFloorDetail;
import com.meltato.android.sdk.model.dto.AdsName;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;

import java.util.Iterator;

public final class AdManagerFloorLoader implements AdLoadListener {

    public final InterstitialAdController loader;

    /**
     * Shared by every loader in one chain, so advancing it here advances it for all of them.
     */
    public final Iterator floorIterator;

    public final Context context;

    public final String placement;

    public final String screenName;

    public final AdLoadListener listener;

    public AdManagerFloorLoader(InterstitialAdController interstitialAdController, Iterator iterator, Context context, String placement, String screenName, AdLoadListener adLoadListener) {
        this.loader = interstitialAdController;
        this.floorIterator = iterator;
        this.context = context;
        this.placement = placement;
        this.screenName = screenName;
        this.listener = adLoadListener;
    }

    @Override // com.google.sdk_bmik.AdLoadListener
    public final void onAdFailedToLoad(boolean shown) {
        InterstitialAdController controller = this.loader;
        Iterator it = this.floorIterator;
        Context ctx = this.context;
        String placement = this.placement;
        String screen = this.screenName;
        AdLoadListener callback = this.listener;
        
        // Only dereferences the controller, so a null controller fails here before any floor is
        // consumed.
        controller.getClass();
        // Example with floors A, B and C: successive failures start loads for A, then B, then C; a
        // failure reported after C finds the iterator empty and falls through to the listener.
        if (it.hasNext()) {
            AdsFloorDetail floor = (AdsFloorDetail) it.next();
            // Chain to the next floor if this one fails as well
            AdManagerFloorLoader loader = new AdManagerFloorLoader(
                    controller,
                    it,
                    ctx,
                    placement,
                    screen,
                    callback
            );
            String adUnit = AdUnitIdResolver.resolveAdUnitId(AdsName.AD_MANAGER, floor);
            AdManagerAdRequest request = new AdManagerAdRequest.Builder().build();
            
            AdManagerInterstitialAd.load(
                    ctx,
                    adUnit,
                    request,
                    new GamInterstitialLoadCallback(
                            controller,
                            floor,
                            loader
                    )
            );
            return;
        }
        // The outer listener is optional; both paths report false to it, whatever flag was
        // received.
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
