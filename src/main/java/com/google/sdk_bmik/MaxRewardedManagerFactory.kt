package com.google.sdk_bmik


/**
 * Returns the shared MaxRewardedManager, creating one and storing it in
 * MaxRewardedManager.instance on first use.
 */
internal object MaxRewardedManagerFactory : Function0<MaxRewardedManager> {
    override fun invoke(): MaxRewardedManager =
        MaxRewardedManager.instance ?: MaxRewardedManager().also { MaxRewardedManager.instance = it }
}
