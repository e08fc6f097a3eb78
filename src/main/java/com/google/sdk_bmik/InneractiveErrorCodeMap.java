/*
 * Builds the table that MaxErrorMapper switches on. Each InneractiveErrorCode ordinal maps to a
 * fixed number from 1 to 21, so the mapping keeps working even if the library reorders its
 * constants. The array is filled once, when the class is initialized, and is published through the
 * static field only after every entry has been tried.
 */
package com.google.sdk_bmik;

import com.fyber.inneractive.sdk.external.InneractiveErrorCode;

public abstract class InneractiveErrorCodeMap {
    public static final int[] $SwitchMap$com$fyber$inneractive$sdk$external$InneractiveErrorCode;

    static {
        // Sized to the enum's constant count so code.ordinal() always indexes inside it; slots
        // that are never assigned stay 0.
        int[] is = new int[InneractiveErrorCode.values().length];
        // Each assignment sits in its own try. A constant missing from the library at run time
        // throws NoSuchFieldError and is skipped, leaving its slot at 0 without stopping the rest
        // of the table.
        try {
            is[InneractiveErrorCode.NO_FILL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[InneractiveErrorCode.SERVER_INTERNAL_ERROR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[InneractiveErrorCode.SERVER_INVALID_RESPONSE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[InneractiveErrorCode.SDK_INTERNAL_ERROR.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[InneractiveErrorCode.ERROR_CODE_NATIVE_VIDEO_NOT_SUPPORTED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            is[InneractiveErrorCode.NATIVE_ADS_NOT_SUPPORTED_FOR_OS.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            is[InneractiveErrorCode.UNSUPPORTED_SPOT.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            is[InneractiveErrorCode.NON_SECURE_CONTENT_DETECTED.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            is[InneractiveErrorCode.CANCELLED.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            is[InneractiveErrorCode.CONNECTION_TIMEOUT.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            is[InneractiveErrorCode.LOAD_TIMEOUT.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            is[InneractiveErrorCode.IN_FLIGHT_TIMEOUT.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            is[InneractiveErrorCode.CONNECTION_ERROR.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            is[InneractiveErrorCode.UNKNOWN_APP_ID.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            is[InneractiveErrorCode.INVALID_INPUT.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            is[InneractiveErrorCode.SDK_NOT_INITIALIZED.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            is[InneractiveErrorCode.SDK_NOT_INITIALIZED_OR_CONFIG_ERROR.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            is[InneractiveErrorCode.ERROR_CONFIGURATION_MISMATCH.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            is[InneractiveErrorCode.ERROR_CONFIGURATION_NO_SUCH_SPOT.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            is[InneractiveErrorCode.SPOT_DISABLED.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            is[InneractiveErrorCode.UNSPECIFIED.ordinal()] = 21;
        } catch (NoSuchFieldError e) {}
        // Example: if NO_FILL is the enum's first constant, is[0] holds 1, and MaxErrorMapper
        // reads 1 for it and picks NO_FILL.
        $SwitchMap$com$fyber$inneractive$sdk$external$InneractiveErrorCode = is;
    }
}
