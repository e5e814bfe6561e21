/*
 * Reads a tapped chat message aloud in its own language. The message's languageCode becomes a
 * Locale for the activity's engine. The returned code decides between asking to install voice
 * data, reporting an unsupported language, or speaking.
 */
package app.translate.chat;

import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.zendavik.ini_sinhala_translate.ConversationActivity;
import com.sinhala.voice.typing.keyboard.R;

import java.util.Locale;

public class SpeakItemClickListener implements AdapterView.OnItemClickListener {
    public final ConversationActivity activity;

    public SpeakItemClickListener(ConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row position indexes messages directly, matching the order in which the adapter
        // renders them.
        ChatMessage message = activity.chatAdapter.messages.get(position);
        if (message != null) {
            String text = message.text;
            String languageCode = message.languageCode;
            int result = activity.tts.setLanguage(new Locale(languageCode));
            Log.e("Inside", "speakOut " + languageCode + " " + result);

            if (result == TextToSpeech.LANG_MISSING_DATA) {
                Toast.makeText(activity.getApplicationContext(), activity
                        .getString(R.string.language_pack_missing), Toast.LENGTH_SHORT).show();
                // The intent carries the TextToSpeech engine's install-data action, so the system
                // opens its voice data installer.
                Intent installData = new Intent();
                installData.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
                activity.startActivity(installData);
            } else if (result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Toast.makeText(activity.getApplicationContext(), activity
                        .getString(R.string.language_not_supported), Toast.LENGTH_SHORT).show();
            } else {
                activity.processingDialog.show();
                // The utterance ID in ttsParams lets an utterance progress listener recognise this
                // request; QUEUE_FLUSH drops whatever was still being spoken.
                activity.ttsParams.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "UniqueID");
                activity.tts.speak(text, TextToSpeech.QUEUE_FLUSH, activity.ttsParams);
            }
        }
    }
}
