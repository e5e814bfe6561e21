/*
 * Tests ConversationActivity and TranslationActivity against a MockWebServer that takes the place
 * of the translation endpoint. setUp starts a fresh server and points TranslateConfig.baseUrl at
 * it, so each request the activities build can be read back with takeRequest; tearDown shuts it
 * down. Replies are handled off the main thread and their callbacks posted to the main looper, so
 * tests poll with awaitUntil. Canned replies are queued with answer before the action that sends
 * the request, because the server hands out queued responses in order.
 */
package app.translate;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sinhala.voice.typing.keyboard.R;
import com.zendavik.ini_sinhala_translate.ConversationActivity;
import com.zendavik.ini_sinhala_translate.TranslationActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import app.translate.chat.ChatMessage;
import app.translate.chat.TranslateConfig;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TranslateTest {

    /**
     * A new server is created per test, so queued responses and request counts never carry over.
     */
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        // Base ends in a slash, so request paths begin with /translate_a/single.
        TranslateConfig.baseUrl = server.url("/").toString();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** Google's nested-array answer for one translated segment. */
    private void answer(String translated, String original) {
        // Builds [[["merci","thank you",null,null,1]],null,"en"] for answer("merci", "thank you").
        // Both strings are inserted as-is, so they must not contain a double quote or backslash.
        server.enqueue(new MockResponse().setBody(
                "[[[\"" + translated + "\",\"" + original + "\",null,null,1]],null,\"en\"]"));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the reply (the client's own thread) and the main looper. */
    private static void awaitUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Up to 100 rounds of 30 ms, about three seconds, then it returns without failing; callers
        // assert afterwards. With a condition that is always false it simply waits the full time,
        // so a late reply that should change nothing has had its chance.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(30);
            idle();
        }
    }

    private ConversationActivity open() {
        ConversationActivity activity = Robolectric.buildActivity(ConversationActivity.class).setup().get();
        // Drains work that creation posted to the looper before the test touches the views.
        idle();
        return activity;
    }

    private void awaitPair(ConversationActivity activity) throws InterruptedException {
        // A completed exchange adds two messages: the original and its translation.
        awaitUntil(() -> activity.chatAdapter.getCount() >= 2);
    }

    private static void assertMessage(ChatMessage m, boolean left, boolean translated, String text, String lang) {
        assertEquals(left, m.isLeft);
        assertEquals(translated, m.isTranslated);
        assertEquals(text, m.text);
        assertEquals(lang, m.languageCode);
    }

    private static void type(ConversationActivity activity, String text) {
        // The send button is in the keyboard popup, which the from-side keyboard icon opens.
        activity.findViewById(R.id.image_keyboard_from).performClick();
        assertEquals(View.VISIBLE, activity.keyboardPopup.getVisibility());
        activity.keyboardInput.setText(text);
        activity.findViewById(R.id.image_send).performClick();
    }

    @Test
    public void typedMessageBecomesTranslatedPair() throws Exception {
        ConversationActivity activity = open();
        assertEquals("English", activity.fromLanguageSpinner.getSelectedItem());
        assertEquals("Sinhala", activity.toLanguageSpinner.getSelectedItem());
        assertEquals(View.VISIBLE, activity.emptyView.getVisibility());
        answer("ආයුබෝවන්", "hello");

        type(activity, "hello");
        // Blocks until the request reaches the server, then the path shows the source (sl), target
        // (tl) and query (q).
        RecordedRequest request = server.takeRequest();
        assertEquals("/translate_a/single?client=gtx&dt=t&ie=UTF-8&oe=UTF-8&sl=en&tl=si&q=hello", request.getPath());
        awaitPair(activity);

        // Both messages sit on the left; the original carries en and the translation carries si.
        assertMessage(activity.chatAdapter.messages.get(0), true, false, "hello", "en");
        assertMessage(activity.chatAdapter.messages.get(1), true, true, "ආයුබෝවන්", "si");
        assertEquals(View.GONE, activity.emptyView.getVisibility());
        assertEquals(View.GONE, activity.keyboardPopup.getVisibility());
        assertEquals(View.VISIBLE, activity.bottomView.getVisibility());
        ListView list = activity.chatListView;
        // Renders position 1 through the adapter to check the bubble shows the translated text.
        View bubble = list.getAdapter().getView(1, null, list);
        assertEquals("ආයුබෝවන්", ((TextView) bubble.findViewById(R.id.message)).getText().toString());
    }

    @Test
    public void emptyTextIsRefused() {
        ConversationActivity activity = open();
        type(activity, "");
        assertEquals("Enter text", ShadowToast.getTextOfLatestToast());
        // No request reaches the server for empty input.
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void spokenMatchIsTranslated() throws Exception {
        ConversationActivity activity = open();
        activity.findViewById(R.id.image_mic_from).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult started =
                shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, started.intent.getAction());
        // The from-side mic uses request code 1 and asks for the from language, en.
        assertEquals(1, started.requestCode);
        assertEquals("en", started.intent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));

        answer("සුබ උදෑසනක්", "good morning");
        Intent data = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                new ArrayList<>(Arrays.asList("good mourning", "good morning")));
        // Two matches come back, so a dialog lists them; picking position 1 sends "good morning",
        // encoded as good%20morning.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, data);
        pickMatch(1);

        assertTrue(server.takeRequest().getPath().endsWith("&sl=en&tl=si&q=good%20morning"));
        awaitPair(activity);
        assertMessage(activity.chatAdapter.messages.get(0), true, false, "good morning", "en");
        assertMessage(activity.chatAdapter.messages.get(1), true, true, "සුබ උදෑසනක්", "si");
    }

    /**
     * Clicks one row of the latest dialog's match list, then checks that the click closed it.
     */
    private static void pickMatch(int position) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ListView matches = dialog.findViewById(R.id.list);
        matches.performItemClick(null, position, position);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void swapAndReversedDirection() throws Exception {
        ConversationActivity activity = open();
        activity.findViewById(R.id.image_swap).performClick();
        idle();
        assertEquals("Sinhala", activity.fromLanguageSpinner.getSelectedItem());
        assertEquals("English", activity.toLanguageSpinner.getSelectedItem());
        assertEquals("si", activity.sourceLanguage);
        assertEquals("en", activity.targetLanguage);

        // Request code 2: the picked text is in the "to" language (en) and goes to the "from" one.
        answer("සුභ රාත්‍රියක්", "good night");
        Intent data = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                new ArrayList<>(Arrays.asList("good night")));
        // The result is delivered directly with code 2, without a started activity.
        activity.onActivityResult(2, Activity.RESULT_OK, data);
        pickMatch(0);

        assertTrue(server.takeRequest().getPath().endsWith("&sl=en&tl=si&q=good%20night"));
        awaitPair(activity);
        // Messages from the to-side are placed on the right (isLeft false), and isSourceFirst is
        // false.
        assertFalse(activity.isSourceFirst);
        assertMessage(activity.chatAdapter.messages.get(0), false, false, "good night", "en");
        assertMessage(activity.chatAdapter.messages.get(1), false, true, "සුභ රාත්‍රියක්", "si");
    }

    @Test
    public void failedRequestAddsNothing() throws Exception {
        ConversationActivity activity = open();
        // One server error and one body that is not the nested-array answer; neither adds
        // messages.
        server.enqueue(new MockResponse().setResponseCode(500));
        server.enqueue(new MockResponse().setBody("{\"error\":true}"));
        type(activity, "hello");
        type(activity, "again");
        server.takeRequest();
        server.takeRequest();
        // Nothing signals the end of a failed request, so the full wait runs before checking.
        awaitUntil(() -> false);
        assertEquals(0, activity.chatAdapter.getCount());
        assertEquals(View.VISIBLE, activity.emptyView.getVisibility());
    }

    @Test
    public void tappedBubbleIsSpokenOrPrompts() throws Exception {
        ConversationActivity activity = open();
        activity.inputText = "hello";
        activity.isSourceFirst = true;
        // Builds a pair without the network: position 0 is "hello" in en, position 1 the
        // translation in si.
        ConversationActivity.addChatPair(activity, "ආයුබෝවන්");
        ListView list = activity.chatListView;

        // Only si is available to the shadow engine, so position 0 (en) is refused further down.
        ShadowTextToSpeech.addLanguageAvailability(new Locale("si"));
        list.performItemClick(null, 1, 1);
        ShadowTextToSpeech tts = shadowOf(activity.tts);
        assertEquals("ආයුබෝවන්", tts.getLastSpokenText());
        assertEquals("UniqueID", activity.ttsParams.get(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID));
        // The processing dialog stays open until the engine reports the start of the utterance.
        assertTrue(activity.processingDialog.isShowing());
        // The engine reports the start on its own thread; the dialog is hidden on the UI thread.
        activity.onInit(TextToSpeech.SUCCESS);
        // An exception on another thread would not fail the test, so it is captured and asserted
        // after join.
        Throwable[] thrown = new Throwable[1];
        Thread engine = new Thread(() -> {
            try {
                tts.getUtteranceProgressListener().onStart("UniqueID");
            } catch (Throwable t) {
                thrown[0] = t;
            }
        });
        engine.start();
        engine.join();
        assertNull(thrown[0]);
        // The dialog is hidden by work posted to the main looper, which runs only here.
        idle();
        assertEquals(View.GONE, activity.processingDialog.getWindow().getDecorView().getVisibility());

        tts.clearLastSpokenText();
        list.performItemClick(null, 0, 0);   // "en" was never made available
        assertEquals(activity.getString(R.string.language_not_supported), ShadowToast.getTextOfLatestToast());
        assertNull(tts.getLastSpokenText());

        // Replaces the engine with one whose setLanguage reports LANG_MISSING_DATA, which leads to
        // a toast and the TTS data install intent.
        activity.tts = new TextToSpeech(activity, null) {
            @Override
            public int setLanguage(Locale loc) {
                return LANG_MISSING_DATA;
            }
        };
        list.performItemClick(null, 1, 1);
        assertEquals(activity.getString(R.string.language_pack_missing), ShadowToast.getTextOfLatestToast());
        assertEquals(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA,
                shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void chatIsClearedFromToolbarAndMenu() {
        ConversationActivity activity = open();
        activity.inputText = "hello";
        ConversationActivity.addChatPair(activity, "ආයුබෝවන්");
        activity.findViewById(R.id.toolbar_clear).performClick();
        assertEquals(0, activity.chatAdapter.getCount());

        ConversationActivity.addChatPair(activity, "ආයුබෝවන්");
        // clickMenuItem returns true when the activity handled the item.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_clear));
        assertEquals(0, activity.chatAdapter.getCount());
    }

    @Test
    public void offlineShowsSaveDialogAndNotConnectedView() {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // Offline is set before open, so creation already sees no network and leaves languageMap
        // null.
        shadowOf(cm).setActiveNetworkInfo(null);
        ConversationActivity activity = open();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_view_not_connected).getVisibility());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(activity.languageMap);
    }

    @Test
    public void translatorShowsTranslation() throws Exception {
        TranslationActivity activity = Robolectric.buildActivity(TranslationActivity.class).setup().get();
        assertEquals("English", activity.sourceSpinner.getSelectedItem());
        assertEquals("Sinhala", activity.targetSpinner.getSelectedItem());
        // The target index is taken from the key order of getLanguageMap, so the spinner must list
        // languages in that same order.
        activity.targetSpinner.setSelection(new ArrayList<>(TranslationActivity.getLanguageMap().keySet()).indexOf("French"));
        activity.inputView.setText("thank you");
        answer("merci", "thank you");
        activity.findViewById(R.id.btn_translate).performClick();

        assertTrue(server.takeRequest().getPath().endsWith("&sl=en&tl=fr&q=thank%20you"));
        awaitUntil(() -> activity.translatedView.getText().length() > 0);
        assertEquals("merci", activity.translatedView.getText().toString());

        // A failed request leaves the last translation in place and says so.
        server.enqueue(new MockResponse().setResponseCode(500));
        activity.inputView.setText("again");
        activity.findViewById(R.id.btn_translate).performClick();
        server.takeRequest();
        awaitUntil(() -> false);
        assertEquals("merci", activity.translatedView.getText().toString());
        assertEquals("Some problem", ShadowToast.getTextOfLatestToast());

        // With the server down the connection itself fails, which yields the "Internet Problem..."
        // toast instead.
        server.shutdown();
        activity.findViewById(R.id.btn_translate).performClick();
        awaitUntil(() -> "Internet Problem...".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Internet Problem...", ShadowToast.getTextOfLatestToast());
        assertEquals("merci", activity.translatedView.getText().toString());
    }
}
