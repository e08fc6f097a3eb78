/*
 * Sorts OpenAdsLoadedItem entries so the highest priority comes first, the same rule as
 * OpenAdsPriorityOrderComparator.
 */
package com.google.sdk_bmik;

import com.meltato.android.sdk.model.dto.OpenAdsLoadedItem;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

// Orders by descending priority.
public final class SharedOpenAdsPriorityComparator implements Comparator<OpenAdsLoadedItem> {
    @Override
    public final int compare(OpenAdsLoadedItem first, OpenAdsLoadedItem second) {
        // Swapping the arguments reverses compareValues, so priorities 4, 6 sort to 6, 4, and a
        // null priority sorts last.
        return ComparisonsKt.compareValues(second.getPriority(), first.getPriority());
    }
}
