/*
 * Orders loaded ads by priority, highest first, because the arguments are swapped. Kotlin's
 * compareValues treats a null as smaller, so null priorities go last.
 */
package com.google.sdk_bmik;

import com.meltato.android.sdk.model.dto.BaseLoadedAdsDto;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class LoadedAdsDtoPriorityComparator implements Comparator<BaseLoadedAdsDto> {

    @Override
    public int compare(BaseLoadedAdsDto a, BaseLoadedAdsDto b) {
        return ComparisonsKt.compareValues(b.getPriority(), a.getPriority());
    }
}
