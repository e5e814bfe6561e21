/*
 * Launches the system speech recognizer with the free-form model, the activity's current source
 * language and a prompt. When no app can handle the request, it shows a toast instead.
 */
package app.translate.chat;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.Toast;

import com.zendavik.ini_sinhala_translate.ConversationActivity;
import com.sinhala.voice.typing.keyboard.R;

/**
 * Starts the speech recogniser in the source language. The matches come back to
 * ConversationActivity.onActivityResult on request code 1.
 */
public class MicClickListener implements View.OnClickListener {
    public final ConversationActivity activity;

    public MicClickListener(ConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        // sourceLanguage is read on each tap, so a change of source language applies from the next
        // tap.
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, activity.sourceLanguage);
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, activity.getString(R.string.speak_now));
        try {
            // Request code 1 is the code that ConversationActivity's result handling must match.
            activity.startActivityForResult(intent, 1);
        } catch (ActivityNotFoundException e) {
            // ActivityNotFoundException means no installed app handles speech recognition;
            // catching it turns that case into a short message instead of a crash.
            Toast.makeText(activity, activity.getString(R.string.speech_not_supported), Toast.LENGTH_SHORT).show();
        }
    }
}
