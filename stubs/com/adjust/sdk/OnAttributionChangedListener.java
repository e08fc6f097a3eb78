// Stand-in for the Adjust SDK (not served here).
package com.adjust.sdk;

public interface OnAttributionChangedListener {
  void onAttributionChanged(AdjustAttribution attribution);
}
