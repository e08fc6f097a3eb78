/*
 * Decides whether the user currently owns any in-app product, then reports success or failure to
 * the listener. A load job runs on the default dispatcher and fills shared result lists and two
 * flag refs. Failed purchases are then rechecked against restored ones and merged in. Newly seen
 * packages are prepended to the JSON list stored under "sdk_iap_package", mirrored into
 * cachedIapPackage and used to set the Firebase user property. When nothing is owned, the cache
 * and stored package are cleared and the property is reset to "normal".
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.SDKBaseApplication
import com.meltato.android.sdk.billing.BillingHelper
import com.meltato.android.sdk.listener.SDKBillingListener
import com.meltato.android.sdk.model.dto.SdkIapPackageDto
import com.meltato.android.sdk.utils.IkmSdkUtils
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun billingPurchaseCheck(
    billingHelper: BillingHelper,
    billingListener: SDKBillingListener?,
    runCheckHistory: Boolean,
) {
    // Ref boxes let the load job set these flags in place; they are read only in the final success
    // test.
    val isAddInformPurchase: Ref.BooleanRef = Ref.BooleanRef()
    val isAddProductPurchaseHis: Ref.BooleanRef =
        Ref.BooleanRef()
    val listInformPurchase: ArrayList<SdkIapPackageDto> = ArrayList()
    val listPurchaseRestored: ArrayList<String> = ArrayList()
    val listPurchaseFailed: ArrayList<String> = ArrayList()
    withContext(Dispatchers.Default) {
        LoadIapProductsJob().loadIapProducts(
            runCheckHistory,
            listPurchaseFailed,
            listPurchaseRestored,
            isAddInformPurchase,
            billingHelper,
            listInformPurchase,
            isAddProductPurchaseHis
        )
    }

    // Failed purchases are rechecked against the restored list, and whatever the helper returns is
    // counted as owned as well.
    val checkFailedPurchase = billingHelper.checkFailedPurchase(
        listPurchaseFailed,
        listPurchaseRestored
    )
    listInformPurchase.addAll(checkFailedPurchase)
    // This deduplicated copy is used only for the success test below; the comparison with the
    // stored list works on the undeduplicated list.
    val listInformPurchaseResult = listInformPurchase.distinct()
    val oldCacheInformPurchase = cachedIapPackage
    if (listInformPurchase.isNotEmpty()) {
        try {
            SdkPreferences.initPreferences()
            val gson = Gson()
            var listInformPurchaseOld = ArrayList<SdkIapPackageDto>()
            // A missing or malformed stored value is swallowed here, which leaves the empty list
            // so every found package counts as new.
            try {
                val oldJson = SdkPreferences.getString("sdk_iap_package", "")
                val arrayType: Type = object : TypeToken<ArrayList<SdkIapPackageDto>>() {}.type
                listInformPurchaseOld = gson.fromJson<ArrayList<SdkIapPackageDto>>(
                    oldJson,
                    arrayType
                )
            } catch (_: Throwable) {
            }


            val listInformPurchaseNews = ArrayList<SdkIapPackageDto>()
            try {
                for (e in listInformPurchase) {
                    // Membership uses the DTO's equals, so only packages absent from the stored
                    // list are treated as new.
                    if (!listInformPurchaseOld.contains(e)) {
                        listInformPurchaseNews.add(e)
                    }
                }
                // Example: stored [A] and found [A, B] give new [B] and write [B, A], newest
                // first; found [A] alone writes nothing and leaves the cache untouched.
                if (listInformPurchaseNews.isNotEmpty()) {
                    listInformPurchaseNews.addAll(listInformPurchaseOld)
                    val newJson = gson.toJson(listInformPurchaseNews)
                    SdkPreferences.putString("sdk_iap_package", newJson)
                    cachedIapPackage = Pair(
                        System.currentTimeMillis(),
                        listInformPurchaseNews
                    )
                }
            } catch (_: Throwable) {
            }
            try {
                // The user property is updated only when this run found something that was not
                // stored before.
                if (listInformPurchaseNews.isNotEmpty()) {
                    var mType = "normal"
                    var subPurchase: SdkIapPackageDto? = null
                    // The user property comes from the purchases found now: "remove_ads" if any is
                    // a remove-ads product, "premium" otherwise.
                    for (iapPackage in listInformPurchase) {
                        // IDs come from the app's IAP config plus the parsed
                        // "sdk_other_product_id_will_remove_ads" value; with no app instance or
                        // config the list is null and nothing matches.
                        val productIds = SDKBaseApplication.instance
                            ?.configIAPData()?.listProductIDsRemoveAd()
                            ?.also { list ->
                                list.addAll(IkmSdkUtils.parseSubObject("sdk_other_product_id_will_remove_ads"))
                            }
                        if (productIds?.contains(iapPackage.productId) == true) {
                            subPurchase = iapPackage
                            break
                        }
                    }
                    if (subPurchase != null) {
                        mType = "remove_ads"
                    } else {
                        if (listInformPurchase.isNotEmpty()) {
                            mType = "premium"
                        }
                    }
                    try {
                        SDKBaseApplication.context()?.let { mContext ->
                            val firebaseAnalytics = FirebaseAnalytics.getInstance(mContext)
                            firebaseAnalytics.setUserProperty(
                                "user_property_type",
                                mType
                            )
                        }
                    } catch (_: Throwable) {
                    }


                }
            } catch (_: Throwable) {
            }
        } catch (_: Throwable) {
        }
    }

    // A purchase counts as owned if the load job set either flag or any package was found, whether
    // stored before or not; otherwise every trace of a purchase is cleared.
    if (isAddInformPurchase.element || isAddProductPurchaseHis.element || listInformPurchaseResult.isNotEmpty()) {
        billingListener?.onBillingSuccess()
    } else {
        val oldPackageIap = cachedIapPackage
        // The in-memory cache is reset to an empty list with time zero, and the stored package
        // list is removed as well.
        cachedIapPackage = Pair(
            0L,
            ArrayList()
        )
        try {
            SdkPreferences.initPreferences()
            SdkPreferences.removeIapPackage()
        } catch (_: Throwable) {
        }

        try {
            SDKBaseApplication.context()?.let { mContext ->
                val firebaseAnalytics = FirebaseAnalytics.getInstance(mContext)
                firebaseAnalytics.setUserProperty(
                    "user_property_type",
                    "normal"
                )
            }
        } catch (_: Throwable) {

        }

        // Failure is reported only after the cache, preferences and user property have been reset.
        billingListener?.onBillingFail()
    }
}
