/*
 * Orders OpenAdsLoadedItem objects by priority, from highest to lowest.
 */
package com.google.sdk_bmik;

import com.meltato.android.sdk.model.dto.OpenAdsLoadedItem;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class OpenAdsPriorityComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        // The arguments are swapped to reverse the order, and compareValues ranks null below any
        // value, so a null priority sorts last; for example, priorities 1, null and 3 sort as 3,
        // 1, null.
        return ComparisonsKt.compareValues(((OpenAdsLoadedItem) obj2).getPriority(), ((OpenAdsLoadedItem) obj).getPriority());
    }

}
