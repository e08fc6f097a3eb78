// Stand-in for the Adjust SDK (not served here): keeps the environment; no attribution ever changes.
package com.adjust.sdk;

import android.content.Context;

public class AdjustConfig {
  public final String environment;

  public AdjustConfig(Context context, String appToken, String environment) { this.environment = environment; }

  public void setOnAttributionChangedListener(OnAttributionChangedListener listener) {}
}
