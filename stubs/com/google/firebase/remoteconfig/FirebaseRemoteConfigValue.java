// Stand-in for Firebase Remote Config (not served here).
package com.google.firebase.remoteconfig;

public interface FirebaseRemoteConfigValue {
  String asString();
  boolean asBoolean();
  long asLong();
  double asDouble();
}
