/*
 * Orders AdsFloorDetail entries for sequential loading by priority, highest first.
 */
package com.google.sdk_bmik;

import com.meltato.android.sdk.model.dto.AdsFloorDetail;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class GamNativeSequentPriorityComparator implements Comparator {
    public GamNativeSequentPriorityComparator() {
    }

    @Override
    public final int compare(Object first, Object second) {
        // The operands are swapped, so priorities 2 and 7 sort as 7 then 2, and null priorities
        // fall to the end.
        Integer secondPriority = ((AdsFloorDetail)second).getPriority();
        return ComparisonsKt.compareValues(secondPriority, ((AdsFloorDetail)first).getPriority());
    }
}
