/*
 * Runs the owned-purchase handling on the BillingProcessor for one product once an
 * AdsEventCallback reports back. Success and error both lead to the same call, so the purchase
 * listener is reached in either case.
 */
package com.google.sdk_bmik;

import com.meltato.android.sdk.billing.BillingProcessor;
import com.meltato.android.sdk.listener.SDKBillingPurchaseListener;

public final class BillingPurchaseHandler implements AdsEventCallback {
    public final BillingProcessor processor;
    public final String productId;
    public final SDKBillingPurchaseListener purchaseListener;

    public BillingPurchaseHandler(BillingProcessor billingProcessor, String productId, SDKBillingPurchaseListener purchaseListener) {
        this.processor = billingProcessor;
        this.productId = productId;
        this.purchaseListener = purchaseListener;
    }

    @Override
    public final void onComplete() {
        this.processor.handleOwnedPurchaseTransaction(this.productId, this.purchaseListener);
    }

    @Override
    public final void onError(int i) {
        // The error code i is ignored, and the flow is the same as onComplete.
        this.processor.handleOwnedPurchaseTransaction(this.productId, this.purchaseListener);
    }
}
