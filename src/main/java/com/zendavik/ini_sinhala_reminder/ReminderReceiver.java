/*
 * Runs when a reminder's alarm fires: it looks up the reminder by the intent's id and returns if
 * there is none. When today's weekday is one of the reminder's days it posts a notification that
 * opens ReminderActivity, and in every other found case it only reschedules. The notification id
 * is the alarm id cast to int, so a later firing of the same reminder replaces its earlier
 * notification.
 */
package com.zendavik.ini_sinhala_reminder;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.sinhala.voice.typing.keyboard.R;

import java.util.Calendar;

/**
 * Fired by AlarmManager at a reminder's time: posts its notification on the reminder's days and
 * sets the alarm for the next one.
 */
public class ReminderReceiver extends BroadcastReceiver {

    public static final String EXTRA_ID = "alarm_id";
    public static final String CHANNEL_ID = "reminders";

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra reads as 0; a null result ends the chain, since no next alarm is set.
        Alarm alarm = Alarm.get(context, intent.getLongExtra(EXTRA_ID, 0));
        if (alarm == null) {
            return;
        }
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday) in the device's current time.
        if (alarm.isOn(Calendar.getInstance().get(Calendar.DAY_OF_WEEK))) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Channels exist only from API 26; creating a channel with an existing id again does
            // not add a second one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                        context.getString(R.string.reminder_title), NotificationManager.IMPORTANCE_DEFAULT));
            }
            // Request code 0 and no flags; a tap opens the reminder list.
            PendingIntent open = PendingIntent.getActivity(context, 0, new Intent(context, ReminderActivity.class), 0);
            // The long id is cast to int to serve as the notification id.
            manager.notify((int) alarm.id, new NotificationCompat.Builder(context, CHANNEL_ID)
                    .setSmallIcon(R.drawable.ic_reminder)
                    .setContentTitle(context.getString(R.string.reminder_title))
                    .setContentText(context.getString(R.string.reminder_text, alarm.timeText()))
                    .setContentIntent(open)
                    .setAutoCancel(true)
                    .build());
        }
        // Runs whether or not a notification was posted, so a skipped day still sets the next
        // alarm.
        alarm.schedule();
    }
}
