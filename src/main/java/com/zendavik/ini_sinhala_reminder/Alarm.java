package com.zendavik.ini_sinhala_reminder;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * One reminder, kept in the "alarms" table. days is a 7-bit mask: bit 0 is Sunday (Calendar.SUNDAY)
 * up to bit 6, Saturday.
 */
public class Alarm {

    public final Context context;
    public long id;
    public int hour = 8;
    public int minute;
    public int days = 0x7f;

    public Alarm(Context context) {
        this.context = context.getApplicationContext();
    }

    public static List<Alarm> all(Context context) {
        List<Alarm> alarms = new ArrayList<>();
        SQLiteDatabase db = new Db(context).getReadableDatabase();
        try (Cursor c = db.rawQuery("SELECT _id, hour, minute, days FROM alarms ORDER BY hour, minute", null)) {
            while (c.moveToNext()) {
                Alarm alarm = new Alarm(context);
                alarm.id = c.getLong(0);
                alarm.hour = c.getInt(1);
                alarm.minute = c.getInt(2);
                alarm.days = c.getInt(3);
                alarms.add(alarm);
            }
        } finally {
            db.close();
        }
        return alarms;
    }

    /** The saved reminder with this id, or null. */
    public static Alarm get(Context context, long id) {
        for (Alarm alarm : all(context)) {
            if (alarm.id == id) {
                return alarm;
            }
        }
        return null;
    }

    /** Saves this reminder (a new one gets its id here) and schedules its next time. */
    public void update() {
        ContentValues values = new ContentValues();
        values.put("hour", hour);
        values.put("minute", minute);
        values.put("days", days);
        SQLiteDatabase db = new Db(context).getWritableDatabase();
        if (id == 0) {
            id = db.insert("alarms", null, values);
        } else {
            db.update("alarms", values, "_id = ?", new String[]{String.valueOf(id)});
        }
        db.close();
        schedule();
    }

    /** Sets the alarm for the next time on one of the days; with no day set, cancels it. */
    public void schedule() {
        Intent intent = new Intent(context, ReminderReceiver.class).putExtra(ReminderReceiver.EXTRA_ID, id);
        PendingIntent pending = PendingIntent.getBroadcast(context, (int) id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Calendar next = nextTime(Calendar.getInstance());
        if (next == null) {
            manager.cancel(pending);
        } else {
            manager.setExact(AlarmManager.RTC_WAKEUP, next.getTimeInMillis(), pending);
        }
    }

    /** The first hour:minute after now that falls on one of the days, or null when none is set. */
    public Calendar nextTime(Calendar now) {
        Calendar time = (Calendar) now.clone();
        time.set(Calendar.HOUR_OF_DAY, hour);
        time.set(Calendar.MINUTE, minute);
        time.set(Calendar.SECOND, 0);
        time.set(Calendar.MILLISECOND, 0);
        for (int i = 0; i < 8; i++) {
            if (time.after(now) && isOn(time.get(Calendar.DAY_OF_WEEK))) {
                return time;
            }
            time.add(Calendar.DAY_OF_MONTH, 1);
        }
        return null;
    }

    /** Whether the mask holds this Calendar day of the week. */
    public boolean isOn(int calendarDay) {
        return (days & (1 << (calendarDay - Calendar.SUNDAY))) != 0;
    }

    /** The short names of the set days, Sunday first, or "-" when none is set. */
    public String daysText() {
        String[] names = new DateFormatSymbols().getShortWeekdays();
        StringBuilder text = new StringBuilder();
        for (int day = Calendar.SUNDAY; day <= Calendar.SATURDAY; day++) {
            if (isOn(day)) {
                text.append(text.length() > 0 ? " " : "").append(names[day]);
            }
        }
        return text.length() > 0 ? text.toString() : "-";
    }

    public String timeText() {
        return String.format(Locale.US, "%02d:%02d", hour, minute);
    }

    static class Db extends SQLiteOpenHelper {
        Db(Context context) {
            super(context, "reminders.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE alarms (_id INTEGER PRIMARY KEY AUTOINCREMENT, hour INTEGER, minute INTEGER, days INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
