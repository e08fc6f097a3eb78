package com.google.sdk_bmik;

/**
 * Forwards ad events to an AdsActionHandler.
 */
public final class AdsListenerAdapter extends AdsListener {
    public final AdsActionHandler innerListener;

    public AdsListenerAdapter(AdsActionHandler actionHandler) {
        this.innerListener = actionHandler;
    }

    @Override
    public final void onClickAd(boolean flag) {
        this.innerListener.onClickAd(flag);
    }

    @Override
    public final void onAdShowFailed(boolean flag) {
        this.innerListener.onAdShowFailed(flag);
    }

    @Override
    public final void onAdPreloaded(boolean flag) {
        this.innerListener.onAdPreloaded(flag);
    }

    @Override
    public final void onAdReset() {
        // This only throws NullPointerException if innerListener is null; reset is not forwarded.
        this.innerListener.getClass();
    }
}
