/*
 * Loads the reminder named by the intent's id, or starts a new Alarm when that lookup gives null,
 * and edits its hour, minute and weekday bit mask through a time picker and a multi-choice days
 * dialog. A time change writes the fields, calls currentAlarm.update() and then refresh() at once,
 * so the time is stored even if the screen is left with back. refresh() copies the alarm's time
 * and days text into the two views, so it has to follow any change to the fields. showDaysDialog
 * and SaveDaysListener must agree on one day-to-item mapping, which depends on weekSettings.
 */
package com.zendavik.ini_sinhala_reminder;

import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TimePicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.sinhala.voice.typing.keyboard.R;

import app.home.HomeActivity;
import app.reminder.ui.DayChoiceListener;
import app.reminder.ui.SaveDaysListener;

import java.text.DateFormatSymbols;
import java.util.Calendar;

/**
 * Edits one reminder (EXTRA_ID, or a new one without it): its time and its days. Each change is
 * saved and scheduled through currentAlarm.update().
 */
public class EditAlarm extends HomeActivity {

    /**
     * Intent extra with the reminder id; a missing extra reads as 0. It holds the same string as
     * ReminderReceiver.EXTRA_ID.
     */
    public static final String EXTRA_ID = "alarm_id";

    /** sundayFirst: the days dialog starts on Sunday; otherwise it is rotated by one (SaveDaysListener). */
    public static class WeekSettings {
        /**
         * Taken once per WeekSettings from the default locale's calendar; a locale whose week
         * starts on Monday gives false.
         */
        public boolean sundayFirst = Calendar.getInstance().getFirstDayOfWeek() == Calendar.SUNDAY;
    }

    public WeekSettings weekSettings = new WeekSettings();
    public Alarm currentAlarm;
    public TextView timeView;
    public TextView daysView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_alarm);
        bindViews();
        titleView.setText(R.string.reminder_edit_title);

        // getLongExtra gives 0 when no id was passed, and a null result is replaced by a fresh
        // Alarm below.
        currentAlarm = Alarm.get(this, getIntent().getLongExtra(EXTRA_ID, 0));
        if (currentAlarm == null) {
            currentAlarm = new Alarm(this);
        }
        timeView = findViewById(R.id.alarm_time);
        daysView = findViewById(R.id.alarm_days);
        timeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTimeDialog();
            }
        });
        daysView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDaysDialog();
            }
        });
        findViewById(R.id.alarm_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // update() runs again here, so days or a time changed without touching the picker
                // are stored before the screen closes.
                currentAlarm.update();
                finish();
            }
        });
        refresh();
    }

    public void showTimeDialog() {
        new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                // Writing both fields and calling update() before refresh() means the picker's
                // result is stored at once, not only on the save button.
                currentAlarm.hour = hourOfDay;
                currentAlarm.minute = minute;
                currentAlarm.update();
                refresh();
            }
        }, currentAlarm.hour, currentAlarm.minute, DateFormat.is24HourFormat(this)).show();
    }

    /** Lists the days in the order SaveDaysListener reads them back: item (day + offset) % 7 is bit day. */
    public void showDaysDialog() {
        // With offset 1 each day moves one item down, and the last day wraps to item 0.
        int offset = weekSettings.sundayFirst ? 0 : 1;
        // getWeekdays() leaves index 0 empty; indexes 1 to 7 are Sunday to Saturday, and
        // Calendar.SUNDAY is 1, so day 0 is Sunday.
        String[] names = new DateFormatSymbols().getWeekdays();
        String[] items = new String[7];
        boolean[] checked = new boolean[7];
        for (int day = 0; day < 7; day++) {
            // Example with offset 1: day 0 (Sunday) lands at item 1 and day 6 (Saturday) at item
            // (6 + 1) % 7 = 0.
            items[(day + offset) % 7] = names[Calendar.SUNDAY + day];
            // Bit day of the mask marks that day: days = 3 (binary 11) checks Sunday and Monday.
            checked[(day + offset) % 7] = (currentAlarm.days & (1 << day)) != 0;
        }
        // The checked array is shared with SaveDaysListener, which reads the states back by the
        // same (day + offset) % 7 rule; cancel changes nothing.
        new AlertDialog.Builder(this)
                .setTitle(R.string.reminder_days)
                .setMultiChoiceItems(items, checked, new DayChoiceListener(this))
                .setPositiveButton(android.R.string.ok, new SaveDaysListener(this, checked))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /** Shows the reminder's current time and days. */
    public void refresh() {
        // Reads the alarm's text forms, so it must run after every change to hour, minute or days.
        timeView.setText(currentAlarm.timeText());
        daysView.setText(currentAlarm.daysText());
    }

    @Override
    public void onBackPressed() {
        // Leaves without the save button's update(); time changes were already stored in
        // onTimeSet.
        finish();
    }
}
