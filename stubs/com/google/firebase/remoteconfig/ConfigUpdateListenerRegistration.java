// Stand-in for Firebase Remote Config (not served here): no caller removes its listener.
package com.google.firebase.remoteconfig;

public interface ConfigUpdateListenerRegistration {}
