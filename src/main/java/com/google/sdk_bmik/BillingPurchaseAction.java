/*
 * Callback that continues a purchase once an earlier step finishes: completion starts the purchase
 * for the stored product through the helper's billing processor, and an error is reported to the
 * purchase listener with the product id and error code.
 */
package com.google.sdk_bmik;

import android.app.Activity;

import com.meltato.android.sdk.billing.BillingHelper;
import com.meltato.android.sdk.billing.BillingProcessor;
import com.meltato.android.sdk.listener.SDKBillingPurchaseListener;

public final class BillingPurchaseAction implements AdsEventCallback {
    public final BillingHelper billingHelper;
    public final Activity activity;
    public final String productId;
    public final SDKBillingPurchaseListener purchaseListener;

    public BillingPurchaseAction(BillingHelper billingHelper, Activity activity, String productId, SDKBillingPurchaseListener purchaseListener) {
        super();
        this.billingHelper = billingHelper;
        this.activity = activity;
        this.productId = productId;
        this.purchaseListener = purchaseListener;
    }

    @Override
    public final void onError(int errorCode) {
        SDKBillingPurchaseListener listener = this.purchaseListener;
        // A null listener drops the error.
        if (listener != null) {
            listener.onBillingFail(this.productId, errorCode);
        }

    }

    @Override
    public final void onComplete() {
        BillingProcessor processor = billingHelper.mBillingProcess;
        // When the helper has no billing processor, completion does nothing and the listener is
        // not called.
        if (processor != null) {
            processor.purchase(this.activity, this.productId, this.purchaseListener);
        }

    }
}
