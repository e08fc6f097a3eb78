// Stand-in for Google Mobile Ads (not served here).
package com.google.android.gms.ads.admanager;

import android.os.Bundle;
import com.google.android.gms.ads.AdRequest;

public class AdManagerAdRequest extends AdRequest {
  public static class Builder {
    public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) { return this; }
    public AdManagerAdRequest build() { return new AdManagerAdRequest(); }
  }
}
