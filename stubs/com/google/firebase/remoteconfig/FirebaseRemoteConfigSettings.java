// Stand-in for Firebase Remote Config (not served here): no setting changes what the stand-in does.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {
  private FirebaseRemoteConfigSettings() {}

  public static class Builder {
    public FirebaseRemoteConfigSettings build() { return new FirebaseRemoteConfigSettings(); }
  }
}
