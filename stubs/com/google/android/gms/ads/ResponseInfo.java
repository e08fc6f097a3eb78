// Stand-in for Google Mobile Ads (not served here): names the stand-in class that served the ad.
package com.google.android.gms.ads;

public class ResponseInfo {
  private final String adapterClassName;

  public ResponseInfo(String adapterClassName) { this.adapterClassName = adapterClassName; }

  public String getMediationAdapterClassName() { return adapterClassName; }
}
