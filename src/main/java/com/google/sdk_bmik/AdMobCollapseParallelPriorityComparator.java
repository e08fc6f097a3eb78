/*
 * Comparator for sorting AdsFloorDetail entries by descending priority; an element of any other
 * type makes the cast throw ClassCastException.
 */
package com.google.sdk_bmik;

import com.meltato.android.sdk.model.dto.AdsFloorDetail;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class AdMobCollapseParallelPriorityComparator implements Comparator {


    public AdMobCollapseParallelPriorityComparator(){}

    // Orders by priority, highest first.
    @Override
    public int compare(Object o1, Object o2) {
        // With o1 at 5 and o2 at 1 this returns compareValues(1, 5), which is negative, so 5 sorts
        // first.
        return ComparisonsKt.compareValues(((AdsFloorDetail) o2).getPriority(),
                ((AdsFloorDetail) o1).getPriority());
    }

}
