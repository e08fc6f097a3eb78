// Stand-in for Amazon APS (not served here): the failure a bid request answers with.
package com.amazon.device.ads;

public class AdError {}
