package app.voice.speech.recognition;

/**
 * Receives what SpeechRecognizerHelper hears. The helper reports partial and final results, the
 * ready and end of each listening round, errors and the input level. The activity's names
 * (onTextWrite, onVoiceText, muteAudioIfNeeded, onSpeechIdle) are reached through the defaults.
 */
public interface RecognitionListener {

    default void onPartialResult(String partialResult) {
        onTextWrite(partialResult);
    }

    default void onFinalResult(String finalResult, float confidence) {
        onVoiceText(finalResult, confidence);
    }

    default void onReady() {
        muteAudioIfNeeded();
    }

    default void onEnd() {
        onSpeechIdle();
    }

    void onError(int error);

    void onRmsChanged(float rmsdB);

    default void onTextWrite(String content) {
    }

    default void onVoiceText(String text, float score) {
    }

    default void muteAudioIfNeeded() {
    }

    default void onSpeechIdle() {
    }
}
