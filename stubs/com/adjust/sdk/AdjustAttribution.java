// Stand-in for the Adjust SDK (not served here).
package com.adjust.sdk;

public class AdjustAttribution {
  public String trackerToken, trackerName, network, campaign, adgroup, creative, clickLabel, adid;
}
