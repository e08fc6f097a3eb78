// Stand-in for FairBid (not served here).
package com.fyber.fairbid.ads;

public interface ImpressionData {
  String getCreativeId();
}
