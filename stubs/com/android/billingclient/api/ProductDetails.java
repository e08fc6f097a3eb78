// Stand-in for Play Billing (not served here).
package com.android.billingclient.api;

import java.util.List;

public final class ProductDetails {
  private final String productId;
  private final List<SubscriptionOfferDetails> offers;

  /** Subscription offers are null for one-time products. */
  public ProductDetails(String productId, List<SubscriptionOfferDetails> subscriptionOfferDetails) { this.productId = productId; offers = subscriptionOfferDetails; }

  public String getProductId() { return productId; }
  public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() { return offers; }

  public static final class SubscriptionOfferDetails {
    private final String offerToken;
    public SubscriptionOfferDetails(String offerToken) { this.offerToken = offerToken; }
    public String getOfferToken() { return offerToken; }
  }
}
