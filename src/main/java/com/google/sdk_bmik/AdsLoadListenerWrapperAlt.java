/*
 * Same chaining as a base-first wrapper: CustomSDKAdsListenerAdapter handles each load result,
 * then the optional inner adapter receives it.
 */
package com.google.sdk_bmik;

import com.meltato.android.sdk.listener.CustomSDKAdsListenerAdapter;

public final class AdsLoadListenerWrapperAlt extends CustomSDKAdsListenerAdapter {

    public final CustomSDKAdsListenerAdapter adapter;

    public AdsLoadListenerWrapperAlt(CustomSDKAdsListenerAdapter customListener) {
        this.adapter = customListener;
    }

    @Override
    public final void onAdsLoadFail() {
        // The base handling always comes first, and the inner adapter is skipped when it is null.
        super.onAdsLoadFail();
        if (adapter != null) adapter.onAdsLoadFail();

    }

    @Override
    public final void onAdsLoaded() {
        super.onAdsLoaded();
        if (adapter != null) adapter.onAdsLoaded();

    }
}
