/*
 * Adapts a CommonAdsListener to ShowOpenAdsListener for open ads. Failures, shows and dismissals
 * are forwarded; the show is labelled "Open_Ad"; timeouts are dropped.
 */
package com.google.sdk_bmik;

import com.meltato.android.sdk.listener.CommonAdsListener;
import com.meltato.android.sdk.listener.ShowOpenAdsListener;

public final class OpenAdsListenerWrapper implements ShowOpenAdsListener {
    public final CommonAdsListener commonListener;

    public OpenAdsListenerWrapper(CommonAdsListener commonAdsListener) {
        this.commonListener = commonAdsListener;
    }

    @Override
    public final void onAdsShowTimeout() {
    }

    @Override
    public final void onAdsShowFail(int i) {
        this.commonListener.onAdsShowFail(i);
    }

    @Override
    public final void onAdsShowed(int i) {
        // The open-ad label is added here because ShowOpenAdsListener.onAdsShowed carries only the
        // int.
        this.commonListener.onAdsShowed(i, "Open_Ad");
    }

    @Override
    public final void onAdsDismiss() {
        this.commonListener.onAdsDismiss();
    }
}
