package com.google.sdk_bmik;

import com.meltato.android.sdk.billing.BillingProcessor;

/**
 * Billing callback that asynchronously loads "subs" purchases into the processor's
 * cachedSubscriptions whether the previous step completed or failed. Only the follow-up callback
 * differs. Completion continues with successCallback; an error continues with errorCallback, and
 * its error code is ignored.
 */
public final class SubscriptionPurchaseLoader implements AdsEventCallback {
    public final BillingProcessor processor;

    public final AdsEventCallback successCallback;

    public final AdsEventCallback errorCallback;

    public SubscriptionPurchaseLoader(BillingProcessor billingProcessor, BillingPurchaseCallback subscriptionLoadCallback,
                                      PurchaseReportListener purchaseReportListener) {
        this.processor = billingProcessor;
        this.successCallback = subscriptionLoadCallback;
        this.errorCallback = purchaseReportListener;
    }

    @Override
    public final void onComplete() {
        BillingProcessor billingProcessor = this.processor;
        billingProcessor.loadPurchasesByTypeAsync("subs", billingProcessor.cachedSubscriptions, this.successCallback);
    }

    @Override
    public final void onError(int errorCode) {
        BillingProcessor billingProcessor = this.processor;
        // errorCallback is the PurchaseReportListener, so after this reload the outcome is
        // reported to the billing processor.
        billingProcessor.loadPurchasesByTypeAsync("subs", billingProcessor.cachedSubscriptions, this.errorCallback);
    }
}
