// Stand-in for FairBid (not served here).
package com.fyber.fairbid.ads.mediation;

public interface MediatedNetwork {}
