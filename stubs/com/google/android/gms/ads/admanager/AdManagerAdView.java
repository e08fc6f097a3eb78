// Stand-in for Google Mobile Ads (not served here).
package com.google.android.gms.ads.admanager;

import android.content.Context;
import com.google.android.gms.ads.BaseAdView;

public class AdManagerAdView extends BaseAdView {
  public AdManagerAdView(Context context) { super(context); }

  public void loadAd(AdManagerAdRequest request) { super.loadAd(request); }
}
