/*
 * Parses the open-ads config from the open_ads_config key of a JSON object, stores it in the
 * shared ref and saves it to the repository.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.core.SDKDataHolder
import com.meltato.android.sdk.model.dto.OpenAdsDetails
import kotlin.jvm.internal.Ref
import org.json.JSONObject

class OpenAdsConfigParser(
    private val detailsRef: Ref.ObjectRef<OpenAdsDetails?>,
    private val configJson: JSONObject?,
    private val sdkController: CoreController
) {
    /**
     * Lấy config open ads từ JSON cấu hình
     */
    suspend fun parse() {
        // An exception from getString on a missing key, or from parsing, is swallowed. The ref
        // then keeps its earlier value, which is still saved below if it is not null.
        runCatching {
            detailsRef.element = SDKDataHolder
                .getObject(
                    configJson?.getString("open_ads_config")?.trim(),
                    OpenAdsDetails::class.java
                )
        }

        val openAds = detailsRef.element
        openAds?.let { sdkController.getAdsRepository()?.saveOpenAdsDetails(it) }
    }
}
