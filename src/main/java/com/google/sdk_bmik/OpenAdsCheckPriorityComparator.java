/*
 * Sorts OpenAdsCheckLoadedItem entries so the highest priority comes first.
 */
package com.google.sdk_bmik;

import com.meltato.android.sdk.model.dto.OpenAdsCheckLoadedItem;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

// Orders by descending priority.
public final class OpenAdsCheckPriorityComparator implements Comparator<OpenAdsCheckLoadedItem> {
    @Override
    public final int compare(OpenAdsCheckLoadedItem first, OpenAdsCheckLoadedItem second) {
        // Swapping the arguments reverses compareValues, so priorities 2, 10, 5 sort to 10, 5, 2,
        // and a null priority sorts last.
        return ComparisonsKt.compareValues(second.getPriority(), first.getPriority());
    }
}
