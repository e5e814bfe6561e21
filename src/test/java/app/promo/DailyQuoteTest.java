/*
 * Checks that ReminderScheduler sets an alarm for the requested hour today. It then checks that
 * the receiver turns the fired intent into a notification on the daily_notify channel that opens
 * SplashActivity, and that the picture and text follow the local hour and an empty quote.
 * localHour moves the JVM's default zone so the local clock reads a chosen hour. tearDown restores
 * the saved zone after each test.
 */
package app.promo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.zendavik.default_notification.AlarmReceiverHanderByDeveloper;
import com.zendavik.ini_sinhala_sinhalakeyboard.ini_activity.SplashActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import app.alarm.ReminderScheduler;

/** The daily quote: ReminderScheduler's alarm, the receiver's notification and its tap. */
@RunWith(RobolectricTestRunner.class)
public class DailyQuoteTest {

    /**
     * Captured when the test instance is made, before any localHour call.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
    }

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Sets the default zone so that the local hour now is the given one. */
    private static void localHour(int hour) {
        int utc = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // Offset falls within -12 to +11: at UTC 20 and hour 9, floorMod(9 - 20 + 12, 24) is 1,
        // minus 12 gives -11, so GMT-11:00; at UTC 3 and hour 9 it gives +6, so GMT+06:00.
        int offset = Math.floorMod(hour - utc + 12, 24) - 12;
        // %+03d always writes a sign and two digits, as in GMT+06:00 or GMT-11:00.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", offset)));
        // Fails if the hour rolled over between reading UTC and this check.
        assertEquals(hour, new Date().getHours());
    }

    private static Notification fire(Intent alarm) {
        new AlarmReceiverHanderByDeveloper().onReceive(app(), alarm);
        // Calls the receiver directly and returns the first notification in the shadow's list.
        return shadowOf(app().getSystemService(NotificationManager.class)).getAllNotifications().get(0);
    }

    /** The big picture's colour: the morning placeholder is amber (ffb300), the night one blue (283593). */
    private static String picture(Notification notification) {
        Bitmap bitmap = notification.extras.getParcelable(Notification.EXTRA_PICTURE);
        int colour = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        // An unknown colour comes back in hex, so a failure shows the value.
        return colour == 0xffffb300 ? "morning" : colour == 0xff283593 ? "night" : Integer.toHexString(colour);
    }

    @Test
    public void alarmPostsTheQuoteAndTapOpensSplash() {
        localHour(9);
        // Ten o'clock is later than the local nine, so the alarm falls on today's date.
        ReminderScheduler.scheduleDailyReminder(app(), AlarmReceiverHanderByDeveloper.class, 10, 1, "Be kind.");
        ShadowAlarmManager.ScheduledAlarm alarm =
                shadowOf(app().getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(10, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(Calendar.getInstance().get(Calendar.DATE), at.get(Calendar.DATE));
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(AlarmReceiverHanderByDeveloper.class.getName(), fired.getComponent().getClassName());

        Notification notification = fire(fired);
        assertEquals("Be kind.", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("daily_notify", notification.getChannelId());
        // The last saved intent of the content intent is the activity that a tap opens.
        Intent[] tap = shadowOf(notification.contentIntent).getSavedIntents();
        assertEquals(SplashActivity.class.getName(), tap[tap.length - 1].getComponent().getClassName());
    }

    @Test
    public void morningPictureFromOneToNoonNightOtherwiseAndEmptyQuoteGreets() {
        Intent alarm = new Intent(app(), AlarmReceiverHanderByDeveloper.class)
                .putExtra("todayName", "Mon").putExtra("quotes_string", "");
        // Noon still counts as morning, and the empty quote makes the text a greeting.
        localHour(12);
        Notification noon = fire(alarm);
        assertEquals("morning", picture(noon));
        assertEquals("Have a Nice day ", noon.extras.getString(Notification.EXTRA_TEXT));

        localHour(0);
        // Clears the noon notification before the next fire.
        app().getSystemService(NotificationManager.class).cancelAll();
        assertEquals("night", picture(fire(alarm)));
        // One o'clock is morning and thirteen is night, the two edges of the morning window.
        localHour(1);
        assertEquals("morning", picture(fire(alarm)));
        localHour(13);
        assertEquals("night", picture(fire(alarm)));
    }
}
