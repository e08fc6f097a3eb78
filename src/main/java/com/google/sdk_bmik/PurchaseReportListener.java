package com.google.sdk_bmik;

import com.meltato.android.sdk.billing.BillingProcessor;

/**
 * Event callback that turns a completion or an error into a purchase report on the billing
 * processor. It passes the stored callback along, and the error code is forwarded unchanged. The
 * processor must be non-null.
 */
public final class PurchaseReportListener implements AdsEventCallback {
    public final BillingProcessor processor;

    public final AdsEventCallback callback;

    public PurchaseReportListener(BillingProcessor billingProcessor, AdsEventCallback adsEventCallback) {
        this.processor = billingProcessor;
        this.callback = adsEventCallback;
    }

    @Override
    public final void onComplete() {
        this.processor.reportPurchasesSuccess(this.callback);
    }

    @Override
    public final void onError(int errorCode) {
        this.processor.reportPurchasesError(errorCode, this.callback);
    }
}
