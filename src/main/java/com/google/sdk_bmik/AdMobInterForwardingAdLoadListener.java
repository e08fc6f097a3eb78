package com.google.sdk_bmik;

/**
 * Forwards load successes to another {@link AdLoadListener}; load failures
 * are ignored.
 */
public final class AdMobInterForwardingAdLoadListener implements AdLoadListener {

    /**
     * May be null; both callbacks then do nothing.
     */
    public final AdLoadListener listener;

    public AdMobInterForwardingAdLoadListener(AdLoadListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAdLoaded(boolean isLibrary) {
        if (listener != null) {
            listener.onAdLoaded(isLibrary);
        }
    }

    /**
     * Failures are not forwarded, so the listener never hears of them.
     */
    @Override
    public void onAdFailedToLoad(boolean isLibrary) {

    }
}
