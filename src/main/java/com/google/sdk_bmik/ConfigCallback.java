/*
 * Receives configuration keys, either a single key or a list.
 */
package com.google.sdk_bmik;

import java.util.List;

public interface ConfigCallback {
    void onConfigKey(String str);

    void onConfigKeys(List<String> list);
}
