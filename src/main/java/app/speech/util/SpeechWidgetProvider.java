/*
 * Builds the home-screen speech widget for each id the widget host asks to update. The four
 * buttons broadcast start/pause, new, save and share actions to the widget action receiver, while
 * tapping the title or the text opens the main activity. The two labels show the last session's
 * name and content, read from the private "user-preferences" store, with a welcome prompt when
 * both are empty. Each widget's finished views are pushed through the AppWidgetManager.
 */
package app.speech.util;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.RemoteViews;

import com.zendavik.ini_sinhala_sinhalakeyboard.ini_activity.MainActvity;
import com.zendavik.ini_sinhala_speechnotes.ini_sinhala_speechnotes.SinhalaRecognizerService;
import com.zendavik.init_exitpage.MyApp;
import com.sinhala.voice.typing.keyboard.R;

public class SpeechWidgetProvider extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {

        final int count = appWidgetIds.length;

        for (int i = 0; i < count; i++) {
            int widgetId = appWidgetIds[i];
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.speech_widget);

            //define start/stop button action (handled by the action receiver)
            Intent startPauseIntent = new Intent(context, SpeechWidgetActionReceiver.class);
            startPauseIntent.setAction(SinhalaRecognizerService.ACTION_START_PAUSE);
            // Request codes 1 to 5 differ for each button and the labels, so each PendingIntent is
            // created as its own entry rather than matching another.
            views.setOnClickPendingIntent(R.id.start_pause_btn, PendingIntent.getBroadcast(context, 1, startPauseIntent, 0));
            //define new note button action (handled by the action receiver)
            Intent newIntent = new Intent(context, SpeechWidgetActionReceiver.class);
            newIntent.setAction(SinhalaRecognizerService.ACTION_NEW);
            views.setOnClickPendingIntent(R.id.new_btn, PendingIntent.getBroadcast(context, 2, newIntent, 0));
            //define save button action (handled by the action receiver)
            Intent saveIntent = new Intent(context, SpeechWidgetActionReceiver.class);
            saveIntent.setAction(SinhalaRecognizerService.ACTION_SAVE);
            views.setOnClickPendingIntent(R.id.save_btn, PendingIntent.getBroadcast(context, 3, saveIntent, 0));
            //define share button action (handled by the action receiver)
            Intent shareIntent = new Intent(context, SpeechWidgetActionReceiver.class);
            shareIntent.setAction(SinhalaRecognizerService.ACTION_SHARE);
            views.setOnClickPendingIntent(R.id.share_btn, PendingIntent.getBroadcast(context, 4, shareIntent, 0));
            //define title/text label open app action (call main activity directly)
            Intent labelIntent = new Intent(context, MainActvity.class);
            labelIntent.setAction(Intent.ACTION_MAIN);
            // This one activity PendingIntent is attached to both the title and the text box, so
            // tapping either opens the app.
            PendingIntent labelPendingIntent = PendingIntent.getActivity(context, 5, labelIntent, 0);
            views.setOnClickPendingIntent(R.id.title, labelPendingIntent);
            views.setOnClickPendingIntent(R.id.text_box, labelPendingIntent);


            //UPDATE TEXT VIEWS WITH LAST SPEECH SESSION
            SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("user-preferences", Context.MODE_PRIVATE);
            // Missing keys fall back to empty strings, which is what the check below relies on.
            String lastSessionContent = prefs.getString("lastSessionContent", "");
            String lastSessionText = prefs.getString("lastSessionName", "");

            // The welcome text replaces the labels only when both values are empty; if just one is
            // empty, for example a name with no content, that label is shown blank.
            if (lastSessionText.length() == 0 && lastSessionContent.length() == 0) {
                lastSessionText = "Welcome!";
                lastSessionContent = "Tap to allow microphone permission (first time only)";
            }

            views.setTextViewText(R.id.title, lastSessionText);
            views.setTextViewText(R.id.text_box, lastSessionContent);

            views.setViewPadding(R.id.text_box, 5, 5, 5, 5);

            // Pushes the built views to this widget id; an empty id array skips the loop and
            // updates nothing.
            appWidgetManager.updateAppWidget(widgetId, views);
        }

        Log.d("Alex", "got to update widget...");

        // The base provider's update runs only after every widget in the array has been updated.
        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }
}
