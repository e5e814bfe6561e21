/*
 * Robolectric tests of SinhalaRecognizerService, whose session (text, caret, name, recognizer and
 * headset helper) is held in static fields that resetService clears before each test. The tests
 * drive the service the way its callers do. create builds it through a ServiceController, command
 * delivers an intent with an action and then idles the main looper, and hear pushes a partial or
 * final result through the latest ShadowSpeechRecognizer. They check the start, pause, save, new,
 * share and open actions, the spacing and capitalisation done by formatInsertion, the widget's
 * buttons, and recording through a connected Bluetooth headset.
 */
package app.speech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Looper;
import android.speech.SpeechRecognizer;
import android.view.View;
import android.widget.TextView;

import com.sinhala.voice.typing.keyboard.R;
import com.zendavik.ini_sinhala_sinhalakeyboard.ini_activity.MainActvity;
import com.zendavik.ini_sinhala_speechnotes.ini_sinhala_speechnotes.SinhalaRecognizerService;
import com.zendavik.ini_sinhala_speechtotext.ui.SpeechToTextActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowSpeechRecognizer;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import app.speech.util.SpeechWidgetProvider;
import app.voice.speech.language.LanguageHelper;
import app.voice.speech.recognition.SpeechRecognizerHelper;

@RunWith(RobolectricTestRunner.class)
public class SpeechServiceTest {

    /**
     * The Robolectric application, taken again in setUp for each test.
     */
    Application app;
    /**
     * Set by create; command uses it, so create must run before any command in a test.
     */
    ServiceController<SinhalaRecognizerService> sc;

    /*** the service keeps its session in static fields */
    static void resetService() {
        // Static fields outlive a test. Every session field the tests rely on is put back to its
        // starting value here, so results from one test do not leak into the next.
        SinhalaRecognizerService.serviceActive = false;
        SinhalaRecognizerService.recognizer = null;
        SinhalaRecognizerService.bluetoothHelper = null;
        SinhalaRecognizerService.text = "";
        SinhalaRecognizerService.partialText = "";
        SinhalaRecognizerService.sessionName = "";
        SinhalaRecognizerService.caretPosition = 0;
        SinhalaRecognizerService.cursorOffset = 0;
        SinhalaRecognizerService.sessionCounter = 0;
        SinhalaRecognizerService.insertAtEnd = false;
        SinhalaRecognizerService.saving = false;
        SinhalaRecognizerService.stopPending = false;
        // LanguageHelper's default is static as well, and is restored to the value these tests
        // expect.
        LanguageHelper.defaultLanguage = "si-LK";
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        resetService();
    }

    SinhalaRecognizerService create() {
        // create runs only onCreate; onStartCommand runs once for each later command call.
        sc = Robolectric.buildService(SinhalaRecognizerService.class).create();
        return sc.get();
    }

    void command(String action) {
        // Each call reuses the same controller with a new intent, so a sequence of commands acts
        // on one service instance. Idling the looper lets posted work finish before the assertions
        // run.
        sc.withIntent(new Intent(app, SinhalaRecognizerService.class).setAction(action)).startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Wraps text as the only recognition result. Final results go through onResults and partial
     * ones through onPartialResults of whichever recognizer was created most recently.
     */
    static void hear(boolean isFinal, String text) {
        Bundle b = new Bundle();
        b.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Collections.singletonList(text)));
        if (isFinal) shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(b);
        else shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnPartialResults(b);
    }

    /**
     * Reads a saved note from the service's private files directory as UTF-8 text.
     */
    String file(SinhalaRecognizerService s, String name) throws Exception {
        return new String(Files.readAllBytes(s.getFileStreamPath(name).toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void serviceActionsStartPauseSaveNewShareOpen() throws Exception {
        // The last session's name and content are stored in user-preferences before create, so the
        // service starts with that text restored.
        app.getSharedPreferences("user-preferences", 0).edit()
                .putString("lastSessionName", "Note 0").putString("lastSessionContent", "kept text").commit();
        SinhalaRecognizerService s = create();
        // create is expected to put the service in the foreground with a notification.
        assertNotNull(shadowOf(s).getLastForegroundNotification());
        assertEquals("kept text", SinhalaRecognizerService.text);

        // ACTION_START_PAUSE toggles. The first command starts listening. The second pauses, makes
        // the service stop itself and writes the text to the session's file, joining the old and
        // new words with a space.
        command(SinhalaRecognizerService.ACTION_START_PAUSE);
        assertTrue(SinhalaRecognizerService.recognizer.isActive());
        hear(true, "more words");
        command(SinhalaRecognizerService.ACTION_START_PAUSE);
        assertFalse(SinhalaRecognizerService.recognizer.isActive());
        assertTrue(shadowOf(s).isStoppedBySelf());
        assertEquals("kept text more words", file(s, "Note 0.txt"));

        // Text is assigned directly to mimic an edit; ACTION_SAVE writes whatever text holds at
        // that moment.
        SinhalaRecognizerService.text = "saved now";
        command(SinhalaRecognizerService.ACTION_SAVE);
        assertEquals("saved now", file(s, "Note 0.txt"));

        // a new session: the old one is saved and the next free name is taken
        command(SinhalaRecognizerService.ACTION_NEW);
        assertEquals(s.getString(R.string.mainActivityGenerateNewSessionNameTitle) + "1",
                SinhalaRecognizerService.sessionName);
        assertEquals("", SinhalaRecognizerService.text);

        SinhalaRecognizerService.text = "to share";
        // Share opens a chooser around an intent whose EXTRA_TEXT is the current text.
        command(SinhalaRecognizerService.ACTION_SHARE);
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("to share", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        command(SinhalaRecognizerService.ACTION_OPEN);
        assertEquals(SpeechToTextActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void partialThenFinalResultsAreSpacedAndCapitalised() {
        create();
        command(SinhalaRecognizerService.ACTION_START);
        // A partial result at the start of the text is shown capitalised.
        hear(false, "hello");
        assertEquals("Hello", SinhalaRecognizerService.text);
        // The final result replaces the partial one instead of adding to it: "Hello" followed by
        // "hello world" gives "Hello world".
        hear(true, "hello world");
        assertEquals("Hello world", SinhalaRecognizerService.text);
        // A partial result after a final one is appended after a space, and the next final result
        // replaces only that partial part.
        hear(false, "how are");
        assertEquals("Hello world how are", SinhalaRecognizerService.text);
        hear(true, "how are you.");
        // After a sentence ending in a full stop, the next result starts with a capital, so "next
        // one" becomes "Next one".
        hear(true, "next one");
        assertEquals("Hello world how are you. Next one", SinhalaRecognizerService.text);
        // The caret sits at the end of the text, which is 33 characters long here.
        assertEquals(SinhalaRecognizerService.text.length(), SinhalaRecognizerService.caretPosition);
    }

    /**
     * Sets text, calls formatInsertion at the given position and returns the updated static text.
     */
    String insert(String before, int position, String insertion) {
        SinhalaRecognizerService.text = before;
        SinhalaRecognizerService.formatInsertion(insertion, position, 0);
        return SinhalaRecognizerService.text;
    }

    @Test
    public void formatInsertionRules() {
        // The service instance is needed later to build the ja-JP helper.
        SinhalaRecognizerService s = create();
        // No space follows a dollar sign: "Price $" plus "20" gives "Price $20".
        assertEquals("Price $20", insert("Price $", 7, "20"));
        // An insertion that starts with punctuation gets no leading space.
        assertEquals("Hello, world", insert("Hello", 5, ", world"));
        assertEquals("so I think", insert("so", 2, "I think"));
        assertEquals("so the end", insert("so", 2, "The end"));
        // After a newline no space is added, and the first letter is capitalised.
        assertEquals("Title\nBody", insert("Title\n", 6, "body"));
        // Inserting at 3 inside "one three" adds a space on each side, giving "one two three".
        assertEquals("one two three", insert("one three", 3, "two"));
        // Surrounding spaces are trimmed before the insertion is spaced.
        assertEquals("One two", insert("One", 3, "  two  "));
        SinhalaRecognizerService.text = "same";
        // Null or blank input returns 0 and leaves text unchanged.
        assertEquals(0, SinhalaRecognizerService.formatInsertion(null, 4, 0));
        assertEquals(0, SinhalaRecognizerService.formatInsertion("   ", 4, 0));
        assertEquals("same", SinhalaRecognizerService.text);
        // languages written without spaces get neither spaces nor capitals
        SinhalaRecognizerService.recognizer = new SpeechRecognizerHelper(app, s, "ja-JP", false);
        assertEquals("abc.def", insert("abc.", 4, "def"));
    }

    @Test
    public void widgetShowsLastSessionAndItsButtonsReachTheService() {
        // The widget reads the same user-preferences keys as the service, and the service is never
        // created in this test.
        app.getSharedPreferences("user-preferences", 0).edit()
                .putString("lastSessionName", "Note 3").putString("lastSessionContent", "some words").commit();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // createWidget runs SpeechWidgetProvider's update, and getViewFor inflates the resulting
        // views so their click handlers can be fired.
        int id = widgets.createWidget(SpeechWidgetProvider.class, R.layout.speech_widget);
        View view = widgets.getViewFor(id);
        assertEquals("Note 3", ((TextView) view.findViewById(R.id.title)).getText().toString());
        assertEquals("some words", ((TextView) view.findViewById(R.id.text_box)).getText().toString());

        // Buttons and actions are paired by index: each click should start the service with the
        // matching action.
        int[] buttons = {R.id.start_pause_btn, R.id.new_btn, R.id.save_btn, R.id.share_btn};
        String[] actions = {SinhalaRecognizerService.ACTION_START_PAUSE, SinhalaRecognizerService.ACTION_NEW,
                SinhalaRecognizerService.ACTION_SAVE, SinhalaRecognizerService.ACTION_SHARE};
        for (int i = 0; i < buttons.length; i++) {
            view.findViewById(buttons[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(app).getNextStartedService();
            assertEquals(actions[i], started.getAction());
            assertEquals(SinhalaRecognizerService.class.getName(), started.getComponent().getClassName());
        }
        // The title opens the main activity rather than the service.
        view.findViewById(R.id.title).performClick();
        assertEquals(MainActvity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void recordingGoesThroughAConnectedHeadsetAndStopsWithIt() {
        // Sets up a connected headset: the Bluetooth permission, SCO available off call, and a
        // headset proxy with one connected device returned by the default adapter.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setIsBluetoothScoAvailableOffCall(true);
        BluetoothHeadset headset = Shadow.newInstanceOf(BluetoothHeadset.class);
        BluetoothDevice device = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(headset).addConnectedDevice(device);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setProfileProxy(BluetoothProfile.HEADSET, headset);

        SinhalaRecognizerService s = create();
        command(SinhalaRecognizerService.ACTION_START);
        // Starting with a headset connected is expected to activate the helper on that device and
        // start its countdown.
        assertTrue(SinhalaRecognizerService.bluetoothHelper.active);
        assertEquals(device, SinhalaRecognizerService.bluetoothHelper.device);
        assertTrue(SinhalaRecognizerService.bluetoothHelper.isCountDownOn);
        // An audio-connected broadcast, followed by one second of looper time, is expected to end
        // the countdown.
        app.sendBroadcast(new Intent(BluetoothHeadset.ACTION_AUDIO_STATE_CHANGED)
                .putExtra(BluetoothProfile.EXTRA_STATE, BluetoothHeadset.STATE_AUDIO_CONNECTED));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(SinhalaRecognizerService.bluetoothHelper.isCountDownOn);

        // A disconnected broadcast should stop recognition, clear the helper's device and make the
        // service stop itself.
        app.sendBroadcast(new Intent(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)
                .putExtra(BluetoothProfile.EXTRA_STATE, BluetoothHeadset.STATE_DISCONNECTED));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(SinhalaRecognizerService.recognizer.isActive());
        assertFalse(SinhalaRecognizerService.bluetoothHelper.active);
        assertNull(SinhalaRecognizerService.bluetoothHelper.device);
        assertTrue(shadowOf(s).isStoppedBySelf());
    }
}
