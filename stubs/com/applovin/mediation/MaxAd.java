// Stand-in for AppLovin MAX (not served here).
package com.applovin.mediation;

import com.applovin.mediation.nativeAds.MaxNativeAd;

public interface MaxAd {
  MaxAdFormat getFormat();
  String getAdUnitId();
  String getNetworkName();
  double getRevenue();
  String getPlacement();
  MaxNativeAd getNativeAd();
}
