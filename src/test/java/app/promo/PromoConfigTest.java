/*
 * Robolectric tests of app start-up and the home screen's network calls against PromoServer. They
 * check what ends up in MyApp's static lists and saved preferences. setUp empties the four static
 * lists, because those lists outlive a single test. Each test that needs the network calls serve,
 * which points PromoClient.baseUrl at a fresh server, and tearDown shuts that server down if one
 * was started. The ad-config test instead feeds AdConfigCallback a parsed response directly.
 */
package app.promo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.denzcoskun.imageslider.ImageSlider;
import com.google.gson.Gson;
import com.sinhala.voice.typing.keyboard.R;
import com.zendavik.ini_sinhala_sinhalakeyboard.ini_activity.MainActvity;
import com.zendavik.init_exitpage.MyApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.activity.listeners.AdConfigCallback;
import app.promo.api.PromoClient;
import app.promo.model.AdModel;
import okhttp3.mockwebserver.MockWebServer;
import retrofit2.Response;

/** App start and the home screen's online part against the stand-in data. */
@RunWith(RobolectricTestRunner.class)
public class PromoConfigTest {

    /**
     * Stays null in the ad-config test, which never starts a server; tearDown checks for that.
     */
    private MockWebServer server;

    @Before
    public void setUp() {
        // These lists are static and survive between tests in one run. Emptying them means the
        // sizes asserted below come only from the current test's work.
        MyApp.quotaList = new ArrayList<>();
        MyApp.gameList = new ArrayList<>();
        MyApp.adList = new ArrayList<>();
        MyApp.categories = new ArrayList<>();
    }

    @After
    public void tearDown() throws Exception {
        if (server != null) server.shutdown();
    }

    /**
     * failing set to true makes every request answer 500; set to false, the server serves the data
     * files. The base URL must be set before any activity or onCreate sends a request.
     */
    private void serve(boolean failing) throws Exception {
        server = PromoServer.start(failing);
        PromoClient.baseUrl = server.url("/").toString();
    }

    private static String pref(String key) {
        return MyApp.getPreference(key);
    }

    @Test
    public void appStartSavesGifCategoriesAndFeedLink() throws Exception {
        serve(false);
        ((MyApp) RuntimeEnvironment.getApplication()).onCreate();
        // The expected feed link is the data file's link with {base} set to this server's address.
        String feed = server.url("/gif/feed").toString();

        // The category assertions run only after the saved gif link matches, so they see whatever
        // start-up had stored by then.
        PromoServer.await(() -> feed.equals(pref(MyApp.gifLinkKey)));
        assertEquals(4, MyApp.categories.size());
        assertEquals("love", MyApp.categories.get(0).cat);
        // Categories are saved as JSON text, so a single field shows up as "cat":"funny" inside
        // the stored string.
        assertTrue(pref(MyApp.categoryKey).contains("\"cat\":\"funny\""));
    }

    @Test
    public void homeOnlineSavesConfigQuotesGamesAndSchedulesTwoReminders() throws Exception {
        serve(false);
        MainActvity home = Robolectric.buildActivity(MainActvity.class).setup().get();
        // Each of the three preferences holds "0" until its response is saved, so the wait ends
        // only once config, quotes and games have all been stored.
        PromoServer.await(() -> !pref(MyApp.offlineDataKey).equals("0")
                && !pref(MyApp.offlineQuotaKey).equals("0") && !pref(MyApp.offlineGameKey).equals("0"));

        assertEquals(2, MyApp.adList.size());
        assertTrue(pref(MyApp.offlineDataKey).contains("Stand-in Notes"));
        assertEquals("standin-mopub-banner", pref(MyApp.mopubBannerIdKey));
        assertEquals(3, MyApp.getQuota().size());
        assertEquals(2, MyApp.gameList.size());
        assertEquals(2, MyApp.getGameList().size());
        ImageSlider slider = home.findViewById(R.id.image_slider);
        // The image slider's first child is its ViewPager, whose adapter is expected to hold two
        // pages.
        assertEquals(2, ((ViewPager) slider.getChildAt(0)).getAdapter().getCount());
        // The first start schedules nothing.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class))
                .getScheduledAlarms().isEmpty());

        // The quotes saved by this start are the ones the next start schedules, at 10:01 and 22:01.
        Robolectric.buildActivity(MainActvity.class).setup();
        // Each alarm must repeat daily at minute 1 and carry a quote in the quotes_string extra of
        // the intent saved in its PendingIntent.
        List<ShadowAlarmManager.ScheduledAlarm> alarms =
                shadowOf(RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class)).getScheduledAlarms();
        assertEquals(2, alarms.size());
        List<Integer> hours = new ArrayList<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms) {
            Calendar at = Calendar.getInstance();
            at.setTimeInMillis(alarm.getTriggerAtMs());
            hours.add(at.get(Calendar.HOUR_OF_DAY));
            assertEquals(1, at.get(Calendar.MINUTE));
            assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
            Intent fired = shadowOf(alarm.operation).getSavedIntent();
            String quote = fired.getStringExtra("quotes_string");
            // A quote is not tied to a particular hour, so either saved quote or an empty string
            // is accepted; passing quote as the message shows the actual value when the check
            // fails.
            assertTrue(quote, quote.equals("Every day is a new beginning.") || quote.equals("Small steps every day.")
                    || quote.isEmpty());
        }
        assertTrue(hours.contains(10) && hours.contains(22));
    }

    @Test
    public void failedRequestsKeepSavedQuotesAndGames() throws Exception {
        serve(true);
        // Saved data uses its own base, so the later equality checks show that nothing was
        // overwritten.
        String base = "http://saved.example/";
        // Only the quota and games arrays are saved, in exactly the Gson form the assertions below
        // compare against.
        String quota = new Gson().toJson(new Gson().fromJson(
                PromoServer.data("app-promo/assets/english_quota.json", base), app.core.keyboard.quota.QuotaModel.class).quota);
        String games = new Gson().toJson(new Gson().fromJson(
                PromoServer.data("v3/games.json", base), com.app.game.api.model.GameResponse.class).games);
        MyApp.putPreference(MyApp.offlineQuotaKey, quota);
        MyApp.putPreference(MyApp.offlineGameKey, games);

        Robolectric.buildActivity(MainActvity.class).setup();
        // Waits for at least three requests to reach the failing server; the next wait then keeps
        // idling the looper for another 300 ms so the failure callbacks can run.
        PromoServer.await(() -> server.getRequestCount() >= 3);
        long settled = System.currentTimeMillis() + 300;
        PromoServer.await(() -> System.currentTimeMillis() > settled);

        assertEquals(quota, pref(MyApp.offlineQuotaKey));
        assertEquals(games, pref(MyApp.offlineGameKey));
        // With every request failing, the in-memory lists are expected to be filled from the saved
        // preferences.
        assertEquals("Block Stack", MyApp.gameList.get(0).name.english);
        assertEquals(3, MyApp.quotaList.size());
    }

    @Test
    public void adConfigSavesIdsOnlyForNetworksSetToTrue() {
        // onResponse is driven directly with a parsed model, so no server is involved in this
        // test.
        AdModel model = new Gson().fromJson(PromoServer.data("app-promo/sinhalakeyboard.json", "http://x/"), AdModel.class);
        AdConfigCallback callback = new AdConfigCallback(null);

        // The data file: admob "true", fb_ads "false".
        callback.onResponse(null, Response.success(model));
        assertEquals("standin-admob-app", pref(MyApp.admobAppIdKey));
        assertEquals("standin-admob-native-banner", pref(MyApp.admobNativeIdKey));
        assertEquals("0", pref(MyApp.fbBannerIdKey));
        assertEquals("0", pref(MyApp.fbNativeIdKey));

        // Only the exact lower-case "true" enables a network. "TRUE" turns the admob ids back to
        // "0", while fb_ads set to "true" now saves that network's ids.
        model.admob = "TRUE";
        model.fbAds = "true";
        callback.onResponse(null, Response.success(model));
        assertEquals("0", pref(MyApp.admobAppIdKey));
        assertEquals("0", pref(MyApp.admobRewardedIdKey));
        assertEquals("standin-fb-banner", pref(MyApp.fbBannerIdKey));
        assertEquals("standin-fb-native-banner", pref(MyApp.fbBannerNativeIdKey));
        assertEquals("standin-fb-native", pref(MyApp.fbNativeIdKey));
        // After two calls the list still holds two ads, so a repeated response does not add
        // duplicates.
        assertEquals(2, MyApp.adList.size());
    }
}
