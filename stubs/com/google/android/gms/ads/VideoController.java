// Stand-in for Google Mobile Ads (not served here): the stand-in ads carry no video.
package com.google.android.gms.ads;

public class VideoController {
  private VideoLifecycleCallbacks callbacks;
  private boolean muted;

  public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) { this.callbacks = callbacks; }
  public VideoLifecycleCallbacks getVideoLifecycleCallbacks() { return callbacks; }
  public void mute(boolean mute) { muted = mute; }
  public boolean isMuted() { return muted; }
  public boolean hasVideoContent() { return false; }

  public abstract static class VideoLifecycleCallbacks {
    public void onVideoStart() {}
    public void onVideoPlay() {}
    public void onVideoPause() {}
    public void onVideoEnd() {}
    public void onVideoMute(boolean muted) {}
  }
}
