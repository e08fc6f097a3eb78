// Stand-in for Google Mobile Ads (not served here): the stand-in video never plays, so no option is read.
package com.google.android.gms.ads;

public class VideoOptions {
  private VideoOptions() {}

  public static class Builder {
    public Builder setStartMuted(boolean startMuted) { return this; }
    public VideoOptions build() { return new VideoOptions(); }
  }
}
