/*
 * Forwards the four speech widget actions to the recognizer service by starting it with an intent
 * that carries the same action. Any other action is ignored.
 */
package app.speech.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import com.zendavik.ini_sinhala_speechnotes.ini_sinhala_speechnotes.SinhalaRecognizerService;

/**
 * Hands the speech widget's button actions (start/pause, new, save, share) to
 * SinhalaRecognizerService with the same action.
 */
public class SpeechWidgetActionReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (SinhalaRecognizerService.ACTION_START_PAUSE.equals(action)
                || SinhalaRecognizerService.ACTION_NEW.equals(action)
                || SinhalaRecognizerService.ACTION_SAVE.equals(action)
                || SinhalaRecognizerService.ACTION_SHARE.equals(action)) {
            Intent serviceIntent = new Intent(context, SinhalaRecognizerService.class);
            serviceIntent.setAction(action);
            // Starting through startForegroundService lets a broadcast start the service on
            // Android 8 and later. ContextCompat uses plain startService on older versions.
            ContextCompat.startForegroundService(context, serviceIntent);
        }
    }
}
