/*
 * Exercises the keyboard's content panels end to end, with GIFs served by a local MockWebServer:
 * paging and switching GIF categories, the offline view and its retry, and delivery of GIFs,
 * stickers, patterns and saved emojis, either as committed content or through a share chooser.
 * setUp starts the server and waits for start-up requests. It then points the saved GIF link and
 * the category list at the server, and only after that builds the harness. startEditor sets which
 * MIME types the editor accepts and records each commitContent into committed; tests check that
 * list alongside started activities and the service's fields.
 */
package app.keyboard;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputConnection;

import androidx.core.view.inputmethod.EditorInfoCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.sinhala.voice.typing.keyboard.R;
import com.zendavik.ini_sinhala_emoji_maker.activity.EmojiCreationActivity;
import com.zendavik.ini_sinhala_sinhalakeyboard.SinhalaSimpleIME;
import com.zendavik.init_exitpage.MyApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.gif.ui.CategoryModel;
import app.keyboard.ui.stickers.StickerData;
import app.main.emoji.config.EmojiConstants;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

@RunWith(RobolectricTestRunner.class)
public class KeyboardContentTest {
    Application app = RuntimeEnvironment.getApplication();
    MockWebServer server = new MockWebServer();
    /**
     * Read on the server's thread for each request; false turns every response, GIF bodies
     * included, into a 500.
     */
    boolean serverUp = true;
    /**
     * Filled in commit order by the commit-content wrapper from startEditor.
     */
    List<InputContentInfoCompat> committed = new ArrayList<>();
    ImeHarness h;

    /** the GIF feed: ten URLs a page, fifteen in all, an empty page past the end */
    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                HttpUrl url = request.getRequestUrl();
                if (!serverUp) return new MockResponse().setResponseCode(500);
                // Any path ending in .gif gets only the six bytes GIF89a, so image requests get a
                // small body rather than a feed page.
                if (url.encodedPath().endsWith(".gif")) return new MockResponse().setBody(new Buffer().write(new byte[]{'G', 'I', 'F', '8', '9', 'a'}));
                // Every other path is treated as a feed page and must carry an offset parameter.
                int offset = Integer.parseInt(url.queryParameter("offset"));
                StringBuilder json = new StringBuilder("{\"results\":[");
                // Up to ten items from offset, capped below index 15: offset 0 lists 0 to 9,
                // offset 10 lists 10 to 14, and offset 15 gives an empty results array, the end of
                // the feed.
                for (int i = offset; i < Math.min(offset + 10, 15); i++) {
                    // Each item is a server URL built from category and index, such as /love3.gif,
                    // with a comma before every item but the first.
                    json.append(i > offset ? "," : "").append('"').append(server.url("/" + url.queryParameter("category") + i + ".gif")).append('"');
                }
                return new MockResponse().setBody(json.append("]}").toString());
            }
        });
        server.start();
        // Settled first, so the app's own start-up request is done before the link and categories
        // below are set.
        ImeHarness.settleStartupRequests();
        MyApp.putPreference(MyApp.gifLinkKey, server.url("/gif/feed").toString());
        // Two categories in order, love at index 0 and funny at index 1; the tests' positions and
        // expected URLs rely on this order.
        MyApp.categories = new Gson().fromJson("{\"gif\":[{\"cat\":\"love\"},{\"cat\":\"funny\"}]}", CategoryModel.class).gifs;
        // Built after the preference and categories are in place.
        h = new ImeHarness();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** an editor taking these content types, recording what it gets */
    void startEditor(String... mimeTypes) {
        // The editor's own connection, wrapped so each commitContent call lands in committed;
        // List.add returns true, so the wrapper reports every commit as accepted.
        InputConnection ic = h.editor.onCreateInputConnection(h.info);
        // Each call replaces the types on the shared info, so a later startEditor changes what the
        // same editor accepts.
        EditorInfoCompat.setContentMimeTypes(h.info, mimeTypes);
        h.start(InputConnectionCompat.createWrapper(ic, h.info, (content, flags, opts) -> committed.add(content)));
    }

    void click(int id) {
        h.ime.inputView.findViewById(id).performClick();
    }

    void waitForGifs() throws Exception {
        // Waits up to 200 rounds of 20 ms, about 4 s, while the service reports loading, idling
        // the main looper each round so callbacks posted there run; if nothing is loading it
        // returns at once.
        for (int i = 0; i < 200 && h.ime.isLoading; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Lays out again so newly bound GIF cells exist as children.
        h.layout();
    }

    Intent nextActivity() {
        // Pops the next started activity, or null when none is left; each call consumes one.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void gifCategoriesAndPages() throws Exception {
        startEditor("image/gif");
        click(R.id.btn_gif);       // the menu panel opens on the first category
        click(R.id.btn_option_gif);
        waitForGifs();
        // First page: ten URLs from offset 0, with love's first GIF at the top.
        assertEquals(10, h.ime.gifs.size());
        assertEquals(server.url("/love0.gif").toString(), h.ime.gifs.get(0).url);
        assertEquals(0, h.ime.categoryAdapter.selectedPosition);
        RecyclerView grid = h.ime.contentRecyclerView;
        // Each scroll to the last cell asks for the next page: offset 10 adds five to reach 15,
        // then offset 15 returns none and marks the last page.
        for (int page = 0; page < 2; page++) {   // scrolled to the end: the next page
            grid.scrollToPosition(h.ime.gifs.size() - 1);
            h.layout();
            waitForGifs();
        }
        assertEquals(15, h.ime.gifs.size());
        assertTrue(h.ime.isLastPage);
        // Confirms the final feed call was the empty page at offset 15.
        assertEquals("/gif/feed?category=love&offset=15", lastFeedRequest());

        // Tapping the second category cell reloads from offset 0 and clears the last-page flag.
        h.ime.categoryRecyclerView.getChildAt(1).performClick();
        waitForGifs();
        assertEquals("funny", h.ime.currentCategory);
        assertEquals(1, h.ime.categoryAdapter.selectedPosition);
        assertEquals(server.url("/funny0.gif").toString(), h.ime.gifs.get(0).url);
        assertFalse(h.ime.isLastPage);

        click(R.id.btn_gif);       // a panel switch goes back to the first category
        waitForGifs();
        assertEquals("love", h.ime.currentCategory);
        assertEquals(10, h.ime.gifs.size());
    }

    String lastFeedRequest() throws Exception {
        String last = null;
        // takeRequest with a zero timeout returns null once the queue is empty, so this drains
        // every request recorded so far and keeps the last feed path; a later call sees only newer
        // requests.
        for (RecordedRequest r; (r = server.takeRequest(0, java.util.concurrent.TimeUnit.SECONDS)) != null; ) {
            if (!r.getPath().endsWith(".gif")) last = r.getPath();   // Glide's image loads come in between
        }
        return last;
    }

    @Test
    public void offlineShowsRetryThatReloads() throws Exception {
        // Every request fails with 500 from the start, including the first category's load.
        serverUp = false;
        startEditor();
        click(R.id.btn_gif);
        click(R.id.btn_option_gif);
        waitForGifs();
        // The second category is chosen while offline; the retry below is expected to reload this
        // one.
        h.ime.categoryRecyclerView.getChildAt(1).performClick();
        waitForGifs();
        assertEquals(View.VISIBLE, h.ime.offlineLayout.getVisibility());
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clears the active network in the shadow while the server comes back, so the internet
        // button sees no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        serverUp = true;
        click(R.id.btn_internet);  // no network: only a toast
        assertEquals("Internet Problem...", ShadowToast.getTextOfLatestToast());
        assertFalse(h.ime.isLoading);
        // Retry reloads even with no active network here, and hides the offline view once the
        // second category's first page arrives.
        click(R.id.btn_retry);
        waitForGifs();
        assertEquals(View.GONE, h.ime.offlineLayout.getVisibility());
        assertEquals(1, h.ime.categoryAdapter.selectedPosition);   // the category whose GIFs load
        assertEquals(server.url("/funny0.gif").toString(), h.ime.gifs.get(0).url);
    }

    @Test
    public void gifTapCommitsTheGifOrSharesIt() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the bound keyboard is a running service (Ion drops the work of a stopped one)
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, SinhalaSimpleIME.class);
        // Lists the keyboard among the running services of the shadow activity manager.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Arrays.asList(running));
        startEditor("image/gif");
        click(R.id.btn_gif);
        click(R.id.btn_option_gif);
        waitForGifs();
        h.ime.contentRecyclerView.getChildAt(0).findViewById(R.id.imagage_display).performClick();
        // The commit arrives asynchronously, so this polls for up to about 4 s, idling the looper
        // each round.
        for (int i = 0; i < 200 && committed.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("image/gif", committed.get(0).getDescription().getMimeType(0));
        assertEquals("content", committed.get(0).getContentUri().getScheme());

        // Re-binds the same editor accepting only PNG; the grid still holds the GIFs loaded above,
        // so the second cell can be tapped without waiting.
        startEditor("image/png");  // an editor without GIFs gets the share chooser
        h.ime.contentRecyclerView.getChildAt(1).findViewById(R.id.imagage_display).performClick();
        Intent chooser = null;
        // Polls for up to about 4 s for the chooser, since the GIF is prepared asynchronously
        // before sharing.
        for (int i = 0; i < 200 && chooser == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            chooser = nextActivity();
        }
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("image/gif", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        // Still one: the PNG-only editor received no commit.
        assertEquals(1, committed.size());
    }

    @Test
    public void stickerAndPatternGoToTheEditor() {
        startEditor("image/png");
        click(R.id.btn_gif);
        click(R.id.btn_option_sticker);
        h.layout();
        // The same RecyclerView shows stickers, patterns and saved emojis; each option button
        // swaps its content.
        RecyclerView list = h.ime.stickerRecyclerView;
        assertEquals(StickerData.stickerImages.length, list.getAdapter().getItemCount());
        // Sticker taps commit without a wait, and the URI path ends with the sticker's name plus
        // .png, here for index 1.
        list.getChildAt(1).findViewById(R.id.iv_image).performClick();
        Uri uri = committed.get(0).getContentUri();
        assertEquals("content", uri.getScheme());
        assertTrue(uri.getPath().endsWith(StickerData.stickerImages[1] + ".png"));

        click(R.id.btn_option_pattern);
        h.layout();
        // A pattern is typed as text, so the editor then holds exactly patterns[2].
        list.getChildAt(2).findViewById(R.id.rl_pattern).performClick();
        assertEquals(StickerData.patterns[2], h.text());

        // Closing the content returns to the options and hides the list.
        click(R.id.btn_content_close);
        assertEquals(View.VISIBLE, h.ime.optionsLayout.getVisibility());
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void stickerToAnEditorWithoutImagesOpensTheChooser() {
        startEditor("text/plain");
        click(R.id.btn_gif);
        click(R.id.btn_option_sticker);
        h.layout();
        h.ime.stickerRecyclerView.getChildAt(0).findViewById(R.id.iv_image).performClick();
        assertTrue(committed.isEmpty());
        Intent chooser = nextActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/png", share.getType());
        assertEquals("content", ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
    }

    @Test
    public void savedEmojisAreSentAndTheAddCellOpensTheMaker() throws Exception {
        File folder = new File(EmojiConstants.SAVE_FOLDER_PATH);
        folder.mkdirs();
        // Three bytes are enough because only the file name is checked in the committed URI.
        try (FileOutputStream out = new FileOutputStream(new File(folder, "emoji_1.png"))) {
            out.write(new byte[]{1, 2, 3});
        }
        startEditor("image/png");
        click(R.id.btn_gif);
        click(R.id.btn_option_saved);
        h.layout();
        RecyclerView list = h.ime.stickerRecyclerView;
        // The last cell, at index count - 1, is the add cell; getChildAt reaches it only while
        // every cell fits in the laid-out list.
        int count = list.getAdapter().getItemCount();
        list.getChildAt(0).findViewById(R.id.bg_image).performClick();
        assertTrue(committed.get(0).getContentUri().getPath().endsWith("emoji_1.png"));
        list.getChildAt(count - 1).findViewById(R.id.bg_image).performClick();
        assertEquals(EmojiCreationActivity.class.getName(), nextActivity().getComponent().getClassName());
    }
}
