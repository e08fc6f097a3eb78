// Stand-in for Firebase Remote Config's defaults parser (not served here): reads
// <defaultsMap><entry><key/><value/></entry>...</defaultsMap> from an XML resource.
package com.google.firebase.remoteconfig.internal;

import android.content.Context;
import android.content.res.XmlResourceParser;
import java.util.HashMap;
import java.util.Map;
import org.xmlpull.v1.XmlPullParser;

public class DefaultsXmlParser {
  public static Map<String, String> getDefaultsFromXml(Context context, int resourceId) {
    Map<String, String> defaults = new HashMap<>();
    try (XmlResourceParser xml = context.getResources().getXml(resourceId)) {
      String tag = null, key = null, value = null;
      for (int e = xml.getEventType(); e != XmlPullParser.END_DOCUMENT; e = xml.next()) {
        if (e == XmlPullParser.START_TAG) tag = xml.getName();
        else if (e == XmlPullParser.TEXT && "key".equals(tag)) key = xml.getText();
        else if (e == XmlPullParser.TEXT && "value".equals(tag)) value = xml.getText();
        else if (e == XmlPullParser.END_TAG) {
          if ("entry".equals(xml.getName()) && key != null && value != null) defaults.put(key, value);
          if ("entry".equals(xml.getName())) key = value = null;
          tag = null;
        }
      }
    } catch (Exception e) {
      // Any failure yields an empty map here, while Firebase logs the error and returns the
      // entries read before it.
      return new HashMap<>();
    }
    return defaults;
  }
}
