/*
 * Sets two Firebase user properties from a list of default open-ad entries. One is an expiry flag,
 * set when no entry is dated today; the other is the latest entry's valid date. Dates are handled
 * as dd/MM/yyyy strings in the US locale.
 */
package com.google.sdk_bmik

import android.content.Context
import com.meltato.android.sdk.model.dto.OpenAdsDefaultDetails
import com.google.firebase.analytics.FirebaseAnalytics
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.jvm.internal.Ref

class OpenAdsExpiryCheckCoroutine(
    private val listRef: Ref.ObjectRef<List<OpenAdsDefaultDetails>?>,
    private val context: Context
) {
    fun run() {
        val formatter = SimpleDateFormat("dd/MM/yyyy", Locale.US)
        val todayStr = formatter.format(System.currentTimeMillis())

        val ref = Ref.ObjectRef<OpenAdsDefaultDetails?>()
        // The match is on exact strings, so a date written in any other format never counts as
        // today.
        ref.element = listRef.element?.firstOrNull {
            it.validDate == todayStr
        }

        if (ref.element == null) {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            firebaseAnalytics.setUserProperty(
                "df_open_has_expired",
                "expired"
            )
        }

        // Tìm ngày mới nhất
        try {
            // Picks the entry with the latest parsed date. A null or empty list leaves the
            // reference null, and then no date property is set.
            ref.element = listRef.element
                ?.maxByOrNull { formatter.parse(it.validDate) }
        } catch (_: Throwable) {
            listRef.element?.lastOrNull()
        }

        ref.element?.let {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            firebaseAnalytics.setUserProperty(
                "df_open_expired_date",
                it.validDate
            )
        }
    }
}
