/*
 * Forwards load results to an optional adapter and hides the ad container when loading fails.
 * Unlike the wrapper listeners, it never calls the superclass.
 */
package com.google.sdk_bmik;

import android.view.View;
import android.view.ViewGroup;

import com.meltato.android.sdk.listener.CustomSDKAdsListenerAdapter;

public final class ViewGroupAdsListener extends CustomSDKAdsListenerAdapter {

    public final CustomSDKAdsListenerAdapter adapter;
    public final ViewGroup container;

    public ViewGroupAdsListener(ViewGroup container, CustomSDKAdsListenerAdapter customListener) {
        this.adapter = customListener;
        this.container = container;
    }

    @Override
    public final void onAdsLoadFail() {
        if (adapter != null) adapter.onAdsLoadFail();
        // The container is set to GONE after the adapter runs, so it takes no layout space.
        // onAdsLoaded does not make it visible again.
        if (container != null) container.setVisibility(View.GONE);

    }

    @Override
    public final void onAdsLoaded() {
        if (adapter != null) adapter.onAdsLoaded();

    }
}
