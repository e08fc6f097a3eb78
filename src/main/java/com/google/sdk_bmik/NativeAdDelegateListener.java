package com.google.sdk_bmik;

/**
 * Adapts native ad click, close and impression events to an ActionAdsRequest, passing each flag
 * through unchanged. The empty event is dropped, and the delegate must be non-null.
 */
public final class NativeAdDelegateListener extends AdActionListener {
    public final ActionAdsRequest delegate;

    @Override
    public void onAdClicked(boolean flag) {
        delegate.onAdClicked(flag);
    }

    @Override
    public void onAdClosed(boolean flag) {
        delegate.onAdClosed(flag);
    }

    @Override
    public void onEmptyEvent() {
        // Nothing to forward for this event.
    }

    @Override
    public void onAdImpression(boolean flag) {
        delegate.onAdImpression(flag);
    }

    public NativeAdDelegateListener(ActionAdsRequest actionAdsRequest) {
        super();
        this.delegate = actionAdsRequest;
    }
}
