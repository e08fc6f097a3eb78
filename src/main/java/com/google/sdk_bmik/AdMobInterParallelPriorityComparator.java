/*
 * Comparator over AdsFloorDetail elements; any other element type fails the cast with a
 * ClassCastException.
 */
package com.google.sdk_bmik;

import com.meltato.android.sdk.model.dto.AdsFloorDetail;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class AdMobInterParallelPriorityComparator implements Comparator {


    public AdMobInterParallelPriorityComparator(){}

    // Orders by priority, highest first.
    @Override
    public int compare(Object o1, Object o2) {
        // The swapped arguments reverse the order, so priorities 2, 7, 4 sort as 7, 4, 2, and null
        // priorities sort last.
        return ComparisonsKt.compareValues(((AdsFloorDetail) o2).getPriority(),
                ((AdsFloorDetail) o1).getPriority());
    }

}
