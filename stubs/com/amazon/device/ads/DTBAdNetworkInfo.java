// Stand-in for Amazon APS (not served here).
package com.amazon.device.ads;

public class DTBAdNetworkInfo {
  public DTBAdNetworkInfo(DTBAdNetwork network) {}
}
