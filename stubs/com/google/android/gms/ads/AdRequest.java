// Stand-in for Google Mobile Ads (not served here): a request carries its network extras, which no
// stand-in reads.
package com.google.android.gms.ads;

import android.os.Bundle;
import java.util.HashMap;
import java.util.Map;

public class AdRequest {
  protected final Map<Class<?>, Bundle> networkExtras = new HashMap<>();

  protected AdRequest() {}

  public static class Builder {
    private final AdRequest request = new AdRequest();
    public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) { request.networkExtras.put(adapterClass, networkExtras); return this; }
    public AdRequest build() { return request; }
  }
}
