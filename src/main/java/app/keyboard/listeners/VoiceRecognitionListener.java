/*
 * Connects recogniser callbacks to the keyboard's voice panel. Each partial result replaces the
 * panel text as it arrives. A final result is committed through the keyboard. An error is logged,
 * the mic returns to its idle icon, and a message is shown. Level changes are ignored.
 */
package app.keyboard.listeners;

import android.speech.SpeechRecognizer;

import com.sinhala.voice.typing.keyboard.R;
import com.zendavik.ini_sinhala_sinhalakeyboard.SinhalaSimpleIME;

import app.voice.speech.recognition.RecognitionListener;
import app.voice.speech.recognition.SpeechRecognizerHelper;

/**
 * Voice typing in the keyboard: shows what is heard, commits each recognised text, and shows the
 * idle mic when recognition ends in an error.
 */
public class VoiceRecognitionListener implements RecognitionListener {
    public final SinhalaSimpleIME ime;

    public VoiceRecognitionListener(SinhalaSimpleIME ime) {
        this.ime = ime;
    }

    @Override
    public void onPartialResult(String partialResult) {
        ime.voiceInput.setText(partialResult);
    }

    @Override
    public void onFinalResult(String finalResult, float confidence) {
        ime.commitVoiceText(finalResult);
    }

    @Override
    public void onError(int error) {
        SpeechRecognizerHelper.logError(error);
        ime.micButton.setImageResource(R.drawable.voice_mice_icon);
        // A permission error gets its own message, and every other error code shares the generic
        // one. The int is a string resource id, which setText resolves.
        int message = error == SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS
                ? R.string.kb_voice_permission : R.string.kb_voice_error;
        ime.voiceInput.setText(message);
    }

    @Override
    public void onRmsChanged(float rmsdB) {
    }
}
