/*
 * Builds a lookup table that turns each ActionAdsName constant's ordinal into a fixed case number
 * from 1 to 6, so a switch over the table does not depend on the enum's declaration order.
 */
package com.google.sdk_bmik;

import com.meltato.android.sdk.model.dto.ActionAdsName;

public abstract class ActionAdsNameMap {
    public static final int[] $SwitchMap$com$bmik$android$sdk$model$dto$ActionAdsName;

    static {
        // Sized to the enum's constant count so every ordinal lands inside the array; a constant
        // absent at run time throws NoSuchFieldError, which is caught, and its slot stays 0.
        int[] is = new int[ActionAdsName.values().length];
        try {
            is[ActionAdsName.BANNER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[ActionAdsName.NATIVE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[ActionAdsName.REWARDED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[ActionAdsName.REWARDED_INTERSTITIAL.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[ActionAdsName.FULL.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            is[ActionAdsName.OPEN.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$bmik$android$sdk$model$dto$ActionAdsName = is;
    }
}
