package com.google.sdk_bmik;

import com.meltato.android.sdk.model.dto.OpenAdsItemDetails;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * Puts open-ads items in descending priority order by comparing b with a. Kotlin's compareValues
 * ranks null as smallest, so those items come last.
 */
public final class OpenAdsItemPriorityComparator implements Comparator<OpenAdsItemDetails> {

    @Override
    public int compare(OpenAdsItemDetails a, OpenAdsItemDetails b) {
        return ComparisonsKt.compareValues(b.getPriority(), a.getPriority());
    }
}
