// Stand-in for Google Mobile Ads (not served here): the key under which AdMob's own extras travel.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {}
