// Stand-in for Play Billing (not served here).
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public class BillingFlowParams {
  final List<ProductDetailsParams> productDetailsParamsList;
  final SubscriptionUpdateParams subscriptionUpdateParams;

  private BillingFlowParams(Builder b) { productDetailsParamsList = b.list; subscriptionUpdateParams = b.update; }

  public static Builder newBuilder() { return new Builder(); }

  public static class Builder {
    private List<ProductDetailsParams> list = new ArrayList<>();
    private SubscriptionUpdateParams update;
    public Builder setProductDetailsParamsList(List<ProductDetailsParams> list) { this.list = new ArrayList<>(list); return this; }
    public Builder setSubscriptionUpdateParams(SubscriptionUpdateParams params) { update = params; return this; }
    public BillingFlowParams build() { return new BillingFlowParams(this); }
  }

  public static final class ProductDetailsParams {
    final ProductDetails productDetails;
    final String offerToken;

    private ProductDetailsParams(ProductDetails productDetails, String offerToken) { this.productDetails = productDetails; this.offerToken = offerToken; }

    public static Builder newBuilder() { return new Builder(); }

    public static final class Builder {
      private ProductDetails productDetails;
      private String offerToken;
      public Builder setProductDetails(ProductDetails details) { productDetails = details; return this; }
      public Builder setOfferToken(String token) { offerToken = token; return this; }
      public ProductDetailsParams build() { return new ProductDetailsParams(productDetails, offerToken); }
    }
  }

  public static class SubscriptionUpdateParams {
    final String oldPurchaseToken;
    final int replacementMode;

    private SubscriptionUpdateParams(String oldPurchaseToken, int replacementMode) { this.oldPurchaseToken = oldPurchaseToken; this.replacementMode = replacementMode; }

    public static Builder newBuilder() { return new Builder(); }

    public static class Builder {
      private String oldPurchaseToken;
      private int replacementMode;
      public Builder setOldPurchaseToken(String token) { oldPurchaseToken = token; return this; }
      public Builder setSubscriptionReplacementMode(int mode) { replacementMode = mode; return this; }
      public SubscriptionUpdateParams build() { return new SubscriptionUpdateParams(oldPurchaseToken, replacementMode); }
    }

    public @interface ReplacementMode {
      int WITH_TIME_PRORATION = 1;
    }
  }
}
