/*
 * Once the engine finishes starting, sets UK English on the activity's textToSpeech unless the
 * status is ERROR; that field must already hold the engine.
 */
package app.speech.notes;

import android.speech.tts.TextToSpeech;

import com.zendavik.ini_sinhala_speechtotext.ui.SpeechToTextActivity;

import java.util.Locale;

public class TtsInitListener implements TextToSpeech.OnInitListener {
    public final SpeechToTextActivity activity;

    public TtsInitListener(SpeechToTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInit(int status) {
        if (status != TextToSpeech.ERROR) {
            activity.textToSpeech.setLanguage(Locale.UK);
        }
    }
}
