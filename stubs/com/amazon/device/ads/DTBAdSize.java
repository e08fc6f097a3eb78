// Stand-in for Amazon APS (not served here): the slot of a bid request's size.
package com.amazon.device.ads;

public class DTBAdSize {
  final String slotUUID;

  public DTBAdSize(int width, int height, String slotUUID) { this.slotUUID = slotUUID; }

  public static class DTBVideo extends DTBAdSize {
    public DTBVideo(int playerWidth, int playerHeight, String slotUUID) { super(playerWidth, playerHeight, slotUUID); }
  }

  public static class DTBInterstitialAdSize extends DTBAdSize {
    public DTBInterstitialAdSize(String slotUUID) { super(320, 480, slotUUID); }
  }
}
