package com.meltato.android.sdk.listener

import androidx.lifecycle.DefaultLifecycleObserver

/** Receives the app process's lifecycle events; override the ones wanted. */
open class SDKLifecycleCallbackAdapter : DefaultLifecycleObserver
