// Stand-in for Play Billing (not served here): a product as Play's catalogue lists it, with its price.
package com.android.billingclient.api;

import java.util.List;

public final class ProductDetails {
  private final String productId, productType;
  private final OneTimePurchaseOfferDetails oneTime;
  private final List<SubscriptionOfferDetails> offers;

  /** A one-time (in-app) product. */
  public ProductDetails(String productId, OneTimePurchaseOfferDetails offer) { this.productId = productId; productType = BillingClient.ProductType.INAPP; oneTime = offer; offers = null; }

  /** A subscription with its offers. */
  public ProductDetails(String productId, List<SubscriptionOfferDetails> subscriptionOfferDetails) { this.productId = productId; productType = BillingClient.ProductType.SUBS; oneTime = null; offers = subscriptionOfferDetails; }

  public String getProductId() { return productId; }
  public String getProductType() { return productType; }
  public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() { return oneTime; }
  public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() { return offers; }

  public static final class OneTimePurchaseOfferDetails {
    private final long priceAmountMicros;
    private final String priceCurrencyCode, formattedPrice;
    public OneTimePurchaseOfferDetails(long priceAmountMicros, String priceCurrencyCode, String formattedPrice) { this.priceAmountMicros = priceAmountMicros; this.priceCurrencyCode = priceCurrencyCode; this.formattedPrice = formattedPrice; }
    public long getPriceAmountMicros() { return priceAmountMicros; }
    public String getPriceCurrencyCode() { return priceCurrencyCode; }
    public String getFormattedPrice() { return formattedPrice; }
  }

  /**
   * Only price fields here; Play's pricing phase also reports billing period, cycle count and
   * recurrence mode.
   */
  public static final class PricingPhase {
    private final long priceAmountMicros;
    private final String priceCurrencyCode, formattedPrice;
    public PricingPhase(long priceAmountMicros, String priceCurrencyCode, String formattedPrice) { this.priceAmountMicros = priceAmountMicros; this.priceCurrencyCode = priceCurrencyCode; this.formattedPrice = formattedPrice; }
    public long getPriceAmountMicros() { return priceAmountMicros; }
    public String getPriceCurrencyCode() { return priceCurrencyCode; }
    public String getFormattedPrice() { return formattedPrice; }
  }

  public static final class PricingPhases {
    private final List<PricingPhase> list;
    PricingPhases(List<PricingPhase> list) { this.list = list; }
    public List<PricingPhase> getPricingPhaseList() { return list; }
  }

  public static final class SubscriptionOfferDetails {
    private final String offerToken;
    private final PricingPhases phases;
    public SubscriptionOfferDetails(String offerToken, List<PricingPhase> pricingPhases) { this.offerToken = offerToken; phases = new PricingPhases(pricingPhases); }
    public String getOfferToken() { return offerToken; }
    public PricingPhases getPricingPhases() { return phases; }
  }
}
