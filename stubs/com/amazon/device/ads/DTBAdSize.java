// Stand-in for Amazon APS (not served here): the size and slot of a bid request.
package com.amazon.device.ads;

public class DTBAdSize {
  final int width, height;
  final String slotUUID;

  public DTBAdSize(int width, int height, String slotUUID) { this.width = width; this.height = height; this.slotUUID = slotUUID; }

  public static class DTBVideo extends DTBAdSize {
    public DTBVideo(int playerWidth, int playerHeight, String slotUUID) { super(playerWidth, playerHeight, slotUUID); }
  }

  public static class DTBInterstitialAdSize extends DTBAdSize {
    public DTBInterstitialAdSize(String slotUUID) { super(320, 480, slotUUID); }
  }
}
