// Stand-in for the Adjust SDK (not served here).
package com.adjust.sdk;

import android.content.Context;

public class AdjustConfig {
  public final String appToken, environment;
  public OnAttributionChangedListener onAttributionChangedListener;

  public AdjustConfig(Context context, String appToken, String environment) { this.appToken = appToken; this.environment = environment; }

  public void setOnAttributionChangedListener(OnAttributionChangedListener listener) { onAttributionChangedListener = listener; }
}
