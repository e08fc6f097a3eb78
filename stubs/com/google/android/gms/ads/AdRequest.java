// Stand-in for Google Mobile Ads (not served here): a request carries nothing the stand-ins read.
package com.google.android.gms.ads;

public class AdRequest {
  protected AdRequest() {}

  public static class Builder {
    public AdRequest build() { return new AdRequest(); }
  }
}
