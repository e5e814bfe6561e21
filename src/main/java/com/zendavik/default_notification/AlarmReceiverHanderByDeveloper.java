/*
 * Posts the daily quote notification when its broadcast arrives. The quote comes from the
 * "quotes_string" extra, or from a fixed greeting when that extra is empty. The picture depends on
 * the current hour, and tapping the notification opens SplashActivity on a rebuilt back stack.
 * Three places use "daily_notify": the channel, the channel id set on the builder and the notify
 * tag. The PendingIntent and the notify call both use ReminderScheduler.requestCode, so each alarm
 * replaces the earlier notification instead of adding a second one.
 */
package com.zendavik.default_notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.zendavik.ini_sinhala_sinhalakeyboard.ini_activity.SplashActivity;
import com.sinhala.voice.typing.keyboard.R;

import app.alarm.ReminderScheduler;

import java.util.Date;

public class AlarmReceiverHanderByDeveloper extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.w("alex",intent.getStringExtra("todayName"));

        String quoteText;

        Log.w("ssgvsggvs","Scheduler : " + intent.getStringExtra("quotes_string"));

        if(!intent.getStringExtra("quotes_string").isEmpty()){
            quoteText = intent.getStringExtra("quotes_string");
        }else {
            quoteText = "Have a Nice day ";
        }

        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // Create an Intent for the activity you want to start
        Intent resultIntent = new Intent(context, SplashActivity.class);
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Create the TaskStackBuilder
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        // Add the intent, which inflates the back stack
        stackBuilder.addParentStack(SplashActivity.class);
        // addParentStack adds the parents declared for SplashActivity, and this intent goes on top
        // of them. The PendingIntent below reuses ReminderScheduler.requestCode with
        // FLAG_UPDATE_CURRENT, so an existing PendingIntent with that code is updated rather than
        // duplicated.
        stackBuilder.addNextIntent(resultIntent);
        // Get the PendingIntent containing the entire back stack
        PendingIntent resultPendingIntent =
                stackBuilder.getPendingIntent(
                        ReminderScheduler.requestCode,
                        PendingIntent.FLAG_UPDATE_CURRENT
                );

        NotificationCompat.Builder mbuilder = new NotificationCompat.Builder(context);

        // create bitmap to add notification
        Bitmap bitmapNot;
        int hour = new Date().getHours();
        Log.w("sbg","hour : " + hour);
        // Hours 1 to 12 use the morning picture and every other hour uses the night one. For
        // example, 0 (midnight) and 13 give the night picture, while 12 gives the morning one.
        if (hour >= 1 && hour <=12){
            bitmapNot = BitmapFactory.decodeResource(context.getResources(),R.drawable.notification_morning);
        } else {
            bitmapNot = BitmapFactory.decodeResource(context.getResources(),R.drawable.notification_night);
        }

        NotificationManager notificationManager = context.getSystemService(NotificationManager.class);

        // set notification channel code
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On API 26 and later a notification is not shown unless its channel exists, so the
            // channel is created before notify. Creating it again on each alarm with the same id
            // does not make a second channel. This id must stay equal to the one passed to
            // setChannelId below.
            String channelId = "daily_notify";
            NotificationChannel channel = new NotificationChannel(
                    channelId,
                    "Notification",
                    NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription("Notificationsasa");
            notificationManager.createNotificationChannel(channel);
        }
        // end notification channel code

        Notification notification = mbuilder.setContentTitle("❀ Today Quote ❀")
                .setContentText(quoteText)
                .setAutoCancel(true)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setSound(soundUri)
                .setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bitmapNot))
                .setChannelId("daily_notify")
                .setContentIntent(resultPendingIntent)
                .build();

        // The tag and id pair identifies the notification, so a later alarm with the same pair
        // replaces this one.
        notificationManager.notify("daily_notify",ReminderScheduler.requestCode,notification);
    }
}
