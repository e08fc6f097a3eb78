// Stand-in for Play Billing (not served here): offline. It connects, owns nothing and lists no product:
// a product is listed only when a test adds it (addTestProduct), and a purchase exists only when a test
// adds one (addTestPurchase) or completes an open purchase flow (completeTestPurchase); consuming a
// one-time purchase removes it.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import org.json.JSONException;
import org.json.JSONObject;

public class BillingClient {
  private static final Map<String, List<Purchase>> testPurchases = new ConcurrentHashMap<>();
  private static final Map<String, ProductDetails> testProducts = new ConcurrentHashMap<>();
  private static final Map<String, BillingClient> openFlows = new ConcurrentHashMap<>();
  private final PurchasesUpdatedListener listener;
  private boolean connected;

  private BillingClient(PurchasesUpdatedListener listener) { this.listener = listener; }

  /** Test hook: the account owns this purchase of this product type (ProductType.INAPP or SUBS) from now on. */
  public static void addTestPurchase(String productType, Purchase purchase) {
    testPurchases.computeIfAbsent(productType, t -> new CopyOnWriteArrayList<>()).add(purchase);
  }

  /** Test hook: Play's catalogue lists this product from now on. */
  public static void addTestProduct(ProductDetails details) { testProducts.put(details.getProductId(), details); }

  /** Test hook: the user pays in the flow open for the purchase's product; false when no flow is open for it. */
  public static boolean completeTestPurchase(String productType, Purchase purchase) {
    BillingClient client = null;
    for (String id : purchase.getProducts()) if (client == null) client = openFlows.remove(id);
    if (client == null) return false;
    addTestPurchase(productType, purchase);
    List<Purchase> purchases = new ArrayList<>();
    purchases.add(purchase);
    BillingClient flowClient = client;
    post(() -> flowClient.listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK, ""), purchases));
    return true;
  }

  /** Drops the test's purchases, products and open flows. */
  public static void clearTestPurchases() { testPurchases.clear(); testProducts.clear(); openFlows.clear(); }

  /**
   * The context is ignored here and no Play service is bound.
   */
  public static Builder newBuilder(Context context) { return new Builder(); }

  public boolean isReady() { return connected; }

  /**
   * Here the client is ready at once and setup always reports OK, and onBillingServiceDisconnected
   * is never called; Play Billing connects to the Play service asynchronously, and the connection
   * can fail or drop.
   */
  public void startConnection(BillingClientStateListener stateListener) {
    connected = true;
    post(() -> stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, "")));
  }

  /**
   * No purchase screen opens here and the activity is ignored: only the first product is checked
   * and recorded as an open flow, which completeTestPurchase later answers.
   */
  public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
    if (!connected) return new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "Service disconnected.");
    if (params.productDetailsParamsList.isEmpty()) return new BillingResult(4, "Item is unavailable: no product to buy.");
    String productId = params.productDetailsParamsList.get(0).productDetails.getProductId();
    for (List<Purchase> owned : testPurchases.values())
      for (Purchase p : owned)
        if (p.getProducts().contains(productId)) return new BillingResult(BillingResponseCode.ITEM_ALREADY_OWNED, "Item is already owned.");
    openFlows.put(productId, this);
    return new BillingResult(BillingResponseCode.OK, "");
  }

  public void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener) {
    BillingResult result = new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "Service disconnected.");
    if (connected) {
      List<Purchase> owned = testPurchases.getOrDefault(ProductType.INAPP, new ArrayList<>());
      boolean consumed = owned.removeIf(p -> tokenOf(p).equals(params.purchaseToken));
      result = consumed ? new BillingResult(BillingResponseCode.OK, "") : new BillingResult(8, "Item is not owned.");
    }
    BillingResult answer = result;
    post(() -> responseListener.onConsumeResponse(answer, params.purchaseToken));
  }

  public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
    List<ProductDetails> found = new ArrayList<>();
    for (QueryProductDetailsParams.Product p : params.products) {
      ProductDetails details = testProducts.get(p.productId);
      if (details != null && details.getProductType().equals(p.productType)) found.add(details);
    }
    post(() -> responseListener.onProductDetailsResponse(
        connected ? new BillingResult(BillingResponseCode.OK, "") : new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "Service disconnected."),
        connected ? found : new ArrayList<>()));
  }

  public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener responseListener) {
    List<Purchase> owned = new ArrayList<>(testPurchases.getOrDefault(params.productType, new ArrayList<>()));
    post(() -> responseListener.onQueryPurchasesResponse(
        connected ? new BillingResult(BillingResponseCode.OK, "") : new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "Service disconnected."),
        connected ? owned : new ArrayList<>()));
  }

  private static void post(Runnable r) { new Handler(Looper.getMainLooper()).post(r); }

  private static String tokenOf(Purchase purchase) {
    try { return new JSONObject(purchase.getOriginalJson()).optString("purchaseToken"); } catch (JSONException e) { return ""; }
  }

  public static class Builder {
    private PurchasesUpdatedListener listener;
    public Builder setListener(PurchasesUpdatedListener listener) { this.listener = listener; return this; }
    public Builder enablePendingPurchases() { return this; }
    /**
     * A missing listener is accepted here, while Play Billing's build() throws without one.
     */
    public BillingClient build() { return new BillingClient(listener); }
  }

  public @interface BillingResponseCode {
    int SERVICE_DISCONNECTED = -1;
    int OK = 0;
    int ITEM_ALREADY_OWNED = 7;
  }

  public @interface ProductType {
    String INAPP = "inapp";
    String SUBS = "subs";
  }
}
