/*
 * Handles open-ad show events by clearing the controller's showing flag and passing each event to
 * the controller's listeners. A show failure goes to the one-shot openAdsFailListener, which is
 * then dropped. A dismiss records the last-show time and notifies the first-open listener before
 * clearing it.
 */
package com.google.sdk_bmik;

import com.meltato.android.sdk.listener.CommonAdsListener;
import com.meltato.android.sdk.listener.ShowOpenAdsListener;

public final class CoreOpenAdsShowListener implements ShowOpenAdsListener {

    public final CoreController controller;

    public CoreOpenAdsShowListener(CoreController controller) {
        this.controller = controller;
    }

    @Override
    public void onAdsShowed(int i) {
        // The flag is cleared on a successful show as well as on failure and dismiss, so it is
        // already false once the ad reports that it is on screen.
        controller.isOpenAdShowing = false;
        AdsLogger.logDebugIfEnabled("CoreController_ getData open ads: onAdsShowed");
    }

    @Override
    public void onAdsShowFail(int i) {
        controller.isOpenAdShowing = false;
        AdsLogger.logDebugIfEnabled("CoreController_ getData open ads: onAdsShowFail");
        CommonAdsListener commonAdsListener = controller.openAdsFailListener;
        if (commonAdsListener != null) {
            commonAdsListener.onAdsShowFail(i);
        }
        // The failure listener is cleared after one use, so a later failure does not reach a
        // listener set for an earlier request.
        controller.openAdsFailListener = null;
    }

    @Override
    public void onAdsDismiss() {
        controller.isOpenAdShowing = false;
        AdsLogger.logDebugIfEnabled("CoreController_ getData open ads: onAdsDismiss," + (controller.getFirstOpenAppListener() == null));
        // The time is taken when the ad is dismissed, not when it is shown. It is stored before
        // the first-open listener runs, so that listener already sees the new value.
        controller.setMLastTimeShowOpenAds(System.currentTimeMillis());
        CommonAdsListener openAdsListener = controller.getFirstOpenAppListener();
        if (openAdsListener != null) {
            openAdsListener.onAdsDismiss();
        }
        // The first-open listener hears one dismiss and is cleared, so later open ads don't reach
        // it.
        controller.setFirstOpenAppListener(null);
    }

    /**
     * A timeout changes nothing: isOpenAdShowing stays as it was and no listener is told.
     */
    @Override
    public void onAdsShowTimeout() {
        // intentionally empty
    }
}
