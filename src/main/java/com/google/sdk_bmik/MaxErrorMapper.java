/*
 * Converts an InneractiveErrorCode into a MaxAdapterError. It reads the code's case number from
 * InneractiveErrorCodeMap, picks a MAX category from it, and builds a new error carrying that
 * category's code and message.
 */
package com.google.sdk_bmik;

import com.applovin.mediation.adapter.MaxAdapterError;
import com.fyber.inneractive.sdk.external.InneractiveErrorCode;

public final class MaxErrorMapper {

    // Maps an Inneractive error code to the matching MAX adapter error, keeping the original code and name
    public static final MaxAdapterError toMaxAdapterError(InneractiveErrorCode code) {
        // Stays UNSPECIFIED when the table slot is 0, meaning a constant the table skipped,
        // because 0 falls into default.
        MaxAdapterError error = MaxAdapterError.UNSPECIFIED;
        // Null is mapped to -1 before indexing, so no ordinal is ever read from a null code.
        switch (code == null ? -1
                : InneractiveErrorCodeMap.$SwitchMap$com$fyber$inneractive$sdk$external$InneractiveErrorCode[code.ordinal()]) {
            case -1:
                error = MaxAdapterError.UNSPECIFIED;
                break;
            case 1:
                error = MaxAdapterError.NO_FILL;
                break;
            case 2:
                error = MaxAdapterError.SERVER_ERROR;
                break;
            case 3:
                error = MaxAdapterError.BAD_REQUEST;
                break;
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                error = MaxAdapterError.INTERNAL_ERROR;
                break;
            case 9:
                error = MaxAdapterError.AD_NOT_READY;
                break;
            // CONNECTION_TIMEOUT, LOAD_TIMEOUT and IN_FLIGHT_TIMEOUT (10 to 12) all become
            // TIMEOUT; for example, LOAD_TIMEOUT reads 11 and yields TIMEOUT.
            case 10:
            case 11:
            case 12:
                error = MaxAdapterError.TIMEOUT;
                break;
            case 13:
                error = MaxAdapterError.NO_CONNECTION;
                break;
            case 14:
            case 15:
            case 16:
            case 17:
                error = MaxAdapterError.NOT_INITIALIZED;
                break;
            case 18:
            case 19:
            case 20:
                error = MaxAdapterError.INVALID_CONFIGURATION;
                break;
            case 21:
                error = MaxAdapterError.UNSPECIFIED;
                break;
            default:
                break;
        }
        int ordinal;
        String name;
        // For a null code, ordinal 0 and an empty name go with UNSPECIFIED's code and message.
        if (code != null) {
            ordinal = code.ordinal();
            name = code.name();
        } else {
            ordinal = 0;
            name = "";
        }
        return new MaxAdapterError(error.getErrorCode(), error.getErrorMessage(), ordinal, name);
    }

}
