/*
 * Billing callback that turns a product-details lookup into two display strings for a value
 * listener: the current price and a higher reference price marked up by discountPercent. A
 * successful result is routed through notifyPriceResult, while an error sends two empty strings.
 * When valueListener is null, both outcomes are ignored.
 */
package com.google.sdk_bmik;

import com.meltato.android.sdk.billing.BillingHelper;
import com.meltato.android.sdk.billing.dto.SdkProductDetails;
import com.meltato.android.sdk.listener.SDKBillingDetailListener;
import com.meltato.android.sdk.listener.SDKBillingValueListener;

public final class BillingPriceDetailListener implements SDKBillingDetailListener {
    public final int discountPercent;

    public final SDKBillingValueListener valueListener;

    public final BillingHelper billingHelper;

    public BillingPriceDetailListener(int discountPercent, SDKBillingValueListener sDKBillingValueListener, BillingHelper billingHelper) {
        this.discountPercent = discountPercent;
        this.valueListener = sDKBillingValueListener;
        this.billingHelper = billingHelper;
    }

    public final void notifyPriceResult(SdkProductDetails sdkProductDetails) {
        String format;
        double priceValue = sdkProductDetails != null ? sdkProductDetails.getPriceValue() : 0.0d;
        // Marks the price up by the percentage. For example, price 80 with discountPercent 25
        // gives 80 + 80 * 0.25 = 100; a null product gives 0 for both values.
        double fullPrice = priceValue + (priceValue * (this.discountPercent / 100.0f));
        SDKBillingValueListener sDKBillingValueListener = this.valueListener;
        if (sDKBillingValueListener != null) {
            // The product's own priceText is used as is. Only when the product or its text is null
            // is a string built from the formatted value and currency, which leaves a trailing
            // space when the currency is also null.
            if (sdkProductDetails == null || (format = sdkProductDetails.getPriceText()) == null) {
                String currency = sdkProductDetails != null ? sdkProductDetails.getCurrency() : null;
                format = billingHelper.formatValue(priceValue) + " " + (currency != null ? currency : "");
            }
            sDKBillingValueListener.onResult(format, billingHelper.formatValue(fullPrice));
        }
    }

    @Override
    public final void onError(String message) {
        SDKBillingValueListener sDKBillingValueListener = this.valueListener;
        if (sDKBillingValueListener != null) {
            sDKBillingValueListener.onResult("", "");
        }
    }

    @Override
    public final void onSuccess(Object result) {
        // A null result reaches notifyPriceResult as a zero price; a result of any other type
        // throws ClassCastException at this cast.
        notifyPriceResult((SdkProductDetails) result);
    }
}
