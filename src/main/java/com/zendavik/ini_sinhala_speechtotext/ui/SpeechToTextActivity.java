/*
 * Runs a speech-to-text screen. A button toggles a recognizer whose results are appended to an
 * editable text box. Other buttons copy, share, clear or trim that text, save it as a note in a
 * local SQLite table, or list the saved notes in a dialog. On resume the activity takes over from
 * the background recognition service if that service is running: it commits the service's pending
 * text to preferences, stops the service, then reads user settings such as the time limit,
 * background listening and muting. On pause it stops listening, releases the recognizer, stores
 * session state and refreshes home-screen widgets, and it hands recognition back to the service
 * when background listening was active. Starting a dictation records the music volume and may mute
 * it, and stopListening restores that volume once.
 */
package com.zendavik.ini_sinhala_speechtotext.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.zendavik.ini_sinhala_sinhalakeyboard.ini_activity.MainActvity;
import com.zendavik.ini_sinhala_speechnotes.ini_sinhala_speechnotes.SinhalaRecognizerService;
import com.zendavik.init_exitpage.MyApp;
import com.sinhala.voice.typing.keyboard.R;

import app.ads.BannerAds;
import app.home.HomeActivity;
import app.notes.storage.NotesDbHelper;
import app.speech.notes.DismissDialogListener;
import app.speech.notes.NotesAdapter;
import app.speech.notes.ShowLanguageDialogListener;
import app.speech.notes.TtsInitListener;
import app.speech.util.NoOpCountDownTimer;
import app.speech.util.SpeechToTextTimer;
import app.speech.util.SpeechWidgetProvider;
import app.ui.gallery.LanguageAdapter;
import app.voice.speech.recognition.RecognitionListener;
import app.voice.speech.recognition.SpeechRecognizerHelper;
import app.voice.speech.language.LanguageHelper;
import app.voice.speech.language.TextNormalizer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SpeechToTextActivity extends HomeActivity implements View.OnClickListener,
        NotesAdapter.NoteActionListener,
        RecognitionListener,
        LanguageAdapter.LanguageSelectListener {

    public static String logTag = "SpeechToTextActivity";
    public LottieAnimationView adAnimation;
    /**
     * Hint put back into the editor, in a grey colour, whenever copy, save or share is tried on
     * empty text.
     */
    public String defaultHint = "Add Any Text";
    public static final List<String> leadingDelimiters = Arrays.asList(
            " ", "\n", " (", " {", " [", "\u201c", " '");
    public static final List<String> trailingDelimiters = Arrays.asList(
            " ",
            "\n",
            ".",
            ",",
            "?",
            "!",
            ":",
            ";",
            ")",
            "}",
            "]",
            "\u201d",
            "'",
            "%"
    );
    public static final List<String> languageCodes = Arrays.asList(
            "cmn-Hans-CN",
            "cmn-Hans-HK",
            "cmn-Hant-TW",
            "yue-Hant-HK",
            "ja-JP",
            "ko-KR"
    );
    /**
     * Suffixes that endsWithSentenceEnd treats as closing a sentence; multi-character entries such
     * as the smileys must match in full at the end of the text.
     */
    public static final List<String> sentenceEndings = Arrays.asList(
            "\n",
            ".",
            ":",
            "?",
            "!",
            ":-)",
            ":-("
    );
    public static final List<String> pronounI = Arrays.asList("I ", "I'");
    public TextToSpeech textToSpeech;
    /**
     * Rebuilt on every onResume from the time-limit preference; started when a dictation begins
     * and again on each onTextWrite, and cancelled by stopListening.
     */
    public CountDownTimer limitTimer = null;
    /**
     * Created once in onCreate; onTextWrite cancels it whenever non-empty text arrives.
     */
    public CountDownTimer restartTimer = null;
    public AudioManager audioManager = null;
    public NotesDbHelper databaseHelper;
    public ImageView changeLanguageButton;
    public ImageView speakButton;
    public EditText editor;
    public Dialog saveDialog;
    public NotesAdapter notesAdapter;
    public AlertDialog alertDialog;
    public SharedPreferences.Editor preferencesEditor;
    public SharedPreferences preferences;
    public String language;
    public SpeechRecognizerHelper recognizerHelper;
    /**
     * freshStart makes onError ignore recognizer errors; it is set in onCreate and cleared on
     * every onResume.
     */
    public boolean wasSilent, freshStart;
    public int originalVolume;
    /**
     * Parsed from the time-limit preference string and passed to limitTimer as its duration and,
     * halved, as its interval; a stored "60000" gives 60000 and 30000.
     */
    public long timeLimit;
    /**
     * premiumConfirmed can only go from false to true here, because onResume ORs the stored
     * setting into it.
     */
    public boolean silenceOnStart = true, listening = false, premiumConfirmed = false;
    /**
     * Set by the check in onCreate and by onRequestPermissionsResult; startOrPauseListener reads
     * it to choose between starting a dictation and showing a permission dialog.
     */
    public boolean hasAudioPermission = true;
    /**
     * Read from and written back to "lastSessionCounter" in the "user-preferences" file, with 1
     * when nothing is stored.
     */
    public int sessionCounter = 1;
    public boolean listenInBackground;
    public ImageView statusImage;

    /**
     * Newest intent from onNewIntent, or the launch intent if none arrived; onResume checks it for
     * a "start" action.
     */
    public Intent lastIntent;

    @Override
    public void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        // Fullscreen is set before setContentView so the layout is laid out without the status
        // bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.speech_to_text_main_activity);

        changeLanguageButton = findViewById(R.id.change_laguage);
        // Clicks on the language button go to a separate listener that holds this activity; all
        // other buttons route to onClick below.
        changeLanguageButton.setOnClickListener(new ShowLanguageDialogListener(this));

        findViewById(R.id.bt_delete).setOnClickListener(this);
        findViewById(R.id.iv_remove_text).setOnClickListener(this);
        findViewById(R.id.bt_copy).setOnClickListener(this);
        statusImage   = findViewById(R.id.image_statius);

        speakButton   = findViewById(R.id.bt_speak);
        speakButton.setImageResource(R.drawable.voice_anim);
        adAnimation  = findViewById(R.id.iv_gif_ad);
        // The ad animation serves as the listening indicator: stopped here, played when a
        // dictation starts and cancelled again by stopListening.
        adAnimation.cancelAnimation();
        speakButton.setOnClickListener(this);
        findViewById(R.id.bt_share).setOnClickListener(this);
        findViewById(R.id.bt_save).setOnClickListener(this);
        findViewById(R.id.bt_show).setOnClickListener(this);



        databaseHelper = new NotesDbHelper(this);
        editor = findViewById(R.id.editorView);
        // The application context is passed, and the engine is stopped and shut down in onPause.
        textToSpeech = new TextToSpeech(getApplicationContext(), new TtsInitListener(this));
        notesAdapter = new NotesAdapter();
        // The adapter reports note actions back to this activity through NoteActionListener.
        notesAdapter.listener = this;

        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Two stores are in use: this "user-preferences" file for session state, and the default
        // shared preferences for the settings read in onResume.
        preferences = getApplicationContext().getSharedPreferences("user-preferences", MODE_PRIVATE);
        preferencesEditor = preferences.edit();

        // Without the permission the flag stays false and a request with code 1 is made; the
        // answer arrives in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            hasAudioPermission = false;
            // Permission is not granted
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.RECORD_AUDIO},
                    1);
        } else {
            hasAudioPermission = true;
        }

        // A stored code of "0" counts as no choice and falls back to the helper's default;
        // otherwise the code saved by onLanguageSelected is used.
        if(MyApp.getPreference(MyApp.languageCodeKey).equalsIgnoreCase("0"))
        {
            language = LanguageHelper.defaultLanguage;
        }else{

            language = MyApp.getPreference(MyApp.languageCodeKey);


        }

        restartTimer = new NoOpCountDownTimer(1000, 500);

        // The volume is recorded before any muting. wasSilent keeps a stream that was already at
        // zero from being unmuted, and stopListening restores nothing until a dictation starts.
        this.originalVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        wasSilent = true;

        // Keeps the stored counter, or the field's initial 1 if nothing was saved.
        sessionCounter = preferences.getInt("lastSessionCounter", sessionCounter);

        // A fresh start needs both no saved instance state and a true
        // "was-last-activity-activity_step" flag; onPause always writes that flag as true, and a
        // missing value also reads as true.
        if (savedInstanceState == null &&
                preferences.getBoolean("was-last-activity-activity_step", true)) {
            freshStart = true;
        } else {
            freshStart = false;
        }

        // The recognizer is built only here with the chosen language, and it is given this
        // activity, which implements RecognitionListener.
        recognizerHelper = new SpeechRecognizerHelper(this, this, language, false);


        // bindViews must run before titleView is used on the next line.
        bindViews();
        titleView.setText("Speech Note");

        BannerAds.showBanner(this, findViewById(R.id.adView));

    }

    @Override
    public void onDestroy() {
        // The inherited native ad is destroyed and the reference dropped before the superclass
        // finishes destruction.
        if (nativeAd != null) {
            nativeAd.destroy();
            this.nativeAd = null;
        }
        super.onDestroy();
    }

    /**
     * @return true if text ends with a sentence ending according to this tool
     */
    public static boolean endsWithSentenceEnd(String text) {
        // Normalizing first means both the length and the suffix test below apply to the
        // normalized text.
        text = TextNormalizer.normalize(text);
        int textLen = text.length();
        for (String se : sentenceEndings) {
            int seLen = se.length();
            // Endings longer than the text are skipped, so a short text such as "a" is never
            // tested against ":-)".
            if (textLen >= seLen) {
                // Searching from textLen - seLen can only find se at the very end, which makes
                // this a suffix test; for "Hi." and "." the search starts at index 2 and matches.
                if (text.indexOf(se, (text.length() - seLen)) != -1) {
                    return true;
                }
            }
        }

        // Also reached for empty text, since no ending fits in length zero.
        return false;
    }

    @Override
    public void onTextWrite(String content) {
        // Only non-empty text cancels restartTimer, and any exception from cancel is swallowed.
        if (content != null && content.length() > 0 ) {
            try {
                this.restartTimer.cancel();
            }catch (Exception e){

            }
            Log.w("sbgsbg", "TextWrite"+content);

        }
        // Cancelling and then starting on every call makes the time limit count from the latest
        // written text, not from the start of dictation.
        if (limitTimer != null) {
            this.limitTimer.cancel();
        }
       this.limitTimer.start();

    }

    @Override
    @SuppressLint("WrongConstant")
    public void onVoiceText(String text, float score) {
        Log.w(logTag, "voice text : " + text);

        // Each result is appended after a space, so the first result in an empty editor begins
        // with one: "" plus "hello" gives " hello".
        editor.setText(editor.getText().toString()+" "+text);
        // The caret moves to the end so the newest text stays visible and any typing continues
        // after it.
        editor.setSelection(editor.getText().length());
    }


    @Override
    public void onLanguageSelected(int position) {

        // Row position of LanguageHelper.languages supplies the code from column 0 and the display
        // name from column 1; the "" + turns each into a String.
        MyApp.putPreference(MyApp.languageCodeKey,"" + LanguageHelper.languages[position][0]);
        MyApp.putPreference(MyApp.languageNameKey,"" + LanguageHelper.languages[position][1]);
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        // A new instance is started because the language is read, and the recognizer built, only
        // in onCreate.
        startActivity(new Intent(SpeechToTextActivity.this,SpeechToTextActivity.class));
    }
    // OVERRIDDEN: ----------------------------------------------------------------------------------


    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saving any state makes savedInstanceState non-null when the activity is recreated, which
        // keeps freshStart false in onCreate.
        outState.putBoolean("state-app-has-never-been-loaded", false);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored so that the next onResume can act on this intent's action.
        lastIntent = intent;

    }

    @Override
    public void onResume() {
        super.onResume();
        boolean wasListening = false;
        // When the background service is running, its listening state is carried over so this
        // screen can resume dictation, and the service is then told to stop.
        if (SinhalaRecognizerService.serviceActive) {
            if (SinhalaRecognizerService.recognizer != null &&
                    SinhalaRecognizerService.recognizer.isListening()) {
                listening = true;
                wasListening = true;
            }

            if (SinhalaRecognizerService.serviceActive) {
                if (SinhalaRecognizerService.partialText.length() > 0) {
                    // Pending partial text from the service is inserted at its caret, and the
                    // caret is advanced by the returned amount. Caret, session name, text and the
                    // activity flag are then committed through the service's own editor.
                    SinhalaRecognizerService.caretPosition += SinhalaRecognizerService.formatInsertion(
                            SinhalaRecognizerService.partialText,
                            SinhalaRecognizerService.caretPosition,
                            SinhalaRecognizerService.cursorOffset);
                    SinhalaRecognizerService.preferencesEditor.putInt("caret-position",
                            SinhalaRecognizerService.caretPosition);
                    SinhalaRecognizerService.preferencesEditor.putString("lastSessionName",
                            SinhalaRecognizerService.sessionName);
                    SinhalaRecognizerService.preferencesEditor.putString("lastSessionContent",
                            SinhalaRecognizerService.text);
                    SinhalaRecognizerService.preferencesEditor.putBoolean(
                            "was-last-activity-activity_step", false);
                    SinhalaRecognizerService.preferencesEditor.commit();
                }

                // The kill action is sent whether or not there was partial text to save.
                Intent killrec = new Intent(this,
                        SinhalaRecognizerService.class);
                killrec.setAction(SinhalaRecognizerService.ACTION_KILL);
                startService(killrec);
            }
        }

        //--------------------- handle preferences ----------------------------------------------
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        boolean showNotification = sharedPref.getBoolean(
                getResources().getString(R.string.key_show_notification),
                getResources().getBoolean(R.bool.default_pref_show_notification));

        premiumConfirmed = premiumConfirmed || sharedPref.getBoolean(
                getResources().getString(R.string.key_premium_confirmed),
                getResources().getBoolean(R.bool.default_premium_confirmed));
        listenInBackground = sharedPref.getBoolean(
                getResources().getString(R.string.key_listen_in_bg),
                getResources().getBoolean(R.bool.default_pref_listen_bg));
        boolean autosave = sharedPref.getBoolean(
                getResources().getString(R.string.key_auto_save),
                getResources().getBoolean(R.bool.default_pref_auto_save));
        boolean loadLast = sharedPref.getBoolean(
                getResources().getString(R.string.key_load_last),
                getResources().getBoolean(R.bool.default_pref_load_last));
        boolean recoverCrash = sharedPref.getBoolean(
                getResources().getString(R.string.key_recover_crash),
                getResources().getBoolean(R.bool.default_pref_recover_crash));
        // silenceOnStart is true when the stored preference is false.
        silenceOnStart = !sharedPref.getBoolean(
                getResources().getString(R.string.key_should_beep),
                getResources().getBoolean(R.bool.default_pref_should_beep));
        // The limit is stored as a string preference and converted to a long here.
        timeLimit = Long.parseLong(sharedPref.getString(
                getResources().getString(R.string.key_limit_time),
                getResources().getString(R.string.default_pref_time_limit)));
        boolean requestPermission = sharedPref.getBoolean(
                getResources().getString(R.string.key_was_storage_permission_ever_called),
                getResources().getBoolean(R.bool.default_was_storage_permission_ever_called));

        // From this point on, onError handles recognizer errors.
        freshStart = false;

        // Rebuilt on each resume so that a changed time-limit setting takes effect.
        limitTimer = new SpeechToTextTimer(this, timeLimit, timeLimit / 2);

        // Written true while the screen is in front; onPause writes false.
        setRecoverCrash(true);

        if (lastIntent == null) {
            lastIntent = getIntent();
        }

        // If the service was listening but the local helper is not, startOrPauseListener starts it
        // here; otherwise the listening flag is reset.
        if (!wasListening) {
            this.listening = false;
        } else if (!recognizerHelper.isListening()) {
            startOrPauseListener(null);
        }

        try {
            // A "start" action begins dictation once, and rewriting it to "done" keeps later
            // resumes with the same intent from starting it again. Dictation is not started when
            // it already runs, because startOrPauseListener would then stop it instead.
            if (lastIntent != null &&
                    lastIntent.getAction() != null &&
                    lastIntent.getAction().equals("start")) {
                lastIntent.setAction("done");
                if (!wasListening && !recognizerHelper.isListening()) {
                    startOrPauseListener(null);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void muteAudioIfNeeded() {
        // Mutes only when all four conditions hold: listening, background listening enabled,
        // silenceOnStart, and a music volume above zero. API 23 and later use ADJUST_MUTE; older
        // versions use setStreamMute.
        if (listening && listenInBackground && silenceOnStart &&
                audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) > 0) {
            try {
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_MUTE, 0);
                } else {
                    audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onSpeechIdle() {
    }

    public final void setRecoverCrash(boolean recoverCrash) {
        SharedPreferences sharedPref =
                PreferenceManager.getDefaultSharedPreferences(this);

        // commit writes synchronously, so the flag is stored before this method returns.
        sharedPref.edit().putBoolean(
                getResources().getString(R.string.key_recover_crash), recoverCrash).commit();
    }

    @Override
    public void onPause() {
        // The engine is stopped and shut down here; it is created only in onCreate.
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }

        // Must be read before stopListening and release below, because both end listening and
        // would hide whether a dictation was active.
        boolean wasListening = recognizerHelper.isListening() &&
                listenInBackground;
        super.onPause();
        stopListening();
        this.recognizerHelper.release();

        this.preferencesEditor.putInt("lastSessionCounter", this.sessionCounter);
        // Clears the session name and marks the next onCreate without saved state as a fresh
        // start.
        this.preferencesEditor.putString("lastSessionName", null);
        preferencesEditor.putBoolean("was-last-activity-activity_step", true);
        preferencesEditor.commit();
        // Sends an update broadcast carrying every id of this provider's widgets, so they can
        // refresh.
        Intent intent = new Intent(this, SpeechWidgetProvider.class);
        intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        int[] ids = AppWidgetManager.getInstance(getApplication())
                .getAppWidgetIds(new ComponentName(getApplication(), SpeechWidgetProvider.class));
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
        sendBroadcast(intent);

        // keep recognizing in the background service
        if (wasListening) {
            // The service is started only after this activity's recognizer has been stopped and
            // released above.
            Intent startRec = new Intent(this,
                    SinhalaRecognizerService.class);
            startRec.setAction(SinhalaRecognizerService.ACTION_START);
            startService(startRec);
        }

        // Written false when leaving, as the counterpart to the true written in onResume.
        setRecoverCrash(false);
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String permissions[], @NonNull int[] grantResults) {
        boolean requestPermission = preferences.getBoolean(
                getResources().getString(R.string.key_was_storage_permission_ever_called),
                getResources().getBoolean(R.bool.default_was_storage_permission_ever_called));
        switch (requestCode) {
            // Code 1 belongs to the RECORD_AUDIO requests made in onCreate and in the rationale
            // dialog, and only the first result is checked because one permission is asked. Only
            // the flag changes; no dictation is started here.
            case 1: {

                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    hasAudioPermission = true;
                } else {

                    hasAudioPermission = false;
                }
                return;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Opens MainActvity without calling super, so the default back handling does not run here.
        Intent intent = new Intent(this, MainActvity.class);
        startActivity(intent);
    }

    @SuppressLint("WrongConstant")
    public void stopListening() {
        // Only the stop call depends on listening; the rest always runs so the UI resets even if
        // the recognizer had already stopped.
        if (recognizerHelper.isListening()) {
            this.recognizerHelper.stop();
        }
        adAnimation.cancelAnimation();
        statusImage.setImageResource(R.drawable.voice_mice_icon);
        // Clears the keep-screen-on flag that startOrPauseListener sets when a dictation starts.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        if (!wasSilent) {
            // On API 23 and later the saved volume is set back; older versions are only unmuted.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, originalVolume, 0);
            } else {
                audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
            }
            // Restored once: a later stop leaves the user's own volume alone.
            wasSilent = true;
        }


        if (limitTimer != null) {
            limitTimer.cancel();
        }
        // Releases any orientation lock once listening ends.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }


    @Override
    public void onError(int error) {
        // Errors are ignored before the helper exists and while freshStart holds; otherwise the UI
        // and audio are reset through stopListening.
        if (recognizerHelper != null && !freshStart) {
            SpeechRecognizerHelper.logError(error);
            stopListening();

            // The troubleshooting dialog appears only when the helper reports that Google was
            // found and the error code is not -1.
            if (error != -1 &&
                    this.recognizerHelper.googleWasFound && error != -1) {
                android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
                // The positive button has an empty handler, so pressing it only closes the dialog.
                builder.setPositiveButton(R.string.mainActivityIfGoogleWasFoundAlertDialogPosative,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {

                            }
                        });
                builder.setTitle(R.string.mainActivityErrorTroubleshootingAlertDialogTitle);

                // The message is four string resources joined in order.
                String message = getString(R.string.mainActivityErrorTroubleshootingAlertDialogMessageOne) +
                        getString(R.string.mainActivityErrorTroubleshootingAlertDialogMessageTwo) +
                        getString(R.string.mainActivityErrorTroubleshootingAlertDialogMessageThree) +
                        getString(R.string.mainActivityErrorTroubleshootingAlertDialogMessage);
                builder.setMessage(message);
                builder.create().show();
            }
        }
    }

    @Override
    public void onRmsChanged(float rmsdB) {

    }

    public void startOrPauseListener(View v) {

        // Acts as a toggle: a running recognizer is stopped, otherwise a start is attempted.
        if (recognizerHelper.isListening()) {
            stopListening();
        } else {
            if (hasAudioPermission) {
                // The indicator, volume capture, muting and timer apply only when startListening
                // reports success.
                if (this.recognizerHelper.startListening()) {
                    adAnimation.playAnimation();
                    statusImage.setImageResource(R.drawable.voice_stop_mice_icon);

                    // The volume is captured at the start of each dictation. At 0, wasSilent makes
                    // stopListening skip the restore; at 7, wasSilent is false and stopListening
                    // sets 7 back.
                    this.originalVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                    wasSilent = originalVolume == 0;

                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    // Muting follows the beep setting, because silenceOnStart is its negation.
                    if (silenceOnStart) {
                        try {
                            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_MUTE, 0);
                            } else {
                                audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // The time limit starts counting only after a successful start.
                    limitTimer.start();
                }
            } else {
                // Should we show an explanation?
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && shouldShowRequestPermissionRationale(
                        Manifest.permission.RECORD_AUDIO)) {
                    // Show an explanation to the user; after the user
                    // sees the explanation, try again to request the permission.
                    android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
                    // This branch is taken only when the system reports that a rationale should be
                    // shown; OK asks again with the same code 1.
                    builder.setMessage(R.string.mainActivityAlertDialogNoPermissionGrantedMessage);
                    builder.setCancelable(true)
                            .setPositiveButton(R.string.positiveButtonOK,
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int id) {
                                            ActivityCompat.requestPermissions(SpeechToTextActivity.this,
                                                    new String[]{Manifest.permission.RECORD_AUDIO},
                                                    1);
                                            dialog.cancel();
                                        }
                                    });
                    builder.setNegativeButton(R.string.cancel,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            });
                    builder.create().show();
                } else {
                    // Point the user to the app settings to grant the permission
                    android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
                    // Reached when no rationale is due, for example below API 23. OK opens this
                    // app's system details page so the permission can be granted there.
                    String message = getString(R.string.mainActivityAlertDialogNoPermissionGrantedUserClikedDoNotAskAgain) +
                            getResources().getString(R.string.app_name) +
                            getString(R.string.mainActivityAlertDialogNoPermissionGrantedUserClikedDoNotAskAgainContinue);
                    builder.setMessage(message);
                    builder.setCancelable(true);
                    builder.setPositiveButton(R.string.positiveButtonOK,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    Intent intent = new Intent();
                                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    intent.setData(Uri.fromParts("package", SpeechToTextActivity.this.getPackageName(), null));

                                    SpeechToTextActivity.this.startActivity(intent);
                                    dialog.cancel();

                                }
                            });
                    builder.create().show();
                }
            }
        }
    }


    @Override
    public void onClick(View v) {

        // Dispatches on view id for every button that registered this activity as its listener in
        // onCreate.
        switch (v.getId()) {

            case R.id.iv_remove_text:
                // Removes one trailing char: "abc" has length 3, so the range 2..3 is deleted,
                // leaving "ab"; an empty editor is left untouched.
                int length = editor.getText().length();
                if(length > 0)
                    editor.getText().delete(length - 1, length);
                break;

            case R.id.bt_speak:
                // Starting or stopping a dictation through this button requires isNetworkAvailable
                // to return true; otherwise only a toast is shown.
                if(isNetworkAvailable()){
                    startOrPauseListener(v);
                }else{

                    Toast.makeText(this, "Internet Problem...", Toast.LENGTH_SHORT).show();
                }

                break;

            case R.id.bt_share:
                shareText(editor.getText().toString());
                break;

            case R.id.bt_copy:
                Context context = getApplicationContext();
                String text = editor.getText().toString();
                // Comparing with "" is an emptiness test; only non-empty text reaches the
                // clipboard.
                if (!text.equalsIgnoreCase("")) {
                    ClipboardManager cm = (ClipboardManager) context
                            .getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clipdata = ClipData.newPlainText("Copied Text", text);
                    cm.setPrimaryClip(clipdata);
                    Toast.makeText(getApplicationContext(), "Copy", Toast.LENGTH_SHORT)
                            .show();
                } else {

                    Toast.makeText(getApplicationContext(), "Empty Text \ud83d\ude03\n", Toast.LENGTH_SHORT).show();
                    editor.setHintTextColor(Color.parseColor("#AFAFAF"));
                    editor.setHint(defaultHint);
                }
                break;

            case R.id.bt_save:
                // saveNote handles empty text itself, so no check is made here.
                String note = editor.getText().toString();
                saveNote(note);
                break;

            case R.id.bt_show:
                showSavedNotes();
                break;

            case R.id.bt_delete:
                if (editor.getText().length() == 0) {

                    Toast.makeText(getApplicationContext(), "Empty Text \ud83d\ude03\n", Toast.LENGTH_SHORT).show();
                } else {
                    // Clears the editor only when there is text, so an empty editor only shows the
                    // toast.
                    editor.setText("");
                }
                break;
        }
    }

    public final void saveNote(String note) {
        Boolean isInsert = null;

        // Empty text is never inserted; it gets the same toast and hint reset as copy and share.
        if (!note.equalsIgnoreCase("")) {
            SQLiteDatabase sqLiteDatabase = databaseHelper.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put("NOTE_TEXT", note);

            // insert returns -1 on failure and a row id otherwise; the editor is cleared only
            // after a successful insert.
            long rowId = sqLiteDatabase.insert("save_data", null, contentValues);

            if (rowId == -1) {
                isInsert = false;
            } else {
                isInsert = true;
            }

            if (isInsert == true) {
                editor.setText("");
                Toast.makeText(getApplicationContext(), "Add Note", Toast.LENGTH_SHORT)
                        .show();
            } else {
                Toast.makeText(getApplicationContext(), "Some Essue", Toast.LENGTH_SHORT)
                        .show();
            }
        } else {

            Toast.makeText(getApplicationContext(), "Empty Text \ud83d\ude03\n", Toast.LENGTH_SHORT).show();
            editor.setHintTextColor(Color.parseColor("#AFAFAF"));
            editor.setHint(defaultHint);
        }
    }

    public final void shareText(String body) {

        if (!body.equalsIgnoreCase("")) {
            // Plain-text send wrapped in a chooser, so the user picks the target app each time.
            Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, body);
            startActivity(Intent.createChooser(sharingIntent, "Share Text"));
        } else {

            Toast.makeText(getApplicationContext(), "Empty Text \ud83d\ude03\n", Toast.LENGTH_SHORT).show();
            editor.setHintTextColor(Color.parseColor("#AFAFAF"));
            editor.setHint(defaultHint);
        }
    }

    public final void showSavedNotes() {

        SQLiteDatabase sqLiteDatabase = databaseHelper.getWritableDatabase();
        // Reads every row of save_data, but only the NOTE_TEXT column is used.
        Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM save_data", null);

        ArrayList<String> arrayList = new ArrayList<>();

        arrayList.clear();

        // For an empty table, moveToFirst leaves the cursor after the last row, so the loop body
        // never runs.
        cursor.moveToFirst();
        while (cursor.isAfterLast() == false) {

            String note = cursor.getString(cursor.getColumnIndex("NOTE_TEXT"));
            arrayList.add(note);
            cursor.moveToNext();
        }
        cursor.close();

        if (arrayList.size() != 0) {
            // The adapter's list is replaced and a new dialog is built on each call, so the dialog
            // always shows the current rows.
            notesAdapter.notes = arrayList;
            saveDialog = new Dialog(this);

            saveDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            saveDialog.setCancelable(true);
            saveDialog.setContentView(R.layout.speech_to_text_save_dialog_view);
            // The cancel button gets a listener that holds this activity.
            saveDialog.findViewById(R.id.bt_cancel).setOnClickListener(
                    new DismissDialogListener(this)
            );

            RecyclerView recyclerView = saveDialog.findViewById(R.id.rv_note);
            // A grid with a span of 1 lays the notes out as a single column.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 1);
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.setAdapter(notesAdapter);

            saveDialog.show();
        } else {

            // With no saved rows no dialog is built; only a toast is shown.
            Toast.makeText(getApplicationContext(), "Not Available", Toast.LENGTH_SHORT).show();
        }
    }
}
