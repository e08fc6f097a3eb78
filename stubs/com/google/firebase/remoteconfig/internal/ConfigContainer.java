// Stand-in for Firebase Remote Config's config container (not served here).
package com.google.firebase.remoteconfig.internal;

import java.util.HashMap;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigContainer {
  private final JSONObject configs;

  private ConfigContainer(JSONObject configs) { this.configs = configs; }

  public JSONObject getConfigs() { return configs; }

  public static Builder newBuilder() { return new Builder(); }

  public static class Builder {
    private final Map<String, String> configs = new HashMap<>();

    public Builder replaceConfigsWith(Map<String, String> configs) { this.configs.clear(); this.configs.putAll(configs); return this; }

    /**
     * Only the config map is stored; Firebase's container also holds a fetch time and experiment
     * data.
     */
    public ConfigContainer build() throws JSONException { return new ConfigContainer(new JSONObject(new HashMap<>(configs))); }
  }
}
