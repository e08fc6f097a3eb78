// Stand-in for Google Mobile Ads (not served here).
package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.VideoOptions;

public class NativeAdOptions {
  private final VideoOptions videoOptions;

  private NativeAdOptions(VideoOptions videoOptions) { this.videoOptions = videoOptions; }

  public VideoOptions getVideoOptions() { return videoOptions; }

  /**
   * Only video options are kept here; the real builder offers other settings too.
   */
  public static class Builder {
    private VideoOptions videoOptions;
    public Builder setVideoOptions(VideoOptions options) { videoOptions = options; return this; }
    public NativeAdOptions build() { return new NativeAdOptions(videoOptions); }
  }
}
