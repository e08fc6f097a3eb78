// Stand-in for the Adjust SDK (not served here): the stand-in reports no attribution.
package com.adjust.sdk;

public class AdjustAttribution {}
