package com.google.sdk_bmik;

import com.meltato.android.sdk.model.dto.OpenAdsLoadedItem;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * Orders loaded open-ads items by descending priority because the arguments are swapped. Null
 * priorities count as smallest, so they are placed at the end.
 */
public final class OpenAdsLoadedSortComparator implements Comparator<OpenAdsLoadedItem> {

    @Override
    public int compare(OpenAdsLoadedItem a, OpenAdsLoadedItem b) {
        return ComparisonsKt.compareValues(b.getPriority(), a.getPriority());
    }
}
