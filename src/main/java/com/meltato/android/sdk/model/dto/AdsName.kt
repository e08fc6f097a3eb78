/*
 * Ad source names, each tied to a lower-case string code.
 */
package com.meltato.android.sdk.model.dto

enum class AdsName(val value: String) {
    AD_MOB("admob"),
    AD_MANAGER("admanager"),
    AD_MAX("max"),
    ADMOB_MEDIATION("admob_mediation"),
    ADMOB_FLR("admob_flr")
}
