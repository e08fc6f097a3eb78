/*
 * Orders floor details by priority, highest first, because the arguments to compareValues are
 * swapped; priorities 1, 3, 2 sort as 3, 2, 1.
 */
package com.google.sdk_bmik;

import com.meltato.android.sdk.model.dto.AdsFloorDetail;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class AdMobBannerParallelPriorityComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return ComparisonsKt.compareValues(((AdsFloorDetail)second).getPriority(), ((AdsFloorDetail)first).getPriority());
    }
}
