// Stand-in for the Adjust SDK (not served here): keeps the source, revenue and currency.
package com.adjust.sdk;

public class AdjustAdRevenue {
  public final String source;
  public Double revenue;
  public String currency;

  public AdjustAdRevenue(String source) { this.source = source; }

  public void setRevenue(Double revenue, String currency) { this.revenue = revenue; this.currency = currency; }
  public void setAdRevenueNetwork(String network) {}
  public void setAdRevenueUnit(String unit) {}
  public void setAdRevenuePlacement(String placement) {}
}
