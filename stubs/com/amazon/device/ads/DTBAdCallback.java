// Stand-in for Amazon APS (not served here).
package com.amazon.device.ads;

public interface DTBAdCallback {
  void onFailure(AdError error);
  void onSuccess(DTBAdResponse response);
}
