// Stand-in for AppLovin MAX adapter types (not served here).
package com.applovin.mediation.adapter;

public interface MaxAdapter {
  enum InitializationStatus { INITIALIZED_FAILURE, INITIALIZED_SUCCESS }

  interface OnCompletionListener {
    void onCompletion(InitializationStatus status, String errorMessage);
  }
}
