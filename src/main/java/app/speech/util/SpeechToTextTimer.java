/*
 * Countdown bound to a speech-to-text activity; when it expires while the activity's recognizer
 * helper still reports listening, it asks the activity to stop listening.
 */
package app.speech.util;

import android.os.CountDownTimer;

import com.zendavik.ini_sinhala_speechtotext.ui.SpeechToTextActivity;

/**
 * Timer for Speech recognition
 */
public class SpeechToTextTimer extends CountDownTimer {

    public final SpeechToTextActivity activity;

    public SpeechToTextTimer(SpeechToTextActivity activity, long timeout, long interval) {
        super(timeout, interval);
        this.activity = activity;
    }

    /**
     * Intermediate ticks are ignored; only expiry matters.
     */
    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        if (activity.recognizerHelper.isListening()) {
            activity.stopListening();
        }
    }

}
