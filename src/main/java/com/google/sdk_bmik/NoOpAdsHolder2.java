/*
 * Empty final class with no members, holding no state and no behaviour.
 */
package com.google.sdk_bmik;

public final class NoOpAdsHolder2 {}
