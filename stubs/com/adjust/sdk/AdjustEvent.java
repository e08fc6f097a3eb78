// Stand-in for the Adjust SDK (not served here): Adjust.trackEvent sends events nowhere.
package com.adjust.sdk;

public class AdjustEvent {
  public AdjustEvent(String eventToken) {}

  public void setRevenue(double revenue, String currency) {}
  public void addPartnerParameter(String key, String value) {}
}
