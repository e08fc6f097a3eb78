/*
 * Sorts BaseLoadedAdsDto entries so the loaded ad with the highest priority comes first.
 */
package com.google.sdk_bmik;

import com.meltato.android.sdk.model.dto.BaseLoadedAdsDto;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

// Orders by descending priority.
public final class BaseLoadedOrderComparator implements Comparator<BaseLoadedAdsDto> {
    @Override
    public final int compare(BaseLoadedAdsDto first, BaseLoadedAdsDto second) {
        // Swapping the arguments reverses compareValues, so priorities 4, 9, 1 sort to 9, 4, 1,
        // and a null priority sorts last.
        return ComparisonsKt.compareValues(second.getPriority(), first.getPriority());
    }
}
