package com.google.sdk_bmik

import com.google.android.gms.ads.LoadAdError

/**
 * A load error raised by the SDK itself rather than by the ad network.
 */
class IkmSdkAdError(code: Int, message: String, domain: String) :
    LoadAdError(code, message, domain) {
    companion object {
        const val ERROR_FAKE_MEDIATION = -100
    }
}
