/*
 * Layout variants a native ad can be drawn with.
 */
package com.meltato.android.sdk.model.dto

enum class AdsLayoutType {
    NORMAL_LAYOUT,
    CUSTOM_MINI_LAYOUT,
    CUSTOM_BOTTOM,
    CUSTOM_MEDIUM,
    ROUND_ALL_LAYOUT,
    GRID_LAYOUT
}
