/*
 * Countdown that, when it expires, stops recording on the speech service and lets the service
 * finish if idle, but only while the shared static recognizer still reports listening.
 */
package app.speech.util;

import android.os.CountDownTimer;

import com.zendavik.ini_sinhala_speechnotes.ini_sinhala_speechnotes.SinhalaRecognizerService;

/**
 * Timer for Speech recognition
 */
public class SinhalaRecognizerTimer extends CountDownTimer {

    public final SinhalaRecognizerService service;

    public SinhalaRecognizerTimer(SinhalaRecognizerService service, long timeout, long interval) {
        super(timeout, interval);
        this.service = service;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        // If listening has already ended when the timer runs out, expiry does nothing.
        if (SinhalaRecognizerService.recognizer.isListening()) {
            service.stopRecording();
            service.finishIfIdle();
        }
    }

}
