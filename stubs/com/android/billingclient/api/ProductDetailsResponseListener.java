// Stand-in for Play Billing (not served here).
package com.android.billingclient.api;

import java.util.List;

public interface ProductDetailsResponseListener {
  void onProductDetailsResponse(BillingResult result, List<ProductDetails> productDetailsList);
}
