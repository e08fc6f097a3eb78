/*
 * Adapts AdsEventCallback to BillingProcessor: completion and error codes are handed to the
 * processor's purchase reporting together with the wrapped callback. The processor receives that
 * callback, and this class never calls it itself.
 */
package com.google.sdk_bmik;

import com.meltato.android.sdk.billing.BillingProcessor;

public final class BillingPurchaseCallback implements AdsEventCallback {
    public final BillingProcessor processor;
    public final AdsEventCallback purchaseCallback;

    public BillingPurchaseCallback(
            BillingProcessor processor,
            AdsEventCallback purchaseCallback
    ) {
        this.processor = processor;
        this.purchaseCallback = purchaseCallback;
    }

    @Override
    public void onComplete() {
        this.processor.reportPurchasesSuccess(this.purchaseCallback);
    }

    @Override
    public void onError(int code) {
        this.processor.reportPurchasesError(code, this.purchaseCallback);
    }
}
