/*
 * A countdown timer whose tick and finish callbacks do nothing, so starting it only lets the base
 * timer run out.
 */
package app.speech.util;

import android.os.CountDownTimer;

/**
 * No-Op count down timer
 */
public class NoOpCountDownTimer extends CountDownTimer {
    public NoOpCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {

    }
}
