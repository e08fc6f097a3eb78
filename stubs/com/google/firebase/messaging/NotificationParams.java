// Stand-in for Firebase Messaging (not served here): the notification fields of a message's data.
package com.google.firebase.messaging;

import android.os.Bundle;

public class NotificationParams {
  private final Bundle data;

  public NotificationParams(Bundle data) { this.data = data; }

  public String getString(String key) {
    for (String k : new String[] {key, "gcm.n." + key, "gcm.notification." + key}) {
      String v = data.getString(k);
      if (v != null) return v;
    }
    return null;
  }
}
