/*
 * Orders OpenAdsLoadedItem values by priority, highest first.
 */
package com.google.sdk_bmik;

import com.meltato.android.sdk.model.dto.OpenAdsLoadedItem;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class AdManagerNormalOpenAdsComparator implements Comparator {
    public AdManagerNormalOpenAdsComparator() {
    }

    @Override
    public final int compare(Object first, Object second) {
        // The swapped operands reverse compareValues, so priorities 5 and 3 sort as 5 then 3, and
        // items with a null priority go last.
        Integer secondPriority = ((OpenAdsLoadedItem)second).getPriority();
        return ComparisonsKt.compareValues(secondPriority, ((OpenAdsLoadedItem)first).getPriority());
    }
}
