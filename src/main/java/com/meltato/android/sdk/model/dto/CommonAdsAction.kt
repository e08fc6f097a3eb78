/*
 * Wraps an optional no-argument action so it can be passed as a value.
 */
package com.meltato.android.sdk.model.dto

class CommonAdsAction(val action: (() -> Unit)?)
