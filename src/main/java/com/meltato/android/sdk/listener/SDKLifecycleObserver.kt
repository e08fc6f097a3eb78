/*
 * Forwards each of the six DefaultLifecycleObserver events unchanged to an optional
 * SDKLifecycleCallbackAdapter; with a null callback every event is ignored.
 */
package com.meltato.android.sdk.listener

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * The observer keeps no state of its own, so each event runs whatever that adapter instance
 * overrides, and its default empty methods otherwise.
 */
class SDKLifecycleObserver(private val callback: SDKLifecycleCallbackAdapter?) : DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) {
        callback?.onCreate(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        callback?.onStart(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        callback?.onResume(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        callback?.onPause(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        callback?.onStop(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        callback?.onDestroy(owner)
    }
}
