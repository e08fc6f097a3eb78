/*
 * Gives remote-config loading a 10-second deadline. If the timer finishes, CoreController's
 * data-success listener gets FALSE once, and the listener is then removed.
 */
package com.google.sdk_bmik;

import android.os.CountDownTimer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RemoteConfigTimer extends CountDownTimer {
    public final CoreController coreController;

    public RemoteConfigTimer(CoreController coreController) {
        // Total time and tick interval are both 10000 ms, so the countdown is one 10-second wait.
        super(10000L, 10000L);
        this.coreController = coreController;
    }

    @Override
    public final void onFinish() {
        String message = "CoreController_ RemoteConfig timer onFinish";
        AdsLogger.logDebugIfEnabled(message);
        Function1<Boolean, Unit> listener = this.coreController.getOnDataGetSuccessListener();
        if (listener != null) {
            // FALSE signals that the deadline passed; a null listener means nothing is waiting.
            listener.invoke(Boolean.FALSE);
        }
        // Clearing the listener after the call keeps a later path that reads it from delivering a
        // second result.
        this.coreController.setOnDataGetSuccessListener(null);
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }
}
