/*
 * Drives SpeechToTextActivity under Robolectric, checking dictation, the microphone permission,
 * language choice, text editing, stored notes, recognizer errors and the hand-off to a background
 * service. Each test works through clicks on the activity's views and through recognizer callbacks
 * fired on the latest shadow SpeechRecognizer. Before every test, setUp registers a recognition
 * service, calls the shared reset helper and stores en-US as the language. start then optionally
 * grants the microphone and builds the activity through its whole start-up. Work queued on the
 * paused main looper runs only when idle() drains it, so several tests call idle() between a tap
 * and the assertions that depend on it.
 */
package app.speech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.speech.RecognitionService;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieTask;
import com.sinhala.voice.typing.keyboard.R;
import com.zendavik.ini_sinhala_speechnotes.ini_sinhala_speechnotes.SinhalaRecognizerService;
import com.zendavik.ini_sinhala_speechtotext.ui.SpeechToTextActivity;
import com.zendavik.init_exitpage.MyApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import app.voice.speech.language.LanguageHelper;

@RunWith(RobolectricTestRunner.class)
public class SpeechToTextActivityTest {

    /**
     * Application whose package manager, connectivity, clipboard and started intents the tests
     * adjust and inspect.
     */
    Application app;
    /**
     * Kept after start so later steps can pause and resume the same activity instance.
     */
    ActivityController<SpeechToTextActivity> controller;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Runs Lottie's loading on the calling thread, so the animation is ready at once; the
        // first test checks that it plays right after the tap.
        LottieTask.EXECUTOR = Runnable::run;
        // a Google recognition service, so recognition errors get the troubleshooting dialog
        ComponentName google = new ComponentName("com.google.android.googlequicksearchbox",
                "com.google.android.voicesearch.serviceapi.GoogleRecognitionService");
        // The service is only found by recognition-service queries once it also has the
        // RecognitionService.SERVICE_INTERFACE intent filter added next.
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(google);
        shadowOf(app.getPackageManager()).addIntentFilterForService(google,
                new IntentFilter(RecognitionService.SERVICE_INTERFACE));
        // SinhalaRecognizerService keeps static fields (recognizer, text) that outlive a single
        // test in the same JVM, so the shared helper runs before each test.
        SpeechServiceTest.resetService();
        // Stored before any activity is built, so the first recognizer intent carries en-US.
        MyApp.putPreference(MyApp.languageCodeKey, "en-US");
    }

    /**
     * The grant has to precede setup(), because creation already asks for RECORD_AUDIO; with
     * false, the permission test sees that request.
     */
    SpeechToTextActivity start(boolean micAllowed) {
        if (micAllowed) shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        controller = Robolectric.buildActivity(SpeechToTextActivity.class).setup();
        return controller.get();
    }

    /**
     * Runs every task that is due on the main looper without moving its clock; timed tasks need
     * idleFor instead.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Wraps one hypothesis in the list that recognizer callbacks read under RESULTS_RECOGNITION.
     */
    static Bundle results(String text) {
        Bundle b = new Bundle();
        b.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Collections.singletonList(text)));
        return b;
    }

    /**
     * Returns whichever recognizer was created last, which after the hand-off is the service's,
     * not the activity's.
     */
    static SpeechRecognizer recognizer() {
        return ShadowSpeechRecognizer.getLatestSpeechRecognizer();
    }

    /**
     * Gives the resource id the status drawable was inflated from, so the mic and stop icons can
     * be compared.
     */
    int statusIcon(SpeechToTextActivity a) {
        return shadowOf(a.statusImage.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void speakDictatesInChosenLanguageUntilSecondTapOrIdleLimit() {
        SpeechToTextActivity a = start(true);
        View speak = a.findViewById(R.id.bt_speak);
        // The tap starts the animation at once, but listening only begins after idle(), because
        // the start is queued on the looper.
        speak.performClick();
        assertTrue(a.adAnimation.isAnimating());
        idle();
        assertTrue(a.recognizerHelper.isListening());
        assertEquals("en-US", shadowOf(recognizer()).getLastRecognizerIntent()
                .getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        assertEquals(R.drawable.voice_stop_mice_icon, statusIcon(a));

        // A partial result does not reach the editor. Each final result is appended after a space,
        // giving " hello world" and then " hello world again", and listening continues.
        shadowOf(recognizer()).triggerOnPartialResults(results("hello"));
        shadowOf(recognizer()).triggerOnResults(results("hello world"));
        shadowOf(recognizer()).triggerOnResults(results("again"));
        assertEquals(" hello world again", a.editor.getText().toString());
        assertTrue(a.recognizerHelper.isListening());

        // A second tap on the same button stops dictation and restores the mic icon.
        speak.performClick();
        assertFalse(a.recognizerHelper.isListening());
        assertEquals(R.drawable.voice_mice_icon, statusIcon(a));

        // the idle time limit stops it
        speak.performClick();
        assertTrue(a.recognizerHelper.isListening());
        // Moves the looper clock one second past timeLimit, so the activity's idle timer fires.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(a.timeLimit + 1000));
        assertFalse(a.recognizerHelper.isListening());
        assertEquals(R.drawable.voice_mice_icon, statusIcon(a));

        // offline: only the toast
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        speak.performClick();
        assertEquals("Internet Problem...", ShadowToast.getTextOfLatestToast());
        assertFalse(a.recognizerHelper.isListening());
    }

    @Test
    public void microphonePermissionIsAskedOnCreateThenExplainedAtTheTap() {
        SpeechToTextActivity a = start(false);
        // Request code 1 is the code that onRequestPermissionsResult is called with further down.
        assertEquals(1, shadowOf(a).getLastRequestedPermission().requestCode);
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);

        // Empties the queue of started activities, so the next read returns the settings intent.
        shadowOf(a).getNextStartedActivity();
        // denied for good: the dialog leads to the app's settings
        a.findViewById(R.id.bt_speak).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent settings = shadowOf(a).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The data URI is package:<name>, so its scheme-specific part is the app's package name.
        assertEquals(app.getPackageName(), settings.getData().getSchemeSpecificPart());
        assertFalse(a.recognizerHelper.isListening());

        // denied once: the rationale, whose OK asks again
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO, true);
        a.findViewById(R.id.bt_speak).performClick();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(a.getString(R.string.mainActivityAlertDialogNoPermissionGrantedMessage),
                shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Robolectric does not answer permission requests, so the grant is delivered here by hand.
        a.onRequestPermissionsResult(1, new String[]{Manifest.permission.RECORD_AUDIO},
                new int[]{PackageManager.PERMISSION_GRANTED});
        a.findViewById(R.id.bt_speak).performClick();
        assertTrue(a.recognizerHelper.isListening());
    }

    @Test
    public void languageDialogSavesTheChoiceAndReopensInThatLanguage() {
        SpeechToTextActivity a = start(true);
        a.findViewById(R.id.change_laguage).performClick();
        // One row per entry of LanguageHelper.languages; column 0 holds the code and column 1 the
        // name shown on the row.
        RecyclerView list = a.alertDialog.findViewById(R.id.rv_language_code);
        assertEquals(LanguageHelper.languages.length, list.getAdapter().getItemCount());
        // RecyclerView creates its view holders only during layout; without it,
        // findViewHolderForAdapterPosition returns null.
        layout(list);
        TextView row = (TextView) list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(LanguageHelper.languages[1][1], row.getText().toString());
        row.performClick();

        assertEquals(LanguageHelper.languages[1][0], MyApp.getPreference(MyApp.languageCodeKey));
        assertEquals(LanguageHelper.languages[1][1], MyApp.getPreference(MyApp.languageNameKey));
        assertFalse(a.alertDialog.isShowing());
        // Picking a language restarts the activity; building a new one from that intent shows that
        // the saved code reaches its recognizer helper.
        Intent reopen = shadowOf(a).getNextStartedActivity();
        assertEquals(SpeechToTextActivity.class.getName(), reopen.getComponent().getClassName());
        SpeechToTextActivity again = Robolectric.buildActivity(SpeechToTextActivity.class, reopen).setup().get();
        assertEquals(LanguageHelper.languages[1][0], again.recognizerHelper.languageCode);
    }

    @Test
    public void editButtonsDeleteClearCopyAndShare() {
        SpeechToTextActivity a = start(true);
        a.editor.setText("abc");
        // Removes the last character only: "abc" becomes "ab".
        a.findViewById(R.id.iv_remove_text).performClick();
        assertEquals("ab", a.editor.getText().toString());

        a.findViewById(R.id.bt_copy).performClick();
        ClipboardManager cm = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("ab", cm.getPrimaryClip().getItemAt(0).getText().toString());

        // Sharing starts a chooser whose wrapped EXTRA_INTENT carries the editor text.
        a.findViewById(R.id.bt_share).performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("ab", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        a.findViewById(R.id.bt_delete).performClick();
        assertEquals("", a.editor.getText().toString());
        // Clears earlier toasts, so the assertion below can only see the one from the second
        // delete on an empty editor.
        ShadowToast.reset();
        a.findViewById(R.id.bt_delete).performClick();
        assertEquals("Empty Text \ud83d\ude03\n", ShadowToast.getTextOfLatestToast());
        // With empty text, share starts no activity at all.
        a.findViewById(R.id.bt_share).performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void notesAreSavedListedSharedAndDeleted() {
        SpeechToTextActivity a = start(true);
        a.findViewById(R.id.bt_show).performClick();
        // With no rows saved, show offers only this toast.
        assertEquals("Not Available", ShadowToast.getTextOfLatestToast());

        // Each save empties the editor; the repeated text is stored as a second row, which gives 3
        // rows.
        for (String note : new String[]{"first note", "second note", "second note"}) {
            a.editor.setText(note);
            a.findViewById(R.id.bt_save).performClick();
        }
        assertEquals("", a.editor.getText().toString());
        assertEquals("Add Note", ShadowToast.getTextOfLatestToast());
        assertEquals(3, noteCount(a));

        a.findViewById(R.id.bt_show).performClick();
        assertTrue(a.saveDialog.isShowing());
        RecyclerView list = a.saveDialog.findViewById(R.id.rv_note);
        layout(list);
        // Position 0 is the first note saved.
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("first note", ((TextView) row.findViewById(R.id.tv_note)).getText().toString());

        row.findViewById(R.id.bt_share).performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals("first note", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        row.findViewById(R.id.bt_delete).performClick();
        assertEquals("Deleted Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(2, noteCount(a));
        // The row leaves both the table and the adapter's list.
        assertEquals(2, a.notesAdapter.notes.size());

        // equal texts are matched together: both rows go and the toast tells of it
        layout(list);
        // After the first delete the list changed, so it is laid out again; position 0 is now one
        // of the two equal rows.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.bt_delete).performClick();
        assertEquals("Some problem", ShadowToast.getTextOfLatestToast());
        assertEquals(0, noteCount(a));

        a.saveDialog.findViewById(R.id.bt_cancel).performClick();
        assertFalse(a.saveDialog.isShowing());

        // A note's "%" or "_" is its own text, not a pattern: only that note goes.
        for (String note : new String[]{"100%", "100 words"}) {
            a.editor.setText(note);
            a.findViewById(R.id.bt_save).performClick();
        }
        // The dialog is opened again, so its RecyclerView is looked up anew and laid out before
        // use.
        a.findViewById(R.id.bt_show).performClick();
        list = a.saveDialog.findViewById(R.id.rv_note);
        layout(list);
        // Position 0 holds "100%", so only "100 words" must remain, giving the count of 1.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.bt_delete).performClick();
        assertEquals("Deleted Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(1, noteCount(a));
    }

    @Test
    public void leavingWithoutDictationKeepsTheMusicVolume() {
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
        start(true);
        // Changed after start, so a pause that restored a volume read at start would give 3
        // instead of 7.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0);
        controller.pause();
        assertEquals(7, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    /**
     * Exact specs give the list a fixed 800 by 2000 size without a parent, so rows get bound.
     */
    static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 2000);
    }

    /**
     * Counts rows in the save_data table directly, independent of what the adapter holds.
     */
    static int noteCount(SpeechToTextActivity a) {
        SQLiteDatabase db = a.databaseHelper.getReadableDatabase();
        return (int) android.database.DatabaseUtils.queryNumEntries(db, "save_data");
    }

    @Test
    public void recognitionErrorShowsTroubleshootingButRoutineSilenceDoesNot() {
        SpeechToTextActivity a = start(true);
        a.findViewById(R.id.bt_speak).performClick();
        idle();
        // NO_MATCH and SPEECH_TIMEOUT leave dictation running with no dialog, while ERROR_NETWORK
        // stops it and shows troubleshooting.
        shadowOf(recognizer()).triggerOnError(SpeechRecognizer.ERROR_NO_MATCH);
        shadowOf(recognizer()).triggerOnError(SpeechRecognizer.ERROR_SPEECH_TIMEOUT);
        assertTrue(a.recognizerHelper.isListening());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        shadowOf(recognizer()).triggerOnError(SpeechRecognizer.ERROR_NETWORK);
        assertFalse(a.recognizerHelper.isListening());
        assertEquals(R.drawable.voice_mice_icon, statusIcon(a));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(a.getString(R.string.mainActivityErrorTroubleshootingAlertDialogTitle),
                shadowOf(dialog).getTitle().toString());
    }

    @Test
    public void leavingWhileListeningHandsDictationToTheServiceAndBack() {
        SpeechToTextActivity a = start(true);
        a.findViewById(R.id.bt_speak).performClick();
        idle();
        // Pausing while listening stops the activity's recognizer and starts the service with
        // ACTION_START.
        controller.pause();
        assertFalse(a.recognizerHelper.isListening());
        Intent handOver = shadowOf(app).getNextStartedService();
        assertEquals(SinhalaRecognizerService.ACTION_START, handOver.getAction());

        // The hand-over intent is delivered as start id 1; the kill intent later comes as start id
        // 2.
        ServiceController<SinhalaRecognizerService> sc =
                Robolectric.buildService(SinhalaRecognizerService.class, handOver).create().startCommand(0, 1);
        assertNotNull(shadowOf(sc.get()).getLastForegroundNotification());
        assertTrue(SinhalaRecognizerService.recognizer.isActive());
        // Lets the service's recognizer begin; from here on, recognizer() returns that recognizer.
        idle();
        shadowOf(recognizer()).triggerOnResults(results("background words"));
        shadowOf(recognizer()).triggerOnPartialResults(results("more"));
        // The final result is capitalised and the partial one appended: "background words" plus
        // "more" gives "Background words more".
        assertEquals("Background words more", SinhalaRecognizerService.text);

        // On resume, dictation restarts in the activity, the service text is saved under
        // lastSessionContent and an ACTION_KILL intent is sent.
        controller.resume();
        assertTrue(a.recognizerHelper.isListening());
        assertEquals("Background words more", app.getSharedPreferences("user-preferences", 0)
                .getString("lastSessionContent", ""));
        Intent kill = shadowOf(app).getNextStartedService();
        assertEquals(SinhalaRecognizerService.ACTION_KILL, kill.getAction());
        sc.withIntent(kill).startCommand(0, 2);
        assertTrue(shadowOf(sc.get()).isStoppedBySelf());
        assertFalse(SinhalaRecognizerService.recognizer.isActive());
    }
}
