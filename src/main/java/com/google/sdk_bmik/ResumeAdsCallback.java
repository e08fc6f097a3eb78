/*
 * Reacts to the app-open ad shown on resume. Dismiss, show failure and a successful show each
 * first close the loading UI. They use the registered IkmDialogLoadingResumeCallback if there is
 * one, and otherwise the SDK's own loading dialog, then notify SdkAppManager.openAdsCallback if it
 * is set. A show failure calls resetLoadingAds, while the other three events clear adLoading
 * directly. A timeout does not close the loading UI.
 */
package com.google.sdk_bmik;

import com.meltato.android.sdk.IkmSdkController;
import com.meltato.android.sdk.SDKBaseController;
import com.meltato.android.sdk.listener.IkmDialogLoadingResumeCallback;
import com.meltato.android.sdk.listener.SdkAppOpenAdsCallback;
import com.meltato.android.sdk.listener.ShowOpenAdsListener;

public final class ResumeAdsCallback implements ShowOpenAdsListener {
    @Override
    public final void onAdsDismiss() {
        SdkAppManager.adLoading = false;
        // The registered callback is read again below and checked for null, which covers it being
        // cleared between the two reads.
        if (IkmSdkController.INSTANCE.getDialogLoadingResumeAdCallback() == null) {
            SDKBaseController.Companion.getInstance().closeDialogLoading();
        } else {
            IkmDialogLoadingResumeCallback dialogLoadingResumeAdCallback = IkmSdkController.INSTANCE.getDialogLoadingResumeAdCallback();
            if (dialogLoadingResumeAdCallback != null) {
                dialogLoadingResumeAdCallback.onClose();
            }
        }
        AdsLogger.logDebugIfEnabled("sdkLifecycle,onAdsDismiss");
        SdkAppOpenAdsCallback openAdsCB = SdkAppManager.openAdsCallback;
        if (openAdsCB != null) {
            openAdsCB.onAdDismiss();
        }
    }

    @Override
    public final void onAdsShowFail(int i) {
        if (IkmSdkController.INSTANCE.getDialogLoadingResumeAdCallback() == null) {
            SDKBaseController.Companion.getInstance().closeDialogLoading();
        } else {
            IkmDialogLoadingResumeCallback dialogLoadingResumeAdCallback = IkmSdkController.INSTANCE.getDialogLoadingResumeAdCallback();
            if (dialogLoadingResumeAdCallback != null) {
                dialogLoadingResumeAdCallback.onClose();
            }
        }
        SdkAppManager activityExclusions = SdkAppManager.INSTANCE;
        SdkAppOpenAdsCallback openAdsCB = SdkAppManager.openAdsCallback;
        if (openAdsCB != null) {
            openAdsCB.onShowAdFail();
        }
        // Runs after the open-ads callback has been notified of the failure.
        SdkAppManager.resetLoadingAds();
        AdsLogger.logDebugIfEnabled("sdkLifecycle,onAdsShowFail code=" + i);
    }

    @Override
    public final void onAdsShowTimeout() {
        SdkAppManager activityExclusions = SdkAppManager.INSTANCE;
        SdkAppOpenAdsCallback openAdsCB = SdkAppManager.openAdsCallback;
        if (openAdsCB != null) {
            openAdsCB.onAdsShowTimeout();
        }
        // Cleared after the callback is notified, whereas onAdsShowed clears it before notifying.
        SdkAppManager.adLoading = false;
    }

    @Override
    public final void onAdsShowed(int i) {
        if (IkmSdkController.INSTANCE.getDialogLoadingResumeAdCallback() == null) {
            SDKBaseController.Companion.getInstance().closeDialogLoading();
        } else {
            IkmDialogLoadingResumeCallback dialogLoadingResumeAdCallback = IkmSdkController.INSTANCE.getDialogLoadingResumeAdCallback();
            if (dialogLoadingResumeAdCallback != null) {
                dialogLoadingResumeAdCallback.onClose();
            }
        }
        AdsLogger.logDebugIfEnabled("sdkLifecycle,onAdsShowed");
        SdkAppManager activityExclusions = SdkAppManager.INSTANCE;
        SdkAppManager.adLoading = false;
        SdkAppOpenAdsCallback openAdsCB = SdkAppManager.openAdsCallback;
        if (openAdsCB != null) {
            openAdsCB.onShowAdComplete();
        }
    }
}
