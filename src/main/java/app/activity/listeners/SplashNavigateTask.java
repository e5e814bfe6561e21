/*
 * Runnable started from the splash screen that picks the next screen. When
 * isDefaultKeyboardSelected() is true, it maps keyboardViewToClick to one of five feature screens,
 * or to MainActvity by default. It then stores that intent in the splash activity's launchIntent
 * field, starts it and finishes the splash. Otherwise it sends the user to the StepActivity setup
 * screen.
 */
package app.activity.listeners;

import android.content.Intent;

import com.zendavik.ini_sinhala_emoji_maker.activity.EmojiCreationActivity;
import com.zendavik.ini_sinhala_reminder.ReminderActivity;
import com.zendavik.ini_sinhala_sinhalakeyboard.ini_activity.MainActvity;
import com.zendavik.ini_sinhala_sinhalakeyboard.ini_activity.SplashActivity;
import com.zendavik.ini_sinhala_sinhalakeyboard.ini_activity.StepActivity;
import com.zendavik.ini_sinhala_speechtotext.ui.SpeechToTextActivity;
import com.zendavik.ini_sinhala_translate.ConversationActivity;
import com.zendavik.ini_sinhala_translate.TranslationActivity;

public class SplashNavigateTask implements Runnable {
    public final SplashActivity activity;

    public SplashNavigateTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.isDefaultKeyboardSelected()) {
            try {
                // Matching ignores case, so "Translator" and "TRANSLATOR" both open
                // TranslationActivity. An unmatched value such as "settings" falls through to
                // MainActvity.
                if (activity.keyboardViewToClick.equalsIgnoreCase("emoji_creator")) {
                    activity.launchIntent = new Intent(activity, EmojiCreationActivity.class);
                } else if (activity.keyboardViewToClick.equalsIgnoreCase("translator")) {
                    activity.launchIntent = new Intent(activity, TranslationActivity.class);
                } else if (activity.keyboardViewToClick.equalsIgnoreCase("speech_to_text")) {
                    activity.launchIntent = new Intent(activity, SpeechToTextActivity.class);
                } else if (activity.keyboardViewToClick.equalsIgnoreCase("conversation")) {
                    activity.launchIntent = new Intent(activity, ConversationActivity.class);
                } else if (activity.keyboardViewToClick.equalsIgnoreCase("reminder_activity")) {
                    activity.launchIntent = new Intent(activity, ReminderActivity.class);
                } else {
                    activity.launchIntent = new Intent(activity, MainActvity.class);
                }
            } catch (Exception e) {
                activity.launchIntent = new Intent(activity, MainActvity.class);
            }
            // launchIntent is the same field the AppLovin listener starts after a failed ad load,
            // so both paths open the same target.
            activity.startActivity(activity.launchIntent);
            activity.finish();
        } else {
            // With no default keyboard selected, the user goes to setup, and launchIntent is left
            // as it was.
            Intent stepIntent = new Intent(activity, StepActivity.class);
            activity.startActivity(stepIntent);
            activity.finish();
        }
    }
}
