/*
 * Sorts AdsFloorDetail entries so the highest priority comes first.
 */
package com.google.sdk_bmik;

import com.meltato.android.sdk.model.dto.AdsFloorDetail;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

// Orders by descending priority.
public final class AdsFloorOrderComparator implements Comparator<AdsFloorDetail> {
    @Override
    public final int compare(AdsFloorDetail first, AdsFloorDetail second) {
        // Swapping the arguments reverses compareValues, so priorities 1, 5, 3 sort to 5, 3, 1,
        // and a null priority sorts last.
        return ComparisonsKt.compareValues(second.getPriority(), first.getPriority());
    }
}
