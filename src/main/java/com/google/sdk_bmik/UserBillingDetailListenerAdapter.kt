/*
 * Bridges a config callback for lists of billing details to an optional billing detail listener.
 * Data goes to onSuccess and errors go to onError, and a null listener drops both.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.listener.SDKBillingDetailListener
import com.meltato.android.sdk.billing.ConfigCallback
import com.meltato.android.sdk.model.dto.UserBillingDetail

class UserBillingDetailListenerAdapter(
    private val listener: SDKBillingDetailListener<List<UserBillingDetail>>?
) : ConfigCallback<List<UserBillingDetail>> {
    override fun onConfigKey(data: List<UserBillingDetail>) {
        listener?.onSuccess(data)
    }

    override fun onError(error: String) {
        listener?.onError(error)
    }
}
