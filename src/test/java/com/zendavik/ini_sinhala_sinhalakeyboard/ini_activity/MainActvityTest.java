/*
 * Checks the home screen offline: every card's target screen, the share, privacy and rate links,
 * the exit path on back, and the daily quote alarms. Statics in MyApp and BannerAds are shared
 * with the screen under test, so setUp clears the promo list and any interstitial before each
 * test. offlineHome removes the active network before setup, so the screen is created offline.
 * Each check of a started screen takes one intent off the shadow's queue, so a test reads intents
 * in the order the clicks queued them.
 */
package com.zendavik.ini_sinhala_sinhalakeyboard.ini_activity;

import static com.zendavik.ini_sinhala_sinhalakeyboard.ini_activity.ShellTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Intent;

import com.sinhala.voice.typing.keyboard.R;
import com.zendavik.ini_sinhala_emoji_maker.activity.EmojiCreationActivity;
import com.zendavik.ini_sinhala_reminder.ReminderActivity;
import com.zendavik.ini_sinhala_speechtotext.ui.SpeechToTextActivity;
import com.zendavik.ini_sinhala_translate.ConversationActivity;
import com.zendavik.ini_sinhala_translate.TranslationActivity;
import com.zendavik.init_exitpage.MyApp;
import com.zendavik.init_exitpage.ui.ads.AdActivity;
import com.zendavik.init_game_view.ui.GameListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import app.ads.BannerAds;
import app.core.keyboard.quota.QuotaModel;
import app.promo.model.AdModel;

/** The home screen: its cards, share, privacy, rate, the exit dialog and the daily quote alarms. */
@RunWith(RobolectricTestRunner.class)
public class MainActvityTest {
    @Before
    public void setUp() {
        // An empty promo list sends back-press to the exit dialog; the promo test adds an item to
        // reach the other branch.
        MyApp.adList = new ArrayList<>();
        BannerAds.interstitialAd = null;
    }

    private MainActvity offlineHome() {
        ActivityController<MainActvity> controller = Robolectric.buildActivity(MainActvity.class);
        // Applied to the activity before setup() so that onCreate already finds no active network.
        offline(controller.get());
        return controller.setup().get();
    }

    @Test
    public void eachCardOpensItsScreen() {
        MainActvity home = offlineHome();
        // Pairs of view id and the activity its click must start. Two ids, cd_game_play and
        // play_game, both lead to GameListActivity.
        Object[][] cards = {
                {R.id.cd_test, TestActivity.class}, {R.id.cd_queote, QuatesActivity.class},
                {R.id.cd_theam, ThemeskeyboardActivity.class}, {R.id.iv_keyboard_set, HowUseActivity.class},
                {R.id.cd_voice_typing, ConversationActivity.class}, {R.id.cd_translator, TranslationActivity.class},
                {R.id.cd_setting, SettingKeyboard.class}, {R.id.rl_speech_to_text, SpeechToTextActivity.class},
                {R.id.rl_reminder, ReminderActivity.class}, {R.id.cd_game_play, GameListActivity.class},
                {R.id.play_game, GameListActivity.class}, {R.id.cd_emoji_maker, EmojiCreationActivity.class}};
        for (Object[] card : cards) {
            // No interstitial is loaded yet: showInterstitial must not stop the card.
            home.findViewById((Integer) card[0]).performClick();
            // next() consumes the queued intent, so each round sees only the start caused by its
            // own card.
            assertEquals(name((Class<?>) card[1]), next(home));
        }
    }

    @Test
    public void shareSendsTheStoreLinkOfThisPackageAndPrivacyAndRateOpenTheirUrls() {
        MainActvity home = offlineHome();
        home.findViewById(R.id.cd_share).performClick();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real ACTION_SEND intent as its EXTRA_INTENT, and the store link is
        // checked as the end of its text.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("https://play.google.com/store/apps/details?id=com.sinhala.voice.typing.keyboard"));

        home.findViewById(R.id.cd_privacy).performClick();
        Intent privacy = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        // The privacy and more-apps links come from string resources, so changing those resources
        // needs no test change.
        assertEquals(home.getString(R.string.privacy_policy), privacy.getDataString());

        home.findViewById(R.id.cd_card_rate).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.sinhala.voice.typing.keyboard",
                shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void threeHomeStartsLeaveOneDailyQuoteAlarmAt10And22() {
        // One quote is present, so alarm scheduling has text to use.
        MyApp.quotaList = new ArrayList<>();
        MyApp.quotaList.add(new QuotaModel.QuotaItem());
        MyApp.quotaList.get(0).text = "Be kind.";
        // Three separate home starts must not pile up alarms: exactly two must remain scheduled.
        for (int i = 0; i < 3; i++) offlineHome();
        List<Integer> times = new ArrayList<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm
                : shadowOf(app().getSystemService(AlarmManager.class)).getScheduledAlarms()) {
            Calendar at = Calendar.getInstance();
            at.setTimeInMillis(alarm.getTriggerAtMs());
            // Each alarm time is encoded as hour*100+minute, so 10:01 becomes 1001 and 22:01
            // becomes 2201. Sorting then makes the order of scheduling irrelevant.
            times.add(at.get(Calendar.HOUR_OF_DAY) * 100 + at.get(Calendar.MINUTE));
        }
        Collections.sort(times);
        assertEquals(Arrays.asList(1001, 2201), times);
    }

    @Test
    public void backWithoutPromoAppsShowsTheExitDialog() {
        MainActvity home = offlineHome();
        home.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Close dismisses the dialog without finishing home. More apps opens the link and also
        // dismisses it. Only exit finishes the activity.
        dialog.findViewById(R.id.iv_close).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());

        home.onBackPressed();
        // A new back press is needed for each button, since the earlier dialog was dismissed.
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.rl_moreapp).performClick();
        Intent more = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertEquals(home.getString(R.string.more_apps_link), more.getDataString());
        assertFalse(dialog.isShowing());

        home.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_exit).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void backWithPromoAppsOpensTheMoreAppsScreen() {
        MainActvity home = offlineHome();
        // The item is added after setup, so the list is read when back is pressed, not at
        // creation. Any non-empty list takes the AdActivity branch.
        MyApp.adList.add(new AdModel().new AppsItem());
        home.onBackPressed();
        assertEquals(name(AdActivity.class), next(home));
        // No dialog was shown anywhere in this test, so the exit dialog was skipped entirely.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
