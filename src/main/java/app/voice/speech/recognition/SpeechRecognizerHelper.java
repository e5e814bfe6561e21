/*
 * Runs continuous dictation on the platform SpeechRecognizer. The constructor settles the language
 * and picks a Google recognition service when one is installed. startListening creates the
 * recognizer lazily, with this object as its platform listener, and starts a round. The platform
 * callbacks then pass ready, end, input level, partial text and final text on to the app's
 * RecognitionListener. The active flag decides whether onResults and onError start another round
 * or end dictation.
 */
package app.voice.speech.recognition;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.speech.RecognitionService;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import app.voice.speech.language.LanguageHelper;

/**
 * Continuous dictation over the platform SpeechRecognizer in one language: after each result a
 * new round starts until stop() is called. No-match and speech timeouts only start a new round.
 */
public class SpeechRecognizerHelper implements android.speech.RecognitionListener {

    public static final String logTag = "SpeechRecognizerHelper";

    public final Context context;
    public final RecognitionListener listener;
    /*** the recognizer tag; "0" (no language chosen) falls back to LanguageHelper.defaultLanguage */
    public final String languageCode;
    public final boolean preferOffline;
    /*** true when a recognition service of Google is installed */
    public boolean googleWasFound;
    public ComponentName serviceComponent;
    public SpeechRecognizer speechRecognizer;
    /*** true from a successful start until stop() or an error */
    public boolean active;

    public SpeechRecognizerHelper(Context context, RecognitionListener listener, String languageCode,
                                  boolean preferOffline) {
        this.context = context;
        this.listener = listener;
        // The default is read once here, so a later LanguageHelper.apply does not change a helper
        // already built; null, "" and "0" all give whatever the default is at this moment.
        this.languageCode = (languageCode == null || languageCode.length() == 0 || languageCode.equals("0"))
                ? LanguageHelper.defaultLanguage : languageCode;
        this.preferOffline = preferOffline;
        // Lists each installed service that implements the recognition service interface. The
        // first whose package name contains "google" is kept; with none, serviceComponent stays
        // null and startListening falls back to the system default recognizer.
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(
                new Intent(RecognitionService.SERVICE_INTERFACE), 0);
        for (ResolveInfo info : services) {
            if (info.serviceInfo != null && info.serviceInfo.packageName.contains("google")) {
                googleWasFound = true;
                serviceComponent = new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name);
                break;
            }
        }
    }

    public boolean isListening() {
        return active;
    }

    public boolean isActive() {
        return active;
    }

    public boolean start() {
        return startListening();
    }

    public boolean startListening() {
        if (active) return true;
        try {
            // One recognizer serves every round of a session, and each restart reuses it.
            if (speechRecognizer == null) {
                speechRecognizer = serviceComponent != null
                        ? SpeechRecognizer.createSpeechRecognizer(context, serviceComponent)
                        : SpeechRecognizer.createSpeechRecognizer(context);
                speechRecognizer.setRecognitionListener(this);
            }
            // Set before the round starts so that the callbacks of this round, which check it, are
            // handled rather than dropped.
            active = true;
            speechRecognizer.startListening(recognizerIntent());
            return true;
        } catch (Exception e) {
            Log.e(logTag, "start failed", e);
            active = false;
            return false;
        }
    }

    public void stop() {
        // Cleared before cancel, so an error reported for the cancelled round is ignored by
        // onError and a late result starts no new round.
        active = false;
        if (speechRecognizer != null) speechRecognizer.cancel();
    }

    /*** frees the platform recognizer; a later start creates a new one */
    public void release() {
        active = false;
        if (speechRecognizer != null) {
            speechRecognizer.destroy();
            speechRecognizer = null;
        }
    }

    /**
     * A fresh intent for every round carries languageCode as both language and preference, asks
     * for partial results and passes the offline preference through.
     */
    public Intent recognizerIntent() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, languageCode);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE, languageCode);
        intent.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true);
        intent.putExtra(RecognizerIntent.EXTRA_PREFER_OFFLINE, preferOffline);
        intent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, context.getPackageName());
        return intent;
    }

    /**
     * Only writes the code and a readable name to the log. Codes outside the listed constants are
     * logged as "unknown error".
     */
    public static void logError(int error) {
        String message;
        switch (error) {
            case SpeechRecognizer.ERROR_AUDIO: message = "audio recording error"; break;
            case SpeechRecognizer.ERROR_CLIENT: message = "client side error"; break;
            case SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS: message = "insufficient permissions"; break;
            case SpeechRecognizer.ERROR_NETWORK: message = "network error"; break;
            case SpeechRecognizer.ERROR_NETWORK_TIMEOUT: message = "network timeout"; break;
            case SpeechRecognizer.ERROR_NO_MATCH: message = "no match"; break;
            case SpeechRecognizer.ERROR_RECOGNIZER_BUSY: message = "recognizer busy"; break;
            case SpeechRecognizer.ERROR_SERVER: message = "server error"; break;
            case SpeechRecognizer.ERROR_SPEECH_TIMEOUT: message = "no speech input"; break;
            default: message = "unknown error"; break;
        }
        Log.e(logTag, "recognition error " + error + ": " + message);
    }

    /**
     * Takes the top hypothesis. A null bundle, a missing or empty list or a null first entry all
     * give "", so callers only need to test the length.
     */
    private static String firstResult(Bundle results) {
        ArrayList<String> texts = results == null ? null
                : results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        return texts == null || texts.isEmpty() || texts.get(0) == null ? "" : texts.get(0);
    }

    @Override
    public void onReadyForSpeech(Bundle params) {
        listener.onReady();
    }

    @Override
    public void onBeginningOfSpeech() {
    }

    @Override
    public void onRmsChanged(float rmsdB) {
        listener.onRmsChanged(rmsdB);
    }

    @Override
    public void onBufferReceived(byte[] buffer) {
    }

    @Override
    public void onEndOfSpeech() {
        listener.onEnd();
    }

    @Override
    public void onError(int error) {
        // Errors that arrive after stop, release or an earlier fatal error are dropped.
        if (!active) return;
        if (error == SpeechRecognizer.ERROR_NO_MATCH || error == SpeechRecognizer.ERROR_SPEECH_TIMEOUT) {
            speechRecognizer.startListening(recognizerIntent());
            return;
        }
        // Any other code ends dictation, and the listener has to call start again to resume.
        active = false;
        listener.onError(error);
    }

    @Override
    public void onResults(Bundle results) {
        String text = firstResult(results);
        // The confidence of the first hypothesis goes with it. A bundle without CONFIDENCE_SCORES,
        // or with an empty array, yields onFinalResult(text, 0f).
        float[] scores = results == null ? null : results.getFloatArray(SpeechRecognizer.CONFIDENCE_SCORES);
        if (text.length() > 0) {
            listener.onFinalResult(text, scores != null && scores.length > 0 ? scores[0] : 0f);
        }
        // A result that comes in after stop is still delivered but starts no round. After release
        // the recognizer is null, so nothing is restarted.
        if (active && speechRecognizer != null) speechRecognizer.startListening(recognizerIntent());
    }

    @Override
    public void onPartialResults(Bundle partialResults) {
        String text = firstResult(partialResults);
        if (text.length() > 0) listener.onPartialResult(text);
    }

    @Override
    public void onEvent(int eventType, Bundle params) {
    }
}
