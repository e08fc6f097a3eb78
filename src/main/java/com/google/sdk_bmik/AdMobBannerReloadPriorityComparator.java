/*
 * Sorts loaded-ad records so the highest priority comes first, by comparing the second argument's
 * priority against the first's.
 */
package com.google.sdk_bmik;

import com.meltato.android.sdk.model.dto.BaseLoadedAdsDto;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * Descending comparator by {@code priority}.
 */
public final class AdMobBannerReloadPriorityComparator implements Comparator<BaseLoadedAdsDto> {
    @Override
    public int compare(BaseLoadedAdsDto a, BaseLoadedAdsDto b) {
        // With a at priority 5 and b at 2, compareValues(2, 5) is negative, so a sorts ahead of b.
        return ComparisonsKt.compareValues(b.getPriority(), a.getPriority());
    }
}
