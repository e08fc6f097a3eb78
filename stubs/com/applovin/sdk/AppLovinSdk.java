// Stand-in for AppLovin MAX (not served here).
package com.applovin.sdk;

public class AppLovinSdk {
  /** The stand-in's declared SDK version, 13.0.0. */
  public static final int VERSION_CODE = 13000000;
}
