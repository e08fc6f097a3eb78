/*
 * Tracker for an action on a screen that fixes the first base-class argument to
 * default_inter_screen and passes the rest through.
 */
package com.google.sdk_bmik;

import com.meltato.android.sdk.model.dto.ActionAdsName;

public final class DefaultInterScreenAction extends AdsTrackerBase {
    public DefaultInterScreenAction(ActionAdsName actionName, String screen, String trackingScreen) {
        super("default_inter_screen", actionName, screen, trackingScreen);
    }

}
