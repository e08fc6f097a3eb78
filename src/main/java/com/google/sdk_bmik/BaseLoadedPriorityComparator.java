/*
 * Sorts BaseLoadedAdsDto entries so the highest priority comes first, the same rule as
 * BaseLoadedOrderComparator.
 */
package com.google.sdk_bmik;

import com.meltato.android.sdk.model.dto.BaseLoadedAdsDto;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

// Orders by descending priority.
public final class BaseLoadedPriorityComparator implements Comparator<BaseLoadedAdsDto> {
    @Override
    public final int compare(BaseLoadedAdsDto first, BaseLoadedAdsDto second) {
        // Swapping the arguments reverses compareValues, so priorities 3, 8 sort to 8, 3, and a
        // null priority sorts last.
        return ComparisonsKt.compareValues(second.getPriority(), first.getPriority());
    }
}
