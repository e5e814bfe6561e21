package app.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class ReminderScheduler {

    public static int requestCode = 100;

    /**
     * Registers a daily RTC_WAKEUP alarm. The intent is sent as a broadcast to receiverClass, so
     * that class must be a broadcast receiver.
     */
    public static void scheduleDailyReminder(Context context, Class<?> receiverClass, int hour, int minute,String quotes){

        // now is the current time. It decides whether to roll over to tomorrow and also supplies
        // the day name.
        Calendar now = Calendar.getInstance();
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, hour);
        cal.set(Calendar.MINUTE, minute);
        cal.set(Calendar.SECOND, 0);
        // If the time has already passed today, start tomorrow
        if (cal.before(now)) {
            cal.add(Calendar.DATE, 1);
        }
        ComponentName receiver = new ComponentName(context, receiverClass);
        PackageManager pm = context.getPackageManager();
        pm.setComponentEnabledSetting(receiver,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);
        SimpleDateFormat sdf = new SimpleDateFormat("E", Locale.US);
        // This is the day name of the scheduling moment, not of the first alarm, e.g. "Mon" in US
        // English.
        String todayName = sdf.format(now.getTime());
        Intent intent = new Intent(context, receiverClass);
        intent.putExtra("todayName",todayName);
        intent.putExtra("quotes_string",quotes);

        // One code per time of day, so scheduling the same time again replaces its earlier alarm.
        requestCode = hour * 60 + minute;
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The interval is one day, 86,400,000 ms. Inexact repeating lets delivery drift.
        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent );
    }
}
