// Stand-in for Firebase Remote Config (not served here). Offline: the fetch source is a map a test
// fills (setFetchSource); activating makes it the active values. Reads give the active value, else
// the default the code set, else ""/false/0. Listeners hear of the keys a new fetch source changes.
package com.google.firebase.remoteconfig;

import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class FirebaseRemoteConfig {
  private static final List<String> TRUE = Arrays.asList("1", "true", "t", "yes", "y", "on");
  private static FirebaseRemoteConfig instance;
  private final Map<String, String> defaults = new HashMap<>(), fetched = new HashMap<>(), active = new HashMap<>();
  private final List<ConfigUpdateListener> listeners = new CopyOnWriteArrayList<>();

  private FirebaseRemoteConfig() {}

  public static synchronized FirebaseRemoteConfig getInstance() {
    if (instance == null) instance = new FirebaseRemoteConfig();
    return instance;
  }

  /** Test hook: the values the offline fetch source holds from now on; listeners hear of the keys that differ from the active values. */
  public synchronized void setFetchSource(Map<String, String> values) {
    fetched.clear();
    fetched.putAll(values);
    Set<String> updated = changedKeys();
    if (updated.isEmpty()) return;
    ConfigUpdate update = new ConfigUpdate() { public Set<String> getUpdatedKeys() { return updated; } };
    for (ConfigUpdateListener l : listeners) new Handler(Looper.getMainLooper()).post(() -> l.onUpdate(update));
  }

  /**
   * No fetch happens: this only activates whatever setFetchSource supplied, where Firebase first
   * fetches from the server.
   */
  public Task<Boolean> fetchAndActivate() { return activate(); }

  public synchronized Task<Boolean> activate() {
    boolean changed = !changedKeys().isEmpty();
    active.clear();
    active.putAll(fetched);
    return Tasks.forResult(changed);
  }

  public synchronized Task<Void> setDefaultsAsync(Map<String, Object> values) {
    defaults.clear();
    for (Map.Entry<String, Object> e : values.entrySet()) defaults.put(e.getKey(), String.valueOf(e.getValue()));
    return Tasks.forResult(null);
  }

  public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) { return Tasks.forResult(null); }

  public String getString(String key) { return getValue(key).asString(); }
  public boolean getBoolean(String key) { return getValue(key).asBoolean(); }
  public long getLong(String key) { return getValue(key).asLong(); }

  private synchronized FirebaseRemoteConfigValue getValue(String key) {
    if (active.containsKey(key)) return new Value(active.get(key));
    if (defaults.containsKey(key)) return new Value(defaults.get(key));
    return new Value("");
  }

  public synchronized Map<String, FirebaseRemoteConfigValue> getAll() {
    Set<String> keys = new HashSet<>(defaults.keySet());
    keys.addAll(active.keySet());
    Map<String, FirebaseRemoteConfigValue> all = new HashMap<>();
    for (String k : keys) all.put(k, getValue(k));
    return all;
  }

  public ConfigUpdateListenerRegistration addOnConfigUpdateListener(ConfigUpdateListener listener) {
    listeners.add(listener);
    return new ConfigUpdateListenerRegistration() {};
  }

  private Set<String> changedKeys() {
    Set<String> keys = new HashSet<>(fetched.keySet());
    keys.addAll(active.keySet());
    keys.removeIf(k -> Objects.equals(fetched.get(k), active.get(k)));
    return keys;
  }

  private static final class Value implements FirebaseRemoteConfigValue {
    private final String value;

    Value(String value) { this.value = value; }

    public String asString() { return value; }
    /**
     * Text outside the true list, such as "maybe", gives false here; Firebase throws
     * IllegalArgumentException for a remote value it can't read as a boolean.
     */
    public boolean asBoolean() { return TRUE.contains(value.trim().toLowerCase()); }
    /**
     * An unparsable value gives 0 here, where Firebase throws IllegalArgumentException unless the
     * value is the static default.
     */
    public long asLong() { try { return Long.parseLong(value.trim()); } catch (NumberFormatException e) { return 0L; } }
    public double asDouble() { try { return Double.parseDouble(value.trim()); } catch (NumberFormatException e) { return 0d; } }
  }
}
