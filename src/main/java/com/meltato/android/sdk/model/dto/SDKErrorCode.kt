/*
 * Error codes for ads that can't load or show, numbered 1 to 13. Each constant carries its own
 * code, so reordering the constants leaves the numbers unchanged.
 */
package com.meltato.android.sdk.model.dto

enum class SDKErrorCode(val code: Int) {
    NOT_VALID_ADS_TO_SHOW(1),
    SHOWING_FAIL(2),
    CONTEXT_NOT_VALID(3),
    CONTEXT_NOT_ALIVE(4),
    USER_PREMIUM(5),
    DISABLE_SHOW(6),
    LOAD_ADS_ERROR(7),
    LOAD_ADS_NOT_VALID(8),
    LOAD_ADS_NAME_NULL(9),
    RUNNING_EXCEPTION(10),
    NO_SCREEN_ID_AD(11),
    SHOW_ADS_FAST(12),
    OTHER_ADS_SHOWING(13)
}
