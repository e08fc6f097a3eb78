/*
 * Chooses Firebase Cloud Messaging topic subscriptions from a stored boolean flag and the detected
 * country. With the flag set, the device joins the general and wlIkm topics and leaves the
 * unknown-country and own-country topics. Without it, the device joins either a per-country topic
 * or the unknown-country topic, leaves wlIkm, and joins the general topic only when it did not
 * land on unknown-country. Each Firebase call sits in its own try, so one failure does not stop
 * the rest.
 */
package com.google.sdk_bmik

import android.content.Context
import com.meltato.android.sdk.utils.IkmSdkUtils
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.ktx.messaging

internal object CountryTopicSubscriber {
    suspend fun subscribe(context: Context) {
        if (getBooleanPref("sodaCc")){
            try {
                Firebase.messaging.subscribeToTopic("ikn_sdk_topic")
                Firebase.messaging.subscribeToTopic("ikn_sdk_topic_wlIkm")
            } catch (e: Throwable) {}
            try { Firebase.messaging.unsubscribeFromTopic("ikn_sdk_topic_ik_ukn") } catch (e: Throwable) {}
            try {
                // The country code is lowercased, and "ik_ukn" is used if detection throws; for
                // example "VN" becomes "vn" and the topic "ikn_sdk_topic_vn".
                val cttryCd = try {
                    IkmSdkUtils.getDetectedCountry(context).lowercase()
                } catch (e: Throwable) { null } ?: "ik_ukn"
                try {
                    val block = cttryCd.isBlank()
                    if (block) Firebase.messaging.unsubscribeFromTopic("ikn_sdk_topic_ik_ukn") else try { Firebase.messaging.unsubscribeFromTopic("ikn_sdk_topic_" + cttryCd) } catch (e: Throwable) {}
                } catch (e: Throwable) {}
            } catch (e: Throwable) {}
        }else{
            // Set when the device ends up on the unknown-country topic; the general topic is then skipped
            var subscribed = false
            try {
                val cttryCd = try {
                    IkmSdkUtils.getDetectedCountry(context).lowercase()
                } catch (e: Throwable) { null } ?: "ik_ukn"
                // When verifyCountry accepts the code, the device goes on the unknown-country
                // topic instead of a per-country one.
                if (IkmSdkUtils.verifyCountry(cttryCd)) {
                    subscribed = true
                    Firebase.messaging.subscribeToTopic("ikn_sdk_topic_ik_ukn")
                } else {
                    if (cttryCd.isNotBlank()) {
                        // If detection threw, the code is "ik_ukn" and lands here when
                        // verifyCountry rejects it, so the same unknown topic is joined while
                        // subscribed stays false and the general topic is joined too.
                        try { Firebase.messaging.subscribeToTopic("ikn_sdk_topic_" + cttryCd) } catch (e: Throwable) {}
                    } else {
                        subscribed = true
                        Firebase.messaging.subscribeToTopic("ikn_sdk_topic_ik_ukn")
                    }
                }
            } catch (e: Throwable) {}
            try { Firebase.messaging.unsubscribeFromTopic("ikn_sdk_topic_wlIkm") } catch (e: Throwable) {}
            // The flag is set before each unknown-topic subscribe call, so a throwing subscribe
            // still skips the general topic.
            if (!subscribed) {
                try { Firebase.messaging.subscribeToTopic("ikn_sdk_topic") } catch (e: Throwable) {}
            }
        }
    }
}
