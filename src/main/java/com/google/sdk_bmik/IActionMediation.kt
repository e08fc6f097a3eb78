package com.google.sdk_bmik

/** Receives one mediation slot: its ad type, network, mediation name and ad id. */
interface IActionMediation {
    fun action(adType: String, networkName: String, mediationName: String, idAds: String)
}
