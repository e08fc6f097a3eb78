/*
 * Receives Adjust attribution updates; the attribution passed may be null.
 */
package com.meltato.android.sdk.listener.keep

import com.adjust.sdk.AdjustAttribution

interface OnUserAttributionChangedListener {
    fun onChanged(attribution: AdjustAttribution?)
}
