package com.google.sdk_bmik;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.meltato.android.sdk.activity.IkmInterAdActivity;

/**
 * Countdown of 11000 ms that ticks every 1000 ms. Each tick shows the whole seconds left; at the
 * end it shows " (X) " and clears the activity's isCountingDown flag.
 */
public final class SkipCountdownTimer extends CountDownTimer {
    public final TextView countdownText;

    public final IkmInterAdActivity activity;

    public SkipCountdownTimer(TextView textView, IkmInterAdActivity ikmInterAdActivity) {
        super(11000, 1000);
        this.countdownText = textView;
        this.activity = ikmInterAdActivity;
    }

    @Override
    public final void onFinish() {
        if (this.countdownText != null) {
            this.countdownText.setText(" (X) ");
        }
        // The activity is not null-checked, unlike the text view, so it must be set.
        this.activity.isCountingDown = false;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        if (this.countdownText != null) {
            // Integer division drops the fraction, so 10999 ms left displays "10" and 999 ms
            // displays "0".
            this.countdownText.setText(String.valueOf(millisUntilFinished / 1000));
        }
    }
}
