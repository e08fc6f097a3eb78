/*
 * Runs the in-app purchase check once an awaited operation ends, whichever way it ends: completion
 * and error both call checkIAP with the listener and flag captured at construction.
 */
package com.google.sdk_bmik;

import com.meltato.android.sdk.billing.BillingHelper;
import com.meltato.android.sdk.listener.SDKBillingListener;

/**
 * Callback yang memeriksa status IAP.
 *
 * <p>Keduanya ({@code onComplete} dan {@code onError}) memanggil
 * {@link BillingHelper#checkIAP(SDKBillingListener, boolean)}.
 */
public final class BillingCheckCallback implements AdsEventCallback {

    public final BillingHelper billingHelper;
    public final SDKBillingListener listener;
    public final boolean flag;

    public BillingCheckCallback(BillingHelper billingHelper, SDKBillingListener listener, boolean flag) {
        this.billingHelper = billingHelper;
        this.listener = listener;
        this.flag = flag;
    }

    @Override
    public void onComplete() {
        billingHelper.checkIAP(listener, flag);
    }

    @Override
    public void onError(int code) {
        billingHelper.checkIAP(listener, flag);
    }
}
