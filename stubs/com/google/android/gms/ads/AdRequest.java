// Stand-in for Google Mobile Ads (not served here): no stand-in reads a request's network extras.
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdRequest {
  protected AdRequest() {}

  public static class Builder {
    public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) { return this; }
    public AdRequest build() { return new AdRequest(); }
  }
}
