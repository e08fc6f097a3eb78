// Stand-in for Play Billing (not served here).
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public class BillingFlowParams {
  final List<ProductDetailsParams> productDetailsParamsList;

  private BillingFlowParams(Builder b) { productDetailsParamsList = b.list; }

  public static Builder newBuilder() { return new Builder(); }

  public static class Builder {
    private List<ProductDetailsParams> list = new ArrayList<>();
    public Builder setProductDetailsParamsList(List<ProductDetailsParams> list) { this.list = new ArrayList<>(list); return this; }
    /**
     * Ignored here, so no upgrade or downgrade is applied.
     */
    public Builder setSubscriptionUpdateParams(SubscriptionUpdateParams params) { return this; }
    public BillingFlowParams build() { return new BillingFlowParams(this); }
  }

  public static final class ProductDetailsParams {
    final ProductDetails productDetails;

    private ProductDetailsParams(ProductDetails productDetails) { this.productDetails = productDetails; }

    public static Builder newBuilder() { return new Builder(); }

    public static final class Builder {
      private ProductDetails productDetails;
      public Builder setProductDetails(ProductDetails details) { productDetails = details; return this; }
      /**
       * The offer token is dropped here, so a subscription flow carries no chosen offer.
       */
      public Builder setOfferToken(String token) { return this; }
      public ProductDetailsParams build() { return new ProductDetailsParams(productDetails); }
    }
  }

  public static class SubscriptionUpdateParams {
    private SubscriptionUpdateParams() {}

    public static Builder newBuilder() { return new Builder(); }

    public static class Builder {
      public Builder setOldPurchaseToken(String token) { return this; }
      public Builder setSubscriptionReplacementMode(int mode) { return this; }
      public SubscriptionUpdateParams build() { return new SubscriptionUpdateParams(); }
    }

    public @interface ReplacementMode {
      int WITH_TIME_PRORATION = 1;
    }
  }
}
