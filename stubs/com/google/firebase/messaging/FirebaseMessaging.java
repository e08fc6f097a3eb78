// Stand-in for Firebase Messaging (not served here): the token is an id made once per install and kept
// in the app's preferences; topic calls succeed and change nothing offline.
package com.google.firebase.messaging;

import android.content.SharedPreferences;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import java.util.UUID;

public class FirebaseMessaging {
  private static FirebaseMessaging instance;

  private FirebaseMessaging() {}

  public static synchronized FirebaseMessaging getInstance() {
    if (instance == null) instance = new FirebaseMessaging();
    return instance;
  }

  public Task<String> getToken() {
    try {
      SharedPreferences prefs = FirebaseApp.getInstance().getApplicationContext().getSharedPreferences("firebase_messaging_stand_in", 0);
      String token = prefs.getString("token", null);
      if (token == null) { token = UUID.randomUUID().toString(); prefs.edit().putString("token", token).apply(); }
      return Tasks.forResult(token);
    } catch (RuntimeException e) {
      return Tasks.forException(e);
    }
  }

  public Task<Void> subscribeToTopic(String topic) { return Tasks.forResult(null); }
  public Task<Void> unsubscribeFromTopic(String topic) { return Tasks.forResult(null); }
}
