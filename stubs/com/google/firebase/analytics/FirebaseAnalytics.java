// Stand-in for Firebase Analytics (not served here): records, in memory, what it is given.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class FirebaseAnalytics {
  private static FirebaseAnalytics instance;
  public final List<Pair<String, Bundle>> events = new CopyOnWriteArrayList<>();
  public final Map<String, String> userProperties = new ConcurrentHashMap<>();

  private FirebaseAnalytics() {}

  public static synchronized FirebaseAnalytics getInstance(Context context) {
    if (instance == null) instance = new FirebaseAnalytics();
    return instance;
  }

  /**
   * Reserved or overlong event names are recorded here; Firebase would drop them.
   */
  public void logEvent(String name, Bundle params) { events.add(new Pair<>(name, params == null ? null : new Bundle(params))); }

  public void setUserProperty(String name, String value) {
    if (value == null) userProperties.remove(name); else userProperties.put(name, value);
  }
}
