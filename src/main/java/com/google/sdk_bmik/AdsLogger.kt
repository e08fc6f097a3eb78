/*
 * Writes log lines under the tag "sdk_ads_tag", each prefixed with the file, method and line of
 * the code that called the logger. Each public method captures a fresh stack trace and lets
 * logCaller copy the caller's position into three shared fields, then builds the message from
 * those fields, so the capture must come before the message is built. Every method except logDebug
 * returns without logging unless the controller's bmSdkDm flag is set.
 */
package com.google.sdk_bmik

import android.util.Log
import com.meltato.android.sdk.SDKBaseController

object AdsLogger {
    /**
     * Shared by every logging call and overwritten by each one; holds the text "null" when the
     * frame has no file name, because a nullable value is turned into a string here.
     */
    private var callerFile: String = ""
    private var callerMethod: String = ""
    private var callerLine: String = ""

    // Frame 1 of the given stack trace is the caller of the logging method.
    private fun logCaller(stackTrace: Array<StackTraceElement>) {
        try {
            callerFile = stackTrace.getOrNull(1)?.fileName.toString()
            callerMethod = stackTrace.getOrNull(1)?.methodName.toString()
            // A missing frame gives the line "0"; any exception is swallowed so logging still goes
            // ahead with whatever the fields hold.
            callerLine = (stackTrace.getOrNull(1)?.lineNumber ?: 0).toString()
        } catch (e: Throwable) {

        }
    }

    @JvmStatic
    fun logDebug(message : String) {
        logCaller(Throwable().stackTrace)
        Log.d("sdk_ads_tag", callerFile + StringBuffer().append("[").append(callerMethod).append(":").append(callerLine).append("]").append(message).toString())
    }

    @JvmStatic
    fun logErrorIfEnabled(message : String) {
        if (!SDKBaseController.getInstance().bmSdkDm) return
        logCaller(Throwable().stackTrace)
        Log.e("sdk_ads_tag", callerFile + StringBuffer().append("[").append(callerMethod).append(":").append(callerLine).append("]").append(message).toString())
    }

    @JvmStatic
    fun logDebugIfEnabled(message : String) {
        if (!SDKBaseController.getInstance().bmSdkDm) return
        logCaller(Throwable().stackTrace)
        Log.d("sdk_ads_tag", callerFile + StringBuffer().append("[").append(callerMethod).append(":").append(callerLine).append("]").append(message).toString())
    }

    @JvmStatic
    fun log(message : String) {
        if (!SDKBaseController.getInstance().bmSdkDm) return
        logCaller(Throwable().stackTrace)
        Log.v("sdk_ads_tag", callerFile + StringBuffer().append("[").append(callerMethod).append(":").append(callerLine).append("]").append(message).toString())
    }

    @JvmStatic
    fun logInfo(message : String) {
        if (!SDKBaseController.getInstance().bmSdkDm) return
        logCaller(Throwable().stackTrace)
        Log.i("sdk_ads_tag", callerFile + StringBuffer().append("[").append(callerMethod).append(":").append(callerLine).append("]").append(message).toString())
    }

    @JvmStatic
    fun logWarn(message : String) {
        if (!SDKBaseController.getInstance().bmSdkDm) return
        logCaller(Throwable().stackTrace)
        Log.w("sdk_ads_tag", callerFile + StringBuffer().append("[").append(callerMethod).append(":").append(callerLine).append("]").append(message).toString())
    }
}

typealias SdkLog = AdsLogger
