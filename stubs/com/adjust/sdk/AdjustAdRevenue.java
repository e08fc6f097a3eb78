// Stand-in for the Adjust SDK (not served here).
package com.adjust.sdk;

public class AdjustAdRevenue {
  public final String source;
  public Double revenue;
  public String currency, adRevenueNetwork, adRevenueUnit, adRevenuePlacement;

  public AdjustAdRevenue(String source) { this.source = source; }

  public void setRevenue(Double revenue, String currency) { this.revenue = revenue; this.currency = currency; }
  public void setAdRevenueNetwork(String network) { adRevenueNetwork = network; }
  public void setAdRevenueUnit(String unit) { adRevenueUnit = unit; }
  public void setAdRevenuePlacement(String placement) { adRevenuePlacement = placement; }
}
