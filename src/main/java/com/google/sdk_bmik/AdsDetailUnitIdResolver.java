package com.google.sdk_bmik;

import com.meltato.android.sdk.model.dto.AdsDetail;
import com.meltato.android.sdk.model.dto.AdsName;

import kotlin.text.StringsKt;

/**
 * Access to the per-network {@code adUnitId} values of an {@link AdsDetail}.
 */
public abstract class AdsDetailUnitIdResolver {

    /**
     * Returns the adUnitId for the given network, looked up via
     * {@link AdsDetail#adUnitId(String)} with {@code AdsName.getValue()}.
     *
     * @param adsName which network to look up.
     * @param adsDetail the payload containing the ad-unit ids.
     * @return the adUnitId, stripped of surrounding whitespace.
     */
    public static String getAdUnitId(AdsName adsName, AdsDetail adsDetail) {
        // adsDetail and adsName must be non-null; the network's value string is the lookup key.
        String adUnitId = adsDetail.adUnitId(adsName.getValue());
        // Strips surrounding whitespace, e.g. " abc " becomes "abc"; an all-whitespace id becomes
        // empty.
        return StringsKt.trim(adUnitId).toString();
    }
}
