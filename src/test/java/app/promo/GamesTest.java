/*
 * Robolectric tests of the game list and the game screen, run against a MockWebServer from
 * PromoServer. Each test writes the server's address into PromoClient.baseUrl before building
 * GameListActivity, so the list's request reaches that server. One test lets the fetch succeed and
 * follows a Play click through to the WebView. Another shuts the server down first so the load
 * fails. The third preloads the saved-games preference, so the list is drawn without any request
 * at all.
 */
package app.promo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;


import com.app.game.adapter.GameListAdapter;
import com.app.game.api.model.GameResponse;
import com.google.gson.Gson;
import com.sinhala.voice.typing.keyboard.R;
import com.zendavik.init_exitpage.MyApp;
import com.zendavik.init_game_view.ui.GameListActivity;
import com.zendavik.init_game_view.ui.GameScreenActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.promo.api.PromoClient;
import okhttp3.mockwebserver.MockWebServer;

/** The game list (fetched or saved) and the game screen. */
@RunWith(RobolectricTestRunner.class)
public class GamesTest {

    /**
     * Every test assigns this before use, and tearDown dereferences it without a null check, so
     * any new test here must start a server too.
     */
    private MockWebServer server;

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Lays the RecyclerView out 480 wide and 2000 tall so that row views exist to be found;
     * position counts adapter items from 0.
     */
    private static GameListAdapter.GameViewHolder row(GameListActivity activity, int position) {
        return PromoServer.holder(activity.findViewById(R.id.rv_game), 2000, position);
    }

    @Test
    public void fetchedGamesListedAndPlayOpensGameScreen() throws Exception {
        server = PromoServer.start(false);
        PromoClient.baseUrl = server.url("/").toString();
        GameListActivity activity = Robolectric.buildActivity(GameListActivity.class).setup().get();
        // The list's response arrives through callbacks on the main looper, so await idles that
        // looper until the saved-games preference no longer holds "0", the value these tests treat
        // as nothing saved.
        PromoServer.await(() -> !MyApp.getPreference(MyApp.offlineGameKey).equals("0"));

        assertEquals(View.GONE, activity.errorText.getVisibility());
        assertEquals(View.GONE, activity.gifAdView.getVisibility());
        // takeRequest returns the first request the server recorded, so this pins the exact path
        // and query the list sent.
        assertEquals("/v3/games?id=YOUR_APP_ID", server.takeRequest().getPath());
        // Position 1 is the second game in the served data file.
        GameListAdapter.GameViewHolder row = row(activity, 1);
        assertEquals("Color Run", row.name.getText().toString());
        assertEquals(3.5f, row.rating.getRating(), 0.01f);
        assertEquals(2, MyApp.getGameList().size());

        row.playButton.performClick();
        // getNextStartedActivity pops the intent recorded by the Play click; nothing is actually
        // launched.
        Intent play = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GameScreenActivity.class.getName(), play.getComponent().getClassName());
        // The game link in the data file carries {base}, which PromoServer replaced with this
        // server's address, so the expected URL must be built from the same server.
        String url = server.url("/page/game-color-run").toString();
        assertEquals(url, play.getStringExtra("game_link"));

        // Building the screen from the captured intent shows that the game_link extra alone is
        // enough for the WebView to load that URL.
        GameScreenActivity screen = Robolectric.buildActivity(GameScreenActivity.class, play).setup().get();
        WebView web = screen.findViewById(R.id.game_screen);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void failedLoadShowsTheErrorText() throws Exception {
        server = PromoServer.start(false);
        PromoClient.baseUrl = server.url("/").toString();
        // Shutting down after taking the address makes the list's request fail to connect, rather
        // than get an error status.
        server.shutdown();
        GameListActivity activity = Robolectric.buildActivity(GameListActivity.class).setup().get();
        // There is no condition to await here, so the main looper is idled about twenty times, 50
        // ms apart, to give the failure callback time to arrive.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, activity.errorText.getVisibility());
        assertEquals("No games yet. Connect to the internet and open the app again.",
                activity.errorText.getText().toString());
    }

    @Test
    public void savedGamesShownWithoutRequestAndPlayOfflineOnlyWarns() throws Exception {
        server = PromoServer.start(false);
        PromoClient.baseUrl = server.url("/").toString();
        // Saves only the games array, re-serialized by Gson from the data file. Its links resolve
        // against port 1 on the local host and are never fetched.
        MyApp.putPreference(MyApp.offlineGameKey, new Gson().toJson(new Gson().fromJson(
                PromoServer.data("v3/games.json", "http://127.0.0.1:1/"), GameResponse.class).games));
        GameListActivity activity = Robolectric.buildActivity(GameListActivity.class).setup().get();

        assertEquals(View.GONE, activity.errorText.getVisibility());
        assertEquals("Block Stack", row(activity, 0).name.getText().toString());
        // When saved games are present, the list is expected to skip the request entirely.
        assertEquals(0, server.getRequestCount());

        // A null active network makes the device look offline before Play is pressed.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        row(activity, 0).playButton.performClick();
        // Offline, Play is expected to show a toast and start no activity.
        assertEquals("Internet Problem...", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
