/*
 * Adapts an AdsActionHandler to the AdActionListener type by forwarding clicks and show results to
 * it. onEmptyEvent has no other effect.
 */
package com.google.sdk_bmik;

public final class AdsListenerAdapter extends AdActionListener {
    public final AdsActionHandler innerListener;

    public AdsListenerAdapter(AdsActionHandler actionHandler) {
        this.innerListener = actionHandler;
    }

    @Override
    public final void onAdClicked(boolean flag) {
        this.innerListener.onAdClicked(flag);
    }

    @Override
    public final void trackShowFail(boolean flag) {
        this.innerListener.trackShowFail(flag);
    }

    @Override
    public final void trackShowed(boolean flag) {
        this.innerListener.trackShowed(flag);
    }

    @Override
    public final void onEmptyEvent() {
        // getClass() has no effect beyond throwing NullPointerException when innerListener is
        // null.
        this.innerListener.getClass();
    }
}
