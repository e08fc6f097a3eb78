// Stand-in for AppLovin MAX adapter types (not served here).
package com.applovin.mediation.adapter.listeners;

import android.os.Bundle;
import com.applovin.mediation.adapter.MaxAdapterError;

public interface MaxInterstitialAdapterListener {
  void onInterstitialAdLoaded();
  void onInterstitialAdLoadFailed(MaxAdapterError error);
  void onInterstitialAdDisplayed();
  void onInterstitialAdDisplayed(Bundle extraInfo);
  void onInterstitialAdDisplayFailed(MaxAdapterError error);
  void onInterstitialAdClicked();
  void onInterstitialAdHidden();
}
