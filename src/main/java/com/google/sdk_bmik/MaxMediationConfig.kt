package com.google.sdk_bmik

/**
 * One entry of the "max_mediation_config" list: the network name and its app key.
 */
class MaxMediationConfig(
    val name: String?,
    val appKey: String?
)
