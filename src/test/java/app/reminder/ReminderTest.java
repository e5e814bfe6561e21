/*
 * Robolectric tests of the reminder screens: the list in ReminderActivity, the EditAlarm editor
 * with its time and days dialogs, and the alarms that Alarm schedules through AlarmManager.
 * Reminders are created with saved, which sets the fields and calls update; update both stores and
 * schedules them. They are read back with Alarm.get or through ShadowAlarmManager. Days form a
 * seven-bit mask, with bit 0 for Sunday through bit 6 for Saturday, as the constants and the
 * test's computation of today's bit both use.
 */
package app.reminder;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.sinhala.voice.typing.keyboard.R;
import com.zendavik.ini_sinhala_reminder.Alarm;
import com.zendavik.ini_sinhala_reminder.EditAlarm;
import com.zendavik.ini_sinhala_reminder.ReminderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

    /**
     * The Robolectric application, which is created fresh for each test, so reminders saved in one
     * test do not appear in another.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * With Sunday at bit 0, 0x7f sets all seven days, and MON | WED is 2 + 8 = 10.
     */
    private static final int MON = 1 << 1, WED = 1 << 3, SAT = 1 << 6;

    /**
     * After update the alarm has the id that the callers use to open the editor or read the alarm
     * back.
     */
    private Alarm saved(int hour, int minute, int days) {
        Alarm alarm = new Alarm(context);
        alarm.hour = hour;
        alarm.minute = minute;
        alarm.days = days;
        alarm.update();
        return alarm;
    }

    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
    }

    /**
     * Opens the editor on an existing reminder by passing its id in EXTRA_ID.
     */
    private EditAlarm edit(long id) {
        Intent intent = new Intent(context, EditAlarm.class).putExtra(EditAlarm.EXTRA_ID, id);
        return Robolectric.buildActivity(EditAlarm.class, intent).setup().get();
    }

    @Test
    public void listShowsRemindersAndOpensEditor() {
        Alarm late = saved(21, 5, MON | WED);
        saved(7, 30, 0x7f);
        ReminderActivity activity = Robolectric.buildActivity(ReminderActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.reminder_list);
        assertEquals(2, list.getAdapter().getCount());
        // Rows are ordered by time, so 07:30 comes before 21:05 even though it was saved second.
        // The day names follow after three spaces, in Sunday-first order.
        assertEquals("07:30   Sun Mon Tue Wed Thu Fri Sat", list.getAdapter().getItem(0));
        assertEquals("21:05   Mon Wed", list.getAdapter().getItem(1));

        // Clicking row 1 opens the editor with the id of the 21:05 reminder.
        list.performItemClick(null, 1, 1);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditAlarm.class.getName(), started.getComponent().getClassName());
        assertEquals(late.id, started.getLongExtra(EditAlarm.EXTRA_ID, 0));

        activity.findViewById(R.id.reminder_add).performClick();
        started = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditAlarm.class.getName(), started.getComponent().getClassName());
        // The add button opens the editor with no id at all.
        assertFalse(started.hasExtra(EditAlarm.EXTRA_ID));
    }

    @Test
    public void newReminderIsSavedWithItsTimeAndScheduled() {
        // Built without an id, the editor works on a new reminder, whose stored id is held by
        // currentAlarm once the time is confirmed.
        EditAlarm activity = Robolectric.buildActivity(EditAlarm.class).setup().get();
        activity.timeView.performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(6, 45);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs whatever the confirm click posted to the main looper before the stored alarm is
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("06:45", activity.timeView.getText().toString());
        Alarm stored = Alarm.get(context, activity.currentAlarm.id);
        assertEquals(6, stored.hour);
        assertEquals(45, stored.minute);
        ShadowAlarmManager.ScheduledAlarm scheduled = alarms().getNextScheduledAlarm();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(scheduled.getTriggerAtMs());
        assertEquals(6, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(45, at.get(Calendar.MINUTE));
        // The trigger falls at 06:45 on a coming day, so it must lie after the current time.
        assertTrue(scheduled.getTriggerAtMs() > System.currentTimeMillis());
    }

    /** Checks the named days in the days dialog, confirms it and returns the stored mask. */
    private int chooseDays(boolean sundayFirst, String... days) {
        Alarm alarm = saved(9, 0, 0);
        EditAlarm activity = edit(alarm.id);
        // sundayFirst must be set before the dialog opens, because it decides which day name is
        // listed first.
        activity.weekSettings.sundayFirst = sundayFirst;
        activity.daysView.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView items = dialog.getListView();
        assertEquals(sundayFirst ? "Sunday" : "Saturday", items.getAdapter().getItem(0).toString());
        for (String day : days) {
            // Items are clicked by name rather than by index, because their positions shift with
            // sundayFirst.
            for (int i = 0; i < 7; i++) {
                if (items.getAdapter().getItem(i).toString().equals(day)) {
                    items.performItemClick(null, i, i);
                }
            }
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The label reads Mon Sat whichever order the dialog used.
        assertEquals("Mon Sat", activity.daysView.getText().toString());
        return Alarm.get(context, alarm.id).days;
    }

    @Test
    public void daysMaskHonoursSundayFirst() {
        // In either dialog order, Monday and Saturday map to bits 1 and 6: 2 + 64 = 66.
        assertEquals(MON | SAT, chooseDays(true, "Monday", "Saturday"));
        assertEquals(MON | SAT, chooseDays(false, "Monday", "Saturday"));
    }

    @Test
    public void reminderFiresOnItsDaysOnly() {
        Calendar now = Calendar.getInstance();
        // Calendar.SUNDAY is 1, so a Wednesday, whose DAY_OF_WEEK is 4, gives 1 << 3 = 8.
        int today = 1 << (now.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY);
        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Set to the current hour and minute on every day, so firing the scheduled alarm now lands
        // on one of its days and should post a notification.
        Alarm alarm = saved(now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), 0x7f);
        alarms().fireAlarm(alarms().peekNextScheduledAlarm());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        assertEquals(context.getString(R.string.reminder_text, alarm.timeText()), shadowOf(
                shadowOf(notifications).getAllNotifications().get(0)).getContentText());
        // After firing, the alarm is expected to be scheduled again for a later time.
        assertTrue(alarms().peekNextScheduledAlarm().getTriggerAtMs() > System.currentTimeMillis());

        notifications.cancelAll();
        // Every day except today, so firing the alarm must post nothing.
        alarm.days = 0x7f & ~today;
        alarm.update();
        alarms().fireAlarm(alarms().peekNextScheduledAlarm());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());

        // A zero mask leaves no alarm scheduled at all.
        alarm.days = 0;
        alarm.update();
        assertNull(alarms().peekNextScheduledAlarm());
    }
}
