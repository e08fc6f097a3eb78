/*
 * Gathers subscription and in-app product IDs from config, keeps those found in the billing
 * processor's cached subscriptions or products, and adds one package DTO for each match. Results
 * come back through the caller's lists and the two boolean refs. Each ref becomes true only when
 * its half finds at least one match.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.SDKBaseApplication
import com.meltato.android.sdk.SDKBaseController
import com.meltato.android.sdk.billing.BillingHelper
import com.meltato.android.sdk.model.dto.SdkIapPackageDto
import com.meltato.android.sdk.utils.IkmSdkUtils
import com.google.gson.Gson
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

class LoadIapProductsJob {

    suspend fun loadIapProducts(
        retryIfConfigEmpty: Boolean,
        subs: ArrayList<String>,
        inApps: ArrayList<String>,
        hasSubs: Ref.BooleanRef,
        billing: BillingHelper,
        packages: ArrayList<SdkIapPackageDto>,
        hasInApp: Ref.BooleanRef
    ) {
        if (retryIfConfigEmpty) {
            // Each of the five rounds sleeps 2000 ms only while remote config is still empty, so
            // the wait lasts 0 to 10 seconds. Rounds after the config arrives skip the delay.
            repeat(5) {
                if (SDKBaseController.getInstance().remoteConfigData.isEmpty()) {
                    delay(2000)
                }
            }
        }
        val configSubs =
            SDKBaseApplication.instance?.configIAPData()?.listProductIDsSubscription() ?: emptyList()
        // Config IDs are added first, so they stay in subs even if parsing below throws.
        subs.addAll(configSubs)
        try {
            subs.addAll(IkmSdkUtils.parseSubObject("sdk_other_product_id_sub"))
            try {
                val config = SDKBaseController.getInstance().mOtherConfig["other_sub_id"]
                    ?.toString() ?: ""
                val gson = Gson()
                // The other_sub_id value is read as a JSON list of strings. A missing key gives an
                // empty string, and any parse error is swallowed so the other sources still count.
                val strings = gson.fromJson(config, List::class.java) as? List<String>
                strings?.let { subs.addAll(it) }
            } catch (e: Throwable) {
            }
            // Duplicates across sources are dropped before matching, so each product ID adds at
            // most one package. The subs list itself keeps any duplicates.
            val distinctSubs = subs.distinct()
            val activeSubsList = distinctSubs.filter { item ->
                billing.mBillingProcess?.cachedSubscriptions?.containsKey(item) == true
            }
            activeSubsList.forEach { productId ->
                packages.add(SdkIapPackageDto(productId, "subscription"))
            }
            // If anything above throws, hasSubs keeps whatever value it had before.
            hasSubs.element = activeSubsList.isNotEmpty()
        } catch (e: Throwable) {
        }

        // Mirrors the subscription half using other_pur_id and the owned in-app products. A failure
        // in one half does not stop the other.
        val configInApps =
            SDKBaseApplication.instance?.configIAPData()?.listProductIDsPurchase() ?: arrayListOf()
        inApps.addAll(configInApps)
        try {
            inApps.addAll(IkmSdkUtils.parseSubObject("sdk_other_product_id_in_app"))
            try {
                val config = SDKBaseController.getInstance().mOtherConfig["other_pur_id"]
                    ?.toString() ?: ""
                val gson = Gson()
                val strings = gson.fromJson(config, List::class.java) as? List<String>
                strings?.let { inApps.addAll(it) }
            } catch (e: Throwable) {
            }
            val distinctInApps = inApps.distinct()
            val activeInAppsList = distinctInApps.filter { item ->
                billing.mBillingProcess?.cachedProducts?.containsKey(item) == true
            }
            activeInAppsList.forEach { productId ->
                packages.add(SdkIapPackageDto(productId, "inapp"))
            }
            hasInApp.element = activeInAppsList.isNotEmpty()
        } catch (e: Throwable) {
        }
    }

}
