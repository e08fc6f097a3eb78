package com.google.sdk_bmik

import android.graphics.drawable.Drawable
import com.meltato.android.sdk.activity.IkmASideC

/** Loads the current app icon drawable from package manager. */
internal class AppIconLoader(private val activity: IkmASideC) {

    /**
     * Null only when packageManager is null; lookup errors propagate.
     */
    fun load(): Drawable? =
        activity.packageManager?.getApplicationIcon(activity.packageName)
}
