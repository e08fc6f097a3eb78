// Stand-in for Amazon APS (not served here): a bid request answers once on the main looper, with a
// failure when no size is set or a size names no slot, else with a bid response.
package com.amazon.device.ads;

import android.os.Handler;
import android.os.Looper;

public class DTBAdRequest {
  private DTBAdSize[] sizes = new DTBAdSize[0];

  public void setSizes(DTBAdSize... sizes) { this.sizes = sizes; }

  public void loadAd(DTBAdCallback callback) {
    DTBAdSize[] requested = sizes;
    new Handler(Looper.getMainLooper()).post(() -> {
      for (DTBAdSize size : requested) {
        if (size.slotUUID == null || size.slotUUID.isEmpty()) { callback.onFailure(new AdError()); return; }
      }
      if (requested.length == 0) callback.onFailure(new AdError());
      else callback.onSuccess(new DTBAdResponse());
    });
  }
}
