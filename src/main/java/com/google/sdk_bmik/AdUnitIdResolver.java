/*
 * Looks up the ad unit id that adsFloorDetail maps to adName's value and returns it with leading
 * and trailing whitespace removed by Kotlin's trim.
 */
package com.google.sdk_bmik;

import com.meltato.android.sdk.model.dto.AdsFloorDetail;
import com.meltato.android.sdk.model.dto.AdsName;

import kotlin.text.StringsKt;

public abstract class AdUnitIdResolver {
    public static String resolveAdUnitId(AdsName adName, AdsFloorDetail adsFloorDetail) {
        return StringsKt.trim(adsFloorDetail.adUnitId(adName.getValue())).toString();
    }
}
