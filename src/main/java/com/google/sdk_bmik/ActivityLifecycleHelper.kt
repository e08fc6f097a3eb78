package com.google.sdk_bmik

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Runs onPause each time the activity behind the context pauses and onResume each time it resumes.
 * A context that is not a LifecycleOwner is not observed.
 */
object ActivityLifecycleHelper {
    @JvmStatic
    fun observe(context: Context?, onPause: () -> Unit, onResume: () -> Unit) {
        (context as? LifecycleOwner)?.lifecycle?.addObserver(LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_PAUSE -> onPause()
                Lifecycle.Event.ON_RESUME -> onResume()
                else -> {}
            }
        })
    }
}
