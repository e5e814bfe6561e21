package com.zendavik.ini_sinhala_speechnotes.ini_sinhala_speechnotes;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.bluetooth.BluetoothProfile;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.zendavik.ini_sinhala_speechtotext.ui.SpeechToTextActivity;
import com.zendavik.init_exitpage.MyApp;
import com.sinhala.voice.typing.keyboard.R;

import app.voice.speech.recognition.RecognitionListener;
import app.voice.speech.recognition.SpeechRecognizerHelper;
import app.voice.speech.language.LanguageHelper;
import app.voice.speech.language.TextNormalizer;
import app.speech.util.DefaultHeadsetManager;
import app.speech.util.SinhalaRecognizerTimer;
import app.speech.util.SpeechWidgetProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Locale;

public class SinhalaRecognizerService extends Service implements RecognitionListener {


    public static Notification notification;
    public CountDownTimer countDownTimer = null;
    public static String language = "en-US";
    public static boolean autoSave = true;
    public static boolean silenceOnStart = true;
    public static long timeLimit = 60000;
    /*** an indication that the next insertion should not replace the previous partial text */
    public static boolean insertAtEnd = false;
    /*** the length of the partial text inserted after the caret (replaced by the next result) */
    public static int cursorOffset = 0;
    /*** the position of the cursor/caret used for inserting words to a possible between 2 words */
    public static int caretPosition = 0;
    public static SpeechRecognizerHelper recognizer;
    public static DefaultHeadsetManager bluetoothHelper;
    public static AudioManager audioManager;
    public static int savedVolume = 0;
    public static boolean wasVolumeZero = false;
    public static SharedPreferences preferences;
    public static SharedPreferences.Editor preferencesEditor;
    public static boolean serviceActive = false;
    public static boolean saving = false;
    public static boolean stopPending = false;
    /*** the current text for this session */
    public static String text = "";
    /*** the current name for this session */
    public static String sessionName = "";
    /*** session counter for generating new session names */
    public static int sessionCounter = 0;
    /*** the current partial text which shows before a "pause" */
    public static String partialText = "";

    @Override
    public void onPartialResult(String partialResult) {
        // insert the text
        cursorOffset = insertAtEnd ? formatInsertion(partialResult, caretPosition, 0) : formatInsertion(partialResult, caretPosition, cursorOffset);
        onTextUpdated();

        // tune the next round
        insertAtEnd = false; // the next result replaces this partial text
        partialText = partialResult;

        // allow more idle time
        if (countDownTimer != null) countDownTimer.cancel();
        // Cancelling before start makes the idle period count from this result.
        countDownTimer.start();
    }

    @Override
    public void onFinalResult(String finalResult, float confidence) {
        // insert the text
        caretPosition += insertAtEnd ? formatInsertion(finalResult, SinhalaRecognizerService.caretPosition, 0) : formatInsertion(finalResult, SinhalaRecognizerService.caretPosition, cursorOffset);
        onTextUpdated();

        // tune the next round
        cursorOffset = 0; // reset the cursor offset
        insertAtEnd = true; // at the end start the next words
        partialText = ""; // clear the partial-text

        // allow more idle time
        if (countDownTimer != null) countDownTimer.cancel();
        countDownTimer.start();

        // save the preferences if needed
        savePreferences();
    }

    /**
     *
     * @param insertionText the text to be inserted
     * @param position the insertion position
     * @param cursorOffset the length of the text after the position that is replaced by the insertion
     * @return the length of the text actually inserted
     */
    public static int formatInsertion(String insertionText, int position, int cursorOffset) {
        // A negative position counts as 0. The position must not exceed text.length(), or
        // substring throws.
        int adjustedCursroPosition = Math.max(0, position);
        int actualTextInserted = 0; // zero by default which means we inserted nothing

        // Null or empty input leaves text unchanged and returns 0.
        if (null != insertionText && insertionText.length() >= 1) {
            // get pre and post text
            String pre = text.substring(0, adjustedCursroPosition);
            // The replaced span is [position, position + cursorOffset). Clamping to text.length()
            // turns an offset that reaches past the end into an empty tail. For example, with text
            // length 8, position 5 and offset 6, post is empty and the last 3 characters are
            // replaced.
            String post = text.substring(Math.min(adjustedCursroPosition + cursorOffset, text.length()), text.length());
            // get a small chunk to determine the capitalize/space-append
            String check = pre.substring(Math.max(0, pre.length() - 10), pre.length());
            // With no text before the position, no space is added and the first letter is
            // capitalized.
            boolean appendSpace = false, toCapitalize = true;

            /*
                Option: The recognizer may return a space (when it expects something) which means we need to ignore it
             */
            if(!insertionText.equals(" ")) {
                // remove a text that consists of a single space
                if (insertionText.length() > 0) {
                    while(insertionText.substring(0).equals(" ") && insertionText.length() > 0) {
                        insertionText = insertionText.substring(1);
                    }
                }

                // normalize the insertion-text
                insertionText = TextNormalizer.normalize(insertionText);

                // if there was no valid text return with no text inserted (0)
                if(insertionText.length() == 0)
                    return 0;

                // check what is the end token of the right-most word
                if (check.length() != 0) { // we have some text, should we add a space and capitalize?
                    // Capitalization follows the sentence end found in the last 10 characters of
                    // pre, or fewer if pre is shorter. For example, a 25-character pre gives a
                    // check of characters 15 to 24.
                    toCapitalize = SpeechToTextActivity.endsWithSentenceEnd(check); // check if this is capitalize worthy

                    // loop, don't append a space after any of the leading delimiters
                    int checkLength = check.length();
                    // When pre ends with one of leadingDelimiters, no space is put before the
                    // insertion.
                    boolean endsWithDelimiter = false; // assume we don't end with a delimiter
                    for (String delim : SpeechToTextActivity.leadingDelimiters) {
                        int delimLength = delim.length();
                        if (checkLength < delimLength) continue;
                        // Searching from checkLength - delimLength means only a match that ends
                        // check counts.
                        int index = check.indexOf(delim, check.length() - delim.length());
                        if (index != -1) {
                            appendSpace = false;
                            endsWithDelimiter = true;
                            break;
                        }
                    }

                    // Option: The insertion-text may start with a delimiter like a "closing-brace" and so on
                    if(!endsWithDelimiter) { // code will get here only if a leading-delimiter wasn't found in the PRE-text
                        boolean trailingDelimiterFound = false;

                        // An insertion that starts with one of trailingDelimiters attaches
                        // directly to the preceding text without a space.
                        for(String delim : SpeechToTextActivity.trailingDelimiters) {
                            // option: got a trailing-delimiter so we need to adjust
                            if(insertionText.indexOf(delim) == 0) {
                                trailingDelimiterFound = true;
                                break;
                            }
                        }

                        if(!trailingDelimiterFound) {
                            // no space between a number and a following number
                            char lastChar = check.charAt(check.length() - 1);
                            char firstChar = insertionText.charAt(0);
                            // Numeric pieces stay joined. For example, "12" followed by ".5" gives
                            // "12.5", not "12 .5".
                            boolean bothNumeric = "$.1234567890".indexOf(lastChar) != -1 && "$.1234567890".indexOf(firstChar) != -1;
                            if (!bothNumeric)
                                appendSpace = true;
                        }
                    }
                }

                // some recognizer languages get neither an automatic space nor capitalization
                boolean isCjkLanguage = SpeechToTextActivity.languageCodes.contains(recognizer.languageCode);

                // These two checks only ever clear the flags. A language found in languageCodes
                // overrides both decisions made above.
                if(!appendSpace || isCjkLanguage) {
                    appendSpace = false;
                }

                if(!toCapitalize || isCjkLanguage) {
                    toCapitalize = false;
                }

                // at this point we should have all the in-pre options (append-space and capitalize first letter)
                if(toCapitalize) {
                    // Capitalize first char and append post string
                    if (insertionText.length() > 0) {
                        // Fix for a single letter that needs capitalization
                        if(insertionText.length() <= 1)
                            insertionText = insertionText.substring(0, 1).toUpperCase();
                        else
                            insertionText = insertionText.substring(0, 1).toUpperCase() + insertionText.substring(1);
                    }
                } else { // lower-case the first letter unless the text starts with a pronoun
                    if(insertionText.length() > 0) {
                        boolean skip_pronoun_i_fix = false; // set by default to "false" (doing the lower-case fix)

                        // keep pronouns that the speech-recognition may capture capitalized
                        for(String pronoun : SpeechToTextActivity.pronounI) {
                            // Insertions starting with an entry of pronounI keep their first
                            // letter as recognized. Every other insertion has only its first
                            // character lower-cased.
                            if (insertionText.indexOf(pronoun) == 0) {
                                skip_pronoun_i_fix = true;
                                break;
                            }
                        }

                        if (!skip_pronoun_i_fix) {
                            if (insertionText.length() > 1)
                                insertionText = insertionText.substring(0, 1).toLowerCase() + insertionText.substring(1);
                            else
                                insertionText = insertionText.substring(0, 1).toLowerCase();
                        }
                    }
                }

                // add space before text if we were meant to
                if(appendSpace) insertionText = " " + insertionText;
            }

            // add the text
            text = pre + insertionText + post;

            // use the actual final insertion length to count the actual inserted text
            actualTextInserted = insertionText.length();
        }

        // no text was inserted if we got here with 0
        return actualTextInserted;
    }

    /**
     * called when the text is updated
     */
    @SuppressLint("NewApi")
    public void onTextUpdated() {

    }

    @Override
    public void onReady() {
    }

    public void startRecording(){
        if(recognizer == null) {
            language = MyApp.getPreference(MyApp.languageCodeKey);
            recognizer = new SpeechRecognizerHelper(this, this, language, Boolean.FALSE);
        }

        if(!recognizer.isActive()) {
            // connect to a bluetooth headset if one is available
            if(!bluetoothHelper.active)
            {
                // active is set before the attempt and then overwritten with the outcome, so an
                // exception leaves it false.
                bluetoothHelper.active = true;
                boolean started;
                try {
                    Log.d("BluetoothHeadsetUtils", "startBluetooth11");
                    started = bluetoothHelper.bluetoothAdapter != null
                            && bluetoothHelper.audioManager.isBluetoothScoAvailableOffCall()
                            && bluetoothHelper.bluetoothAdapter.getProfileProxy(bluetoothHelper.context, bluetoothHelper.profileListener, BluetoothProfile.HEADSET);
                } catch (Exception e) {
                    e.printStackTrace();
                    started = false;
                }
                bluetoothHelper.active = started;
            }
            // cancel any previous countdown timer
            if (countDownTimer != null) countDownTimer.cancel();

            // append on the next recognition round
            cursorOffset = 0;
            // With insertAtEnd set, the first result of the new round inserts at the caret without
            // replacing anything.
            insertAtEnd = true;

            // start the recognizer
            if(recognizer.start()) {
                // mute the sounds
                savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                // The volume is captured before muting so stopRecording can restore it. A stream
                // that was already at 0 is not restored.
                wasVolumeZero = savedVolume == 0;

                if (silenceOnStart) {
                    try {
                        // ADJUST_MUTE needs API 23. Older releases use setStreamMute instead.
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M)
                            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_MUTE, 0);
                        else
                            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // start the idle countdown timer
                countDownTimer.start();
            }
        }
    }

    @Override
    public void onEnd() {

    }

    /**
     * This does nothing when no recognizer exists. Otherwise it releases the headset, resets the
     * widget to its idle mic icon, restores the music volume, stops the idle timer and persists
     * the text.
     */
    public void stopRecording(){
        if(recognizer != null) {
            if ((bluetoothHelper != null) && bluetoothHelper.active) {
                bluetoothHelper.active = false;
                bluetoothHelper.stop();
            }
            // stop the recognition if needed
            if (recognizer.isActive()) {
                recognizer.stop();
            }

            ///// Update the widget  /////
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
            RemoteViews views = new RemoteViews(getPackageName(), R.layout.speech_widget);
            ComponentName thisWidget = new ComponentName(this, SpeechWidgetProvider.class);
            views.setImageViewResource(R.id.start_pause_btn, R.drawable.ic_mic_white_36dp);
            views.setInt(R.id.title, "setBackgroundColor", Color.LTGRAY);
            appWidgetManager.updateAppWidget(thisWidget, views);

            // restore sounds
            if (!wasVolumeZero) {
                // On API 23 and later the saved volume is written back. Below that the stream is
                // only unmuted.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M)
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume, 0);
                else
                    audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
            }

            // stop the "idle timer"
            if (countDownTimer != null) countDownTimer.cancel();

            // when closing - save
            if (autoSave) saveTextToFile();

            // save preferences
            savePreferences();
        }
    }




    @Override
    public void onError(int error) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onRmsChanged(float rmsdB) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d("Avery", "onStartCommand");
        // Every action returns the platform default start mode.
        int returnVal = super.onStartCommand(intent, flags, startId);

        // shouldn't act if the intent is empty
        if(intent != null) {
            // check whether the incoming action is to start/pause or show the app
            String action = intent.getAction();
            // Before toggling, the caret moves to the end of the text minus any pending partial.
            // For example, 20 characters of text with a 6-character partial put the caret at 14.
            if(ACTION_START_PAUSE.equals(action)) {

                // reset the cursor for the current text
                SinhalaRecognizerService.caretPosition = SinhalaRecognizerService.text.length() - cursorOffset;

                // autoSave is forced on here, so a pause from this action writes the session file
                // whatever the user preference is.
                autoSave = true;

                // if there is active recognition - pause it
                if (recognizer != null && recognizer.isActive()) {
                    stopRecording();
                    finishIfIdle();
                } else { // if we are not recording - start recording
                    startRecording();
                }
            } else if(ACTION_START.equals(action)) {
                startRecording();
            } else if(ACTION_NEW.equals(action)) {
                // save any previous session
                saveTextToFile();
                // adjust system status
                stopRecording();
                // The old session is saved under its previous name before a new name is generated.
                sessionName = createSessionName();
                // adjust current session
                SinhalaRecognizerService.caretPosition = 0;
                SinhalaRecognizerService.text = "";
                // update system status
                finishIfIdle();
            } else if(ACTION_SAVE.equals(action)) {
                saveTextToFile();
                finishIfIdle();
            } else if(ACTION_SHARE.equals(action)) {

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, SinhalaRecognizerService.text);
                sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                sendIntent.setType("text/plain");
                // The system displays a chooser dialog so that the user can select the destination
                Intent shareIntent = Intent.createChooser(sendIntent, getString(R.string.mainActivitySendTextTo));
                shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(shareIntent);

                finishIfIdle();
            } else if(ACTION_KILL.equals(action)) {
                // finish recording
                finishIfIdle();
            } else if(ACTION_OPEN.equals(action)) {
                stopRecording();
                // open the app's activity
                Intent activityIntent = new Intent(this, SpeechToTextActivity.class);
                activityIntent.setAction(Intent.ACTION_MAIN);
                activityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(activityIntent);

                finishIfIdle();
            }
        }

        // return the default start mode
        return returnVal;
    }

    /**
     * Appends sessionCounter to the title string. While a file of that name exists in the app's
     * files directory, it increments and commits the counter and recurses. For example, if
     * counters 0 and 1 are taken, the counter ends at 2.
     */
    public String createSessionName() {
        String candidateSessionName = getString(R.string.mainActivityGenerateNewSessionNameTitle) + sessionCounter;
        File newFile = getFileStreamPath(candidateSessionName + ".txt");
        if(!newFile.exists()) {
            return candidateSessionName;
        }
        // the name is taken - try the next counter
        preferencesEditor.putInt("lastSessionCounter", ++sessionCounter).commit();
        return createSessionName();
    }

    public void finishIfIdle() {
        stopRecording();
        // While a save is running, stopSelf is deferred. savePreferences or saveTextToFile calls
        // it once stopPending is set.
        if(!saving) stopSelf();
        else stopPending = true;
    }



    public void savePreferences() {
        // saving brackets the commit so that finishIfIdle defers stopping. commit writes
        // synchronously.
        saving = true;
        preferencesEditor.putInt("caret-position", SinhalaRecognizerService.caretPosition);
        preferencesEditor.putString("lastSessionName", SinhalaRecognizerService.sessionName);
        preferencesEditor.putString("lastSessionContent", SinhalaRecognizerService.text);
        preferencesEditor.putBoolean("was-last-activity-activity_step", false);
        preferencesEditor.commit();
        saving = false;
        if(stopPending) stopSelf();
    }

    public void saveTextToFile() {
        saving = true;
        String fileName = SinhalaRecognizerService.sessionName + ".txt";
        File fileHandle = getFileStreamPath(fileName);
        // An existing file is always overwritten, even with empty text, so clearing a session
        // empties its file. No file is created for empty text with no file already present.
        if(fileHandle.exists() || SinhalaRecognizerService.text.length() > 0) {
            try {
                FileOutputStream fOut = openFileOutput(fileName, MODE_PRIVATE);
                // getBytes uses the platform default charset, which is UTF-8 on Android.
                fOut.write(SinhalaRecognizerService.text.getBytes());
                fOut.close();
            } catch(Exception ex) {
                ex.printStackTrace();
            }
        }
        saving = false;
        if(stopPending) stopSelf();
    }

    /**
     * a constant string which identifies the Start/Pause action for the service
     */
    public static final String ACTION_START_PAUSE = "com.initio.initio.action.ACTION_START_PAUSE";
    /**
     * a constant string which identifies the open action for the service
     */
    public static final String ACTION_OPEN = "com.initio.initio.action.ACTION_OPEN";
    /**
     * a constant string which identifies the share action for the service
     */
    public static final String ACTION_SHARE = "com.initio.initio.action.ACTION_SHARE";
    /**
     * a constant string which identifies the start action for the service
     */
    public static final String ACTION_START = "com.initio.initio.action.ACTION_START";
    /**
     * a constant string which identifies the save action for the service
     */
    public static final String ACTION_SAVE = "com.initio.initio.action.ACTION_SAVE";
    /**
     * a constant string which identifies the new action for the service
     */
    public static final String ACTION_NEW = "com.initio.initio.action.ACTION_NEW";
    /**
     * a constant string which identifies the kill action for the service
     */
    public static final String ACTION_KILL = "com.initio.initio.action.ACTION_KILL";

    /**
     * Sets up the shared static state. startRecording, stopRecording and savePreferences depend on
     * audioManager, bluetoothHelper and preferencesEditor being set here.
     */
    @Override
    @SuppressLint("WrongConstant")
    public void onCreate() {
        Log.d("Avery", "service onCreate");
        super.onCreate();

        bluetoothHelper = new DefaultHeadsetManager(this);

        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        preferences = getApplicationContext().getSharedPreferences("user-preferences", MODE_PRIVATE);
        preferencesEditor = preferences.edit();

        // Capturing the volume here lets a stopRecording that runs before any start restore the
        // current level.
        savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        wasVolumeZero = savedVolume == 0;
        sessionCounter = preferences.getInt("lastSessionCounter", sessionCounter);

        new LanguageHelper();

        String defaultLang = Locale.getDefault().getLanguage();

        if (LanguageHelper.isSupported(defaultLang)) {
            LanguageHelper.apply(defaultLang);
        }


        // create a new speech recognizer helper instance with the requested language
        language = MyApp.getPreference(MyApp.languageCodeKey);

        recognizer = new SpeechRecognizerHelper(this, this, language, Boolean.FALSE);

        // get the user preferences
        SharedPreferences userPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        autoSave = userPreferences.getBoolean(getResources().getString(R.string.key_auto_save), getResources().getBoolean(R.bool.default_pref_auto_save));
        silenceOnStart = !userPreferences.getBoolean(getResources().getString(R.string.key_should_beep), getResources().getBoolean(R.bool.default_pref_should_beep));
        // The stored limit must be a numeric string, or parseLong throws NumberFormatException.
        timeLimit = Long.parseLong(userPreferences.getString(getResources().getString(R.string.key_limit_time), getResources().getString(R.string.default_pref_time_limit)));

        // define the limit time for an idle recognition session and the frequency of counting down
        final long recognitionIdleTimeout = timeLimit;
        // The interval is half the idle limit. For example, a 60000 ms limit gives a 30000 ms
        // interval.
        countDownTimer = new SinhalaRecognizerTimer(this, recognitionIdleTimeout, recognitionIdleTimeout / 2);


        // mark the service as active
        serviceActive = true;

        // run the service in the foreground with a notification that opens the app
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, SpeechToTextActivity.class), 0);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "Background Dictation (Widget)");
        notificationBuilder.setContentTitle("Now recording");
        notificationBuilder.setContentText("Tap to open");
        notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
        notificationBuilder.setContentIntent(pendingIntent);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setSound(null);
        Notification notification = notificationBuilder.build();
        // A channel is required on API 26 and later, and its id must match the builder's channel
        // id. IMPORTANCE_LOW keeps it silent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            NotificationChannel channel = new NotificationChannel("Background Dictation (Widget)", "Background Dictation (Widget)", NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(channel);
        }
        SinhalaRecognizerService.notification = notification;
        // The notification id passed to startForeground must be nonzero.
        startForeground(1, notification);


        SharedPreferences mUserPreferences = getApplicationContext().getSharedPreferences("user-preferences", MODE_PRIVATE);
        SinhalaRecognizerService.text = mUserPreferences.getString("lastSessionContent", "");
        // The restored caret is clamped to the restored text. For example, a stored caret of 40
        // with 25 characters of text gives 25. A missing key defaults to the end of the text.
        SinhalaRecognizerService.caretPosition = Math.min(mUserPreferences.getInt("caret-position", SinhalaRecognizerService.text.length()), SinhalaRecognizerService.text.length()); // in case of text restore - we may have a different text
        SinhalaRecognizerService.sessionName = mUserPreferences.getString("lastSessionName", "");
        SinhalaRecognizerService.sessionCounter = mUserPreferences.getInt("lastSessionCounter", SinhalaRecognizerService.sessionCounter);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping before release lets the session be saved while the recognizer still exists.
        stopRecording();

        // release the recognizer
        recognizer.release();

        // mark the service as inactive
        serviceActive = false;
    }

}
