// Stand-in for Google Mobile Ads (not served here).
package com.google.android.gms.ads.rewarded;

public interface RewardItem {}
