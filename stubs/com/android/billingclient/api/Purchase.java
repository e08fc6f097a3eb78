// Stand-in for Play Billing (not served here): a purchase read from its JSON, as Play hands it over.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Only products, JSON and signature are read here; Play's Purchase also gives token, state and
 * acknowledgement.
 */
public class Purchase {
  private final String originalJson, signature;
  private final JSONObject json;

  public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
    originalJson = jsonPurchaseInfo;
    this.signature = signature;
    json = new JSONObject(jsonPurchaseInfo);
  }

  public List<String> getProducts() {
    List<String> products = new ArrayList<>();
    JSONArray ids = json.optJSONArray("productIds");
    if (ids != null) for (int i = 0; i < ids.length(); i++) products.add(ids.optString(i));
    else if (json.has("productId")) products.add(json.optString("productId"));
    return products;
  }

  public String getOriginalJson() { return originalJson; }
  public String getSignature() { return signature; }
}
