/*
 * Interface with no members, so implementing it adds no methods.
 */
package com.google.sdk_bmik;

public interface SdkMarkerInterface {
}
