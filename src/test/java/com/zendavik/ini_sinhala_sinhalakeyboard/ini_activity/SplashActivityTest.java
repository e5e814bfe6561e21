/*
 * Launches SplashActivity through the manifest, so the real MyApp application is created, and
 * checks where it goes next. The launch helper can add the extra that names a target screen and
 * can remove the network before setup. Which input method is the default decides the route: with
 * another keyboard the splash leads to the setup wizard; with this keyboard it opens the screen
 * named by the extra, or home. Offline the move comes after about three seconds; online, on the
 * no-fill path the tests name, it comes within 100 ms and no second start follows later.
 */
package com.zendavik.ini_sinhala_sinhalakeyboard.ini_activity;

import static com.zendavik.ini_sinhala_sinhalakeyboard.ini_activity.ShellTestSupport.*;
import static org.junit.Assert.*;

import android.content.Intent;

import com.zendavik.ini_sinhala_emoji_maker.activity.EmojiCreationActivity;
import com.zendavik.ini_sinhala_reminder.ReminderActivity;
import com.zendavik.ini_sinhala_speechtotext.ui.SpeechToTextActivity;
import com.zendavik.ini_sinhala_translate.ConversationActivity;
import com.zendavik.ini_sinhala_translate.TranslationActivity;
import com.zendavik.init_exitpage.MyApp;
import com.zendavik.init_exitpage.ui.ads.AdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The launch: SplashActivity through the manifest with MyApp, offline and online. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private SplashActivity launch(String extra, boolean online) {
        Intent intent = new Intent(app(), SplashActivity.class);
        if (extra != null) {
            // The extra key is "keyboard_view_to_click", and it is only put when a value is given,
            // which gives the null case below.
            intent.putExtra("keyboard_view_to_click", extra);
        }
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class, intent);
        if (!online) {
            // The network must be removed before setup(), because the route is chosen during
            // creation.
            offline(controller.get());
        }
        return controller.setup().get();
    }

    @Test
    public void offlineWithoutThisKeyboardMovesToStepAfterThreeSeconds() {
        defaultIme(OTHER_IME);
        SplashActivity splash = launch(null, false);
        assertTrue(splash.getApplication() instanceof MyApp);
        // No start at 2.9 s and StepActivity by 3.1 s bound the delay near 3 s.
        idle(2900);
        assertNull(next(splash));
        idle(200);
        assertEquals(name(StepActivity.class), next(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void offlineWithThisKeyboardOpensTheScreenOfTheExtra() {
        defaultIme(OUR_IME);
        // Each pair maps an extra to the screen it opens. An unknown value and a missing extra
        // both fall back to MainActvity.
        String[][] cases = {
                {"emoji_creator", name(EmojiCreationActivity.class)},
                {"translator", name(TranslationActivity.class)},
                {"SPEECH_TO_TEXT", name(SpeechToTextActivity.class)},
                {"conversation", name(ConversationActivity.class)},
                {"reminder_activity", name(ReminderActivity.class)},
                {"unknown", name(MainActvity.class)},
                {null, name(MainActvity.class)}};
        for (String[] c : cases) {
            // Each case launches a new splash, so one case's queued intent never shows up in
            // another.
            SplashActivity splash = launch(c[0], false);
            idle(3000);
            assertEquals(c[0], c[1], next(splash));
        }
    }

    @Test
    public void onlineNoFillOpensTheResolvedScreenAndCancelsTheFallback() {
        defaultIme(OUR_IME);
        SplashActivity splash = launch("translator", true);
        idle(100);
        assertEquals(name(TranslationActivity.class), next(splash));
        assertTrue(splash.isFinishing());
        // 16 s of idle passes the 15 s mark, so a fallback still posted would queue a second start
        // here.
        idle(16000);
        assertNull("the 15 s fallback was cancelled", next(splash));
    }

    @Test
    public void onlineNoFillWithoutThisKeyboardOpensStep() {
        defaultIme(OTHER_IME);
        SplashActivity splash = launch("translator", true);
        idle(100);
        assertEquals(name(StepActivity.class), next(splash));
    }

    @Test
    public void backOpensTheMoreAppsScreenAndKeepsTheSplash() {
        defaultIme(OTHER_IME);
        SplashActivity splash = launch(null, false);
        splash.onBackPressed();
        // Back starts AdActivity but leaves the splash running, unlike the routes above, which
        // finish it.
        assertEquals(name(AdActivity.class), next(splash));
        assertFalse(splash.isFinishing());
    }
}
