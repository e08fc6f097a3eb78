/*
 * Comparator for BaseLoadedAdsDto that orders a list from the highest priority down, so the first
 * element after sorting has the largest priority.
 */
package com.google.sdk_bmik;

import com.meltato.android.sdk.model.dto.BaseLoadedAdsDto;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class NativeBestLoadedPriorityComparator implements Comparator {


    public NativeBestLoadedPriorityComparator(){}

    // Orders by priority, highest first.
    @Override
    public int compare(Object o1, Object o2) {
        // A negative result means o1 has the larger priority.
        return ComparisonsKt.compareValues(((BaseLoadedAdsDto) o2).getPriority(),
                ((BaseLoadedAdsDto) o1).getPriority());
    }

}
