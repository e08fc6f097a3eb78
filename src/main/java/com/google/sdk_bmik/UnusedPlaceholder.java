package com.google.sdk_bmik;

/**
 * Empty final class with no members or behavior of its own.
 */
public final class UnusedPlaceholder {
}
