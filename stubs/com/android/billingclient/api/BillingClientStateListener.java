// Stand-in for Play Billing (not served here).
package com.android.billingclient.api;

public interface BillingClientStateListener {
  void onBillingServiceDisconnected();
  void onBillingSetupFinished(BillingResult result);
}
