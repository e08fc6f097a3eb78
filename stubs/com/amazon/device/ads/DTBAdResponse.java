// Stand-in for Amazon APS (not served here).
package com.amazon.device.ads;

public class DTBAdResponse {}
