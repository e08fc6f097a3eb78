/*
 * Stages of an ad reported in tracking, from the start of loading through showing, impression,
 * click and close.
 */
package com.meltato.android.sdk.model.dto

enum class StatusAdsResult(val value: String) {
    START_LOAD("start_load"),
    LOADED("loaded"),
    LOAD_SUCCESS("load_success"),
    LOAD_FAIL("load_fail"),
    PRE_SHOW("pre_show"),
    SHOWED("showed"),
    SHOW_FAIL("show_fail"),
    IMPRESSION("impression"),
    CLICKED("clicked"),
    CLOSE("close")
}
