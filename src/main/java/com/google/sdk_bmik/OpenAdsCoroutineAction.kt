/*
 * Receives open-ad details, which may be null, and launches LoadInAppOpenAdsCoroutine(details,
 * parent, activity).load() on the parent controller's mConfigUiScope, using the main dispatcher.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.SDKBaseController
import com.meltato.android.sdk.model.dto.OpenAdsDetails
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class OpenAdsCoroutineAction(
    private val parent: SDKBaseController, private val activity: String
) : (OpenAdsDetails?) -> Unit {
    override fun invoke(details: OpenAdsDetails?) {
        parent.mConfigUiScope.launch(Dispatchers.Main) { LoadInAppOpenAdsCoroutine(details, parent, activity).load() }
    }

}
