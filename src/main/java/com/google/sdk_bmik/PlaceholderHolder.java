/*
 * Class with no fields or methods beyond a public no-argument constructor.
 */
package com.google.sdk_bmik;

public final class PlaceholderHolder {
    public PlaceholderHolder() {
    }
}
