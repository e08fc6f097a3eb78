/*
 * Sorts floor details by descending priority, by comparing b's priority with a's.
 */
package com.google.sdk_bmik;

import com.meltato.android.sdk.model.dto.AdsFloorDetail;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class NativeSequentInterParallelComparator implements Comparator<AdsFloorDetail> {
    @Override
    public int compare(AdsFloorDetail a, AdsFloorDetail b) {
        // Kotlin's compareValues ranks null below any value, so with the arguments swapped a null
        // priority would sort last.
        return ComparisonsKt.compareValues(b.getPriority(), a.getPriority());
    }
}
