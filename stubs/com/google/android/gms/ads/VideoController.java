// Stand-in for Google Mobile Ads (not served here): says whether the ad carries video; the stand-in
// video never plays, so no lifecycle callback is called and muting changes nothing.
package com.google.android.gms.ads;

public class VideoController {
  private final boolean videoContent;
  private VideoLifecycleCallbacks callbacks;

  public VideoController(boolean videoContent) { this.videoContent = videoContent; }

  public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) { this.callbacks = callbacks; }
  public VideoLifecycleCallbacks getVideoLifecycleCallbacks() { return callbacks; }
  public void mute(boolean mute) {}
  public boolean hasVideoContent() { return videoContent; }

  public abstract static class VideoLifecycleCallbacks {
    public void onVideoEnd() {}
  }
}
