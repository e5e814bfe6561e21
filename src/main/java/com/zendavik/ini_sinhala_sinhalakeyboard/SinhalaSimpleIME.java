/*
 * Input method service that builds its whole view once in onCreateInputView and reapplies the
 * saved theme and key preview in onStartInputView each time an editor gets focus. Key presses
 * arrive in onKey: delete, enter, space, mode change, cancel and settings take their own paths,
 * and any other code is appended to inputBuffer and committed at once by commitInput. Static
 * fields keep the preferences, theme and the current editor's info, connection and share target.
 * GIF pages come from a link in MyApp preferences through OkHttp, with currentCategory dropping
 * stale replies; sticker images are written to the cache and handed to commitImage, which commits
 * content, shares to the editor's app, or opens a chooser.
 */
package com.zendavik.ini_sinhala_sinhalakeyboard;

import android.content.ClipDescription;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.core.view.inputmethod.EditorInfoCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.sinhala.voice.typing.keyboard.R;
import com.zendavik.ini_sinhala_sinhalakeyboard.ini_activity.SettingKeyboard;
import com.zendavik.ini_sinhala_sinhalakeyboard.ini_activity.ThemeskeyboardActivity;
import com.zendavik.ini_sinhala_sinhalakeyboard.other.flikeyboard;
import com.zendavik.init_exitpage.MyApp;

import org.json.JSONException;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import app.emoji.ui.StickerAdapter.StickerItemListener;
import app.gif.model.GifUrl;
import app.gif.ui.CategoryAdapter;
import app.gif.ui.GifAdapter;
import app.keyboard.emoji.EmojiPopup;
import app.keyboard.listeners.*;
import app.keyboard.ui.stickers.StickerData;
import app.keyboard.voice.VoiceInputView;
import app.ui.gallery.StickerAdapter.StickerSelectListener;
import app.voice.speech.recognition.SpeechRecognizerHelper;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The keyboard: a letters and a digits/symbols layout in a flikeyboard, a top bar that switches to
 * the menu panel (GIFs, stickers, patterns, saved emojis), the tools panel and the voice typing
 * panel, and an emoji popup.
 */
public class SinhalaSimpleIME extends InputMethodService implements KeyboardView.OnKeyboardActionListener,
        GifAdapter.GifCallback, CategoryAdapter.CategoryCallback, StickerSelectListener, StickerItemListener {

    /*** key codes of the keyboard's own keys */
    public static final int KEY_SETTINGS = -100, KEY_ENTER = 10, KEY_SPACE = 32;

    /*** the default SharedPreferences, where the theme and the keyboard settings are saved */
    public static SharedPreferences sharedPreferences;
    /*** the saved "theme", 0 to 16 */
    public static int currentTheme;
    /**
     * Set to currentTheme in onCreate and applySettings; nothing in this class changes it
     * otherwise.
     */
    public static int selectedTheme;
    /*** set by a long-press on space: the space of that press is not typed */
    public static boolean inputMethodPickerShown;
    /**
     * While true, onFinishInputView and resetKeyboard dismiss the emoji popup and clear it.
     */
    public static boolean popupShowing;
    /**
     * Both are saved in onStartInputView; onKey and the other typing methods call
     * getCurrentInputConnection() again instead of using this field.
     */
    public static EditorInfo editorInfo;
    public static InputConnection inputConnection;
    /*** the editor's package, and its activity that takes a shared image (null if none) */
    public static String targetPackage;
    public static String targetActivity;

    /*** colour tables (R.color ids) indexed by theme: text on the theme, category highlight, key
     * icons, second characters, space label */
    public static int[] textColors = {R.color.kb_text_0, R.color.kb_text_1, R.color.kb_text_2, R.color.kb_text_3,
            R.color.kb_text_4, R.color.kb_text_5, R.color.kb_text_6, R.color.kb_text_7, R.color.kb_text_8,
            R.color.kb_text_9, R.color.kb_text_10, R.color.kb_text_11, R.color.kb_text_12, R.color.kb_text_13,
            R.color.kb_text_14, R.color.kb_text_15, R.color.kb_text_16};
    /**
     * 17 entries, one per theme; applySettings and isLightTheme read
     * ThemeskeyboardActivity.themeColors, not this table.
     */
    public static int[] themeColors = {R.color.kb_accent_0, R.color.kb_accent_1, R.color.kb_accent_2,
            R.color.kb_accent_3, R.color.kb_accent_4, R.color.kb_accent_5, R.color.kb_accent_6, R.color.kb_accent_7,
            R.color.kb_accent_8, R.color.kb_accent_9, R.color.kb_accent_10, R.color.kb_accent_11,
            R.color.kb_accent_12, R.color.kb_accent_13, R.color.kb_accent_14, R.color.kb_accent_15,
            R.color.kb_accent_16};
    /**
     * The same array object as textColors, so a write through either name changes both.
     */
    public static int[] keyIconColors = textColors;
    public static int[] alternateLabelColors = {R.color.kb_alt_0, R.color.kb_alt_1, R.color.kb_alt_2,
            R.color.kb_alt_3, R.color.kb_alt_4, R.color.kb_alt_5, R.color.kb_alt_6, R.color.kb_alt_7, R.color.kb_alt_8,
            R.color.kb_alt_9, R.color.kb_alt_10, R.color.kb_alt_11, R.color.kb_alt_12, R.color.kb_alt_13,
            R.color.kb_alt_14, R.color.kb_alt_15, R.color.kb_alt_16};
    /*** dark or light, to read on the space bar filled with keyIconColors */
    public static int[] spaceLabelColors = {R.color.kb_key_text_dark, R.color.kb_key_text_light,
            R.color.kb_key_text_light, R.color.kb_key_text_light, R.color.kb_key_text_dark, R.color.kb_key_text_dark,
            R.color.kb_key_text_dark, R.color.kb_key_text_dark, R.color.kb_key_text_light, R.color.kb_key_text_light,
            R.color.kb_key_text_dark, R.color.kb_key_text_dark, R.color.kb_key_text_dark, R.color.kb_key_text_dark,
            R.color.kb_key_text_dark, R.color.kb_key_text_dark, R.color.kb_key_text_dark};

    public String logTag = "SinhalaSimpleIME";
    public View inputView;
    public flikeyboard keyboardView;
    /**
     * Built once per input view; toggleKeyboard tells them apart by reference.
     */
    public Keyboard lettersKeyboard, symbolsKeyboard;
    /*** the keyboard view's layout in use: light keys on dark themes, or dark keys on light ones */
    public int keyboardLayout;
    public View menuPanel, toolsPanel, voicePanel;
    public ImageView micButton;
    public VoiceInputView voiceInput;
    public TextView voiceLanguage;
    public SpeechRecognizerHelper recognizer;
    public AdView adView;
    public ViewGroup adContainer;
    public EmojiPopup popup;
    /**
     * Filled and emptied within one call: commitInput clears it after committing.
     */
    public StringBuilder inputBuffer = new StringBuilder();

    // menu panel: the options, the GIF content, and the sticker/pattern/saved emoji list
    public View optionsLayout, contentLayout, progressView, offlineLayout;
    public RecyclerView categoryRecyclerView, contentRecyclerView, stickerRecyclerView;
    public CategoryAdapter categoryAdapter;
    public RecyclerView.Adapter contentAdapter;
    public List<GifUrl> gifs = new ArrayList<>();
    /**
     * Starts as the same list object as gifs.
     */
    public List<GifUrl> itemList = gifs;
    /**
     * Empty means setCategories picks the first category.
     */
    public String currentCategory = "";
    /**
     * Kept by loadGifs, onGifsLoaded and onGifsFailed; isLastPage turns true on an empty page.
     */
    public boolean isLoading, isLastPage;
    /*** the editor takes image/gif content */
    public boolean canCommitContent;
    public OkHttpClient httpClient;
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate() {
        super.onCreate();
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Read here so the static theme fields are set before any input view exists.
        currentTheme = sharedPreferences.getInt("theme", 0);
        selectedTheme = currentTheme;
    }

    @Override
    public View onCreateInputView() {
        inputView = LayoutInflater.from(this).inflate(R.layout.keyboard_input_view, null);
        lettersKeyboard = new Keyboard(this, R.xml.keyboard_letters);
        symbolsKeyboard = new Keyboard(this, R.xml.keyboard_symbols);
        // Resetting to 0 makes setKeyboardView inflate a view into this new input view even when
        // the theme's layout matches the previous one.
        keyboardLayout = 0;
        setKeyboardView();

        inputView.findViewById(R.id.btn_menu).setOnClickListener(new AdRefreshClickListener(this));
        inputView.findViewById(R.id.btn_gif).setOnClickListener(new PanelToggleListener(this));
        inputView.findViewById(R.id.btn_emoji).setOnClickListener(new EmojiPopupClickListener(this));
        inputView.findViewById(R.id.btn_tools).setOnClickListener(new PanelSwitchListener(this));
        inputView.findViewById(R.id.btn_voice).setOnClickListener(new VoiceTypingClickListener(this));
        inputView.findViewById(R.id.btn_symbols).setOnClickListener(new KeyboardToggleListener(this));

        menuPanel = inputView.findViewById(R.id.menu_panel);
        toolsPanel = inputView.findViewById(R.id.tools_panel);
        voicePanel = inputView.findViewById(R.id.voice_panel);

        // menu panel
        adContainer = inputView.findViewById(R.id.ad_container);
        // The banner id comes from MyApp preferences, or an empty string while MyApp.preferences
        // is null.
        adView = new AdView(this, MyApp.preferences == null ? "" : MyApp.getPreference(MyApp.fbBannerIdKey),
                AdSize.BANNER_HEIGHT_50);
        optionsLayout = inputView.findViewById(R.id.options_layout);
        contentLayout = inputView.findViewById(R.id.content_layout);
        progressView = inputView.findViewById(R.id.progress_view);
        offlineLayout = inputView.findViewById(R.id.offline_layout);
        categoryRecyclerView = inputView.findViewById(R.id.rv_category);
        categoryRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        contentRecyclerView = inputView.findViewById(R.id.rv_gif);
        // The GIF grid has three columns; the same manager goes to the scroll listener.
        GridLayoutManager gifLayoutManager = new GridLayoutManager(this, 3);
        contentRecyclerView.setLayoutManager(gifLayoutManager);
        contentRecyclerView.addOnScrollListener(new ImeLinearScrollListener(this, gifLayoutManager));
        // The adapter is built over the gifs list itself, so each change to gifs is followed by a
        // notify call on contentAdapter.
        GifAdapter gifAdapter = new GifAdapter(gifs);
        gifAdapter.callback = this;
        contentAdapter = gifAdapter;
        contentRecyclerView.setAdapter(contentAdapter);
        stickerRecyclerView = inputView.findViewById(R.id.rv_sticker);
        inputView.findViewById(R.id.btn_option_gif).setOnClickListener(new ContentHideClickListener(this, stickerRecyclerView));
        inputView.findViewById(R.id.btn_option_sticker).setOnClickListener(new ImageStickerClickListener(this, stickerRecyclerView));
        inputView.findViewById(R.id.btn_option_pattern).setOnClickListener(new PatternListClickListener(this, stickerRecyclerView));
        inputView.findViewById(R.id.btn_option_saved).setOnClickListener(new SavedEmojiClickListener(this, stickerRecyclerView));
        inputView.findViewById(R.id.btn_content_close).setOnClickListener(new ContentCloseClickListener(this, stickerRecyclerView));
        inputView.findViewById(R.id.btn_retry).setOnClickListener(new ImeReloadClickListener(this));
        inputView.findViewById(R.id.btn_internet).setOnClickListener(new InternetCheckClickListener(this));
        inputView.findViewById(R.id.btn_menu_keyboard).setOnClickListener(new KeyboardResetClickListener(this));
        // Needs categoryRecyclerView, bound just above.
        setCategories();

        // tools panel
        inputView.findViewById(R.id.btn_conversation).setOnClickListener(new ConversationClickListener(this));
        inputView.findViewById(R.id.btn_translator).setOnClickListener(new TranslatorClickListener(this));
        inputView.findViewById(R.id.btn_speech_to_text).setOnClickListener(new SpeechToTextClickListener(this));
        inputView.findViewById(R.id.btn_reminder).setOnClickListener(new ReminderClickListener(this));
        inputView.findViewById(R.id.btn_emoji_creator).setOnClickListener(new EmojiCreatorClickListener(this));
        inputView.findViewById(R.id.btn_rate).setOnClickListener(new RateAppClickListener(this));
        inputView.findViewById(R.id.btn_tools_keyboard).setOnClickListener(new KeyboardResetClickListener(this));

        // voice panel
        micButton = inputView.findViewById(R.id.iv_mic);
        micButton.setOnClickListener(new VoiceMicClickListener(this));
        voiceInput = inputView.findViewById(R.id.tv_voice_input);
        voiceLanguage = inputView.findViewById(R.id.tv_voice_language);
        inputView.findViewById(R.id.btn_voice_keyboard).setOnClickListener(new KeyboardResetClickListener(this));

        popup = new EmojiPopup(inputView, this);
        popup.callback = new ImeAwareCallback(this);
        popup.listener = new ImeBoundCallback(this);
        popup.itemSelectedListener = new TextCommitListener(this);

        // Runs last because it needs inputView and the keyboard view made by setKeyboardView.
        applySettings();
        return inputView;
    }

    /*** puts the keyboard view of the theme's layout into its container, showing the letters */
    public void setKeyboardView() {
        // Light keyboard view for light themes, dark otherwise.
        int layout = isLightTheme(currentTheme) ? R.layout.keyboard_view_light : R.layout.keyboard_view_dark;
        // When the layout is already in place the existing view, its keyboard and its visibility
        // stay as they are.
        if (layout == keyboardLayout) return;
        // Keeps a hidden keyboard hidden across a theme change; the first view is visible.
        int visibility = keyboardView == null ? View.VISIBLE : keyboardView.getVisibility();
        ViewGroup container = inputView.findViewById(R.id.keyboard_container);
        container.removeAllViews();
        keyboardView = (flikeyboard) LayoutInflater.from(this).inflate(layout, container, false);
        // A newly inflated view always starts on the letters layout.
        keyboardView.setKeyboard(lettersKeyboard);
        keyboardView.setOnKeyboardActionListener(this);
        keyboardView.setVisibility(visibility);
        container.addView(keyboardView);
        keyboardLayout = layout;
    }

    /*** true for a theme with a light background, whose keys get dark labels */
    public static boolean isLightTheme(int theme) {
        // theme must be an index of ThemeskeyboardActivity.themeColors; the value is used as an
        // ARGB colour.
        int color = ThemeskeyboardActivity.themeColors[theme];
        // Light when not fully transparent and the channel sum is over 480: 0xFFEEEEEE gives 714
        // and is light, 0xFF333333 gives 153 and is dark, and a colour with alpha 0 is always
        // dark.
        return Color.alpha(color) > 0 && (Color.red(color) + Color.green(color) + Color.blue(color)) > 3 * 160;
    }

    /*** the saved theme, key preview and categories, read again each time the keyboard shows */
    public void applySettings() {
        // Read again so a theme saved in settings takes effect the next time the keyboard shows.
        currentTheme = sharedPreferences.getInt("theme", 0);
        selectedTheme = currentTheme;
        setKeyboardView();
        // Themes 14 to 16 use background images; every other theme uses a solid colour.
        if (currentTheme == 14) {
            inputView.setBackgroundResource(R.drawable.keyboard_bg1);
        } else if (currentTheme == 15) {
            inputView.setBackgroundResource(R.drawable.keyboard_bg2);
        } else if (currentTheme == 16) {
            inputView.setBackgroundResource(R.drawable.keyboard_bg3);
        } else {
            inputView.setBackgroundColor(ThemeskeyboardActivity.themeColors[currentTheme]);
        }
        // Key preview is off unless the setting is saved as true.
        keyboardView.setPreviewEnabled(sharedPreferences.getBoolean("prefKeyPreview", false));
        // Redraws every key so the new view or settings show at once.
        keyboardView.invalidateAllKeys();
    }

    @Override
    public void onStartInputView(EditorInfo info, boolean restarting) {
        super.onStartInputView(info, restarting);
        editorInfo = info;
        // May be null; the typing paths call getCurrentInputConnection() again.
        inputConnection = getCurrentInputConnection();
        targetPackage = info.packageName;
        targetActivity = null;
        if (targetPackage != null) {
            // Looks in the editor's own app for an activity that takes a shared image; the first
            // match is kept for commitImage.
            Intent send = new Intent(Intent.ACTION_SEND).setType("image/*").setPackage(targetPackage);
            List<ResolveInfo> activities = getPackageManager().queryIntentActivities(send, 0);
            if (!activities.isEmpty()) targetActivity = activities.get(0).activityInfo.name;
        }
        canCommitContent = acceptsMimeType(info, "image/gif");
        // inputView is null until onCreateInputView has run, and that method calls applySettings
        // itself.
        if (inputView != null) {
            applySettings();
            // Compared by reference: the row is rebuilt when MyApp.categories now refers to
            // another list than the adapter's.
            if (categoryAdapter == null || categoryAdapter.items != MyApp.categories) setCategories();
        }
    }

    @Override
    public void onFinishInputView(boolean finishingInput) {
        // Recognition and the emoji popup end whenever the keyboard hides.
        stopListening();
        if (popupShowing) {
            popup.dismiss();
            popupShowing = false;
        }
        super.onFinishInputView(finishingInput);
    }

    @Override
    public void onDestroy() {
        // Releases the recognizer before the service goes away.
        if (recognizer != null) recognizer.release();
        super.onDestroy();
    }

    // ---- typing

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        // Null when no editor is bound; each branch that types checks it.
        InputConnection ic = getCurrentInputConnection();
        switch (primaryCode) {
            case Keyboard.KEYCODE_DELETE:
                if (ic != null) deleteBeforeCursor(ic);
                break;
            case Keyboard.KEYCODE_CANCEL:
                // Hides the keyboard.
                requestHideSelf(0);
                break;
            case KEY_SETTINGS:
                Intent intent = new Intent(this, SettingKeyboard.class);
                // Needed because the activity is started from a service context, not an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case Keyboard.KEYCODE_MODE_CHANGE:
                toggleKeyboard(this);
                break;
            case KEY_ENTER:
                // sendDefaultEditorAction(true) runs the editor's action such as search or send
                // when it has one; only when it reports false is a newline typed.
                if (ic != null && !sendDefaultEditorAction(true)) ic.commitText("\n", 1);
                break;
            // Without the picker flag this case falls through to default and types a space, code
            // 32.
            case KEY_SPACE:
                // the press that opened the input method picker types nothing
                if (inputMethodPickerShown) {
                    inputMethodPickerShown = false;
                    break;
                }
            default:
                if (ic != null) {
                    // appendCodePoint stores a code above 0xFFFF as two chars, so 0x1F600 becomes
                    // a surrogate pair.
                    inputBuffer.appendCodePoint(primaryCode);
                    commitInput(ic, 0);
                }
        }
    }

    /*** deletes the selection, or the character (a whole surrogate pair) before the cursor */
    public void deleteBeforeCursor(InputConnection ic) {
        // Committing an empty string replaces a non-empty selection, deleting it in one step.
        CharSequence selected = ic.getSelectedText(0);
        if (!TextUtils.isEmpty(selected)) {
            ic.commitText("", 1);
            return;
        }
        CharSequence before = ic.getTextBeforeCursor(2, 0);
        // Before U+1F600 the two chars form a surrogate pair and 2 are deleted; before a plain
        // letter, or with fewer than two chars before the cursor, 1 is deleted.
        int count = before != null && before.length() == 2 && Character.isSurrogatePair(before.charAt(0), before.charAt(1)) ? 2 : 1;
        ic.deleteSurroundingText(count, 0);
    }

    /*** commits inputBuffer from index start on and empties it */
    public void commitInput(InputConnection ic, int start) {
        // A start at or past the buffer's length commits nothing; the new cursor position 1 puts
        // the cursor after the text.
        if (ic != null && inputBuffer.length() > start) {
            ic.commitText(inputBuffer.substring(start), 1);
        }
        // Cleared even when nothing was committed, so no text carries into the next key.
        inputBuffer.setLength(0);
    }

    @Override
    public void onPress(int primaryCode) {
        // Sound and vibration are both on unless saved as false.
        if (sharedPreferences.getBoolean("prefSound", true)) {
            // Delete, space and enter get their own click sounds; every other code gets the
            // standard one.
            int effect = primaryCode == Keyboard.KEYCODE_DELETE ? AudioManager.FX_KEYPRESS_DELETE
                    : primaryCode == KEY_SPACE ? AudioManager.FX_KEYPRESS_SPACEBAR
                    : primaryCode == KEY_ENTER ? AudioManager.FX_KEYPRESS_RETURN : AudioManager.FX_KEYPRESS_STANDARD;
            ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).playSoundEffect(effect, -1);
        }
        if (sharedPreferences.getBoolean("prefVibrate", true)) {
            ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(25);
        }
    }

    @Override
    public void onRelease(int primaryCode) {
    }

    @Override
    public void onText(CharSequence text) {
        // Multi-character key text is committed straight away, without inputBuffer.
        InputConnection ic = getCurrentInputConnection();
        if (ic != null) ic.commitText(text, 1);
    }

    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeDown() {
    }

    @Override
    public void swipeUp() {
    }

    /*** switches between the letters and the digits/symbols layout */
    public static void toggleKeyboard(SinhalaSimpleIME ime) {
        // Shows symbols whenever the current keyboard is not the letters object, and letters
        // otherwise.
        ime.keyboardView.setKeyboard(ime.keyboardView.getKeyboard() == ime.lettersKeyboard
                ? ime.symbolsKeyboard : ime.lettersKeyboard);
    }

    /*** back to the letters layout with the keyboard view shown */
    public void resetKeyboard() {
        // Same cleanup as onFinishInputView, then the three panels are hidden and the letters
        // shown.
        stopListening();
        if (popupShowing) {
            popup.dismiss();
            popupShowing = false;
        }
        keyboardView.setKeyboard(lettersKeyboard);
        keyboardView.setVisibility(View.VISIBLE);
        menuPanel.setVisibility(View.GONE);
        toolsPanel.setVisibility(View.GONE);
        voicePanel.setVisibility(View.GONE);
    }

    // ---- voice typing

    /*** stops a running recognition and shows the idle mic */
    public void stopListening() {
        // The mic icon is set back to idle even when no recognizer exists.
        if (recognizer != null && recognizer.isListening()) recognizer.stop();
        if (micButton != null) micButton.setImageResource(R.drawable.voice_mice_icon);
    }

    /*** starts recognition in the saved voice typing language, or stops it when it runs */
    public void toggleListening() {
        // A tap while listening stops and clears the voice text instead of starting again.
        if (recognizer != null && recognizer.isListening()) {
            stopListening();
            voiceInput.reset();
            return;
        }
        String language = MyApp.getPreference(MyApp.languageCodeKey);
        // A helper is reused only while its language matches the saved one; otherwise the old one
        // is released before a new one is built.
        if (recognizer == null || !recognizer.languageCode.equals(language)) {
            if (recognizer != null) recognizer.release();
            recognizer = new SpeechRecognizerHelper(this, new VoiceRecognitionListener(this), language, false);
        }
        voiceLanguage.setText(recognizer.languageCode);
        // The stop icon and listening text show only when startListening reports that it started.
        if (recognizer.startListening()) {
            micButton.setImageResource(R.drawable.voice_stop_mice_icon);
            voiceInput.setText(R.string.kb_voice_listening);
        }
    }

    /*** commits a recognised text, a space apart from the text before it */
    public void commitVoiceText(String text) {
        InputConnection ic = getCurrentInputConnection();
        // Empty text or no editor commits nothing.
        if (ic == null || text.isEmpty()) return;
        CharSequence before = ic.getTextBeforeCursor(1, 0);
        // With "abc" before the cursor, "hello" is committed as " hello"; after whitespace or at
        // the start of the text no space is added.
        if (!TextUtils.isEmpty(before) && !Character.isWhitespace(before.charAt(0))) inputBuffer.append(' ');
        inputBuffer.append(text);
        commitInput(ic, 0);
        voiceInput.reset();
    }

    // ---- GIFs

    /*** the category row over MyApp.categories as it is now, currentCategory (else the first) selected */
    public void setCategories() {
        // A new adapter each time; with no categories selectedPosition keeps the adapter's
        // default.
        categoryAdapter = new CategoryAdapter();
        categoryAdapter.callback = this;
        if (!categoryAdapter.items.isEmpty()) {
            categoryAdapter.selectedPosition = 0;
            // With no current category, the first one's cat value becomes current.
            if (currentCategory.isEmpty()) currentCategory = "" + categoryAdapter.items.get(0).cat;
            for (int i = 0; i < categoryAdapter.items.size(); i++) {
                // Selects the item whose cat matches currentCategory; when none matches, position
                // 0 stays selected while currentCategory is kept.
                if (currentCategory.equals("" + categoryAdapter.items.get(i).cat)) categoryAdapter.selectedPosition = i;
            }
        }
        categoryRecyclerView.setAdapter(categoryAdapter);
    }

    /*** shows the given category's GIFs from the first page on; size is the number shown so far */
    public void updateCategory(int size, String category) {
        gifs.clear();
        // size must be the number of items shown before the clear, or the removed range will not
        // match the adapter.
        contentAdapter.notifyItemRangeRemoved(0, size);
        currentCategory = category;
        categoryAdapter.selectedPosition = 0;
        categoryAdapter.notifyDataSetChanged();
        // Offset 0 makes loadGifs clear the list and start from the first page.
        loadGifs(0, category);
    }

    /*** the category row and the current category's GIFs, loaded again */
    public void reloadContent() {
        offlineLayout.setVisibility(View.GONE);
        setCategories();
        loadGifs(0, currentCategory);
    }

    /*** asks the GIF feed for a page of the category's GIFs from offset on */
    public void loadGifs(int offset, String category) {
        // Stays true until onGifsLoaded or onGifsFailed handles this category's reply.
        isLoading = true;
        // Offset 0 starts a fresh list, so the last-page flag and the shown GIFs are reset.
        if (offset == 0) {
            isLastPage = false;
            gifs.clear();
            contentAdapter.notifyDataSetChanged();
        }
        HttpUrl link = HttpUrl.parse(MyApp.getPreference(MyApp.gifLinkKey));
        // An unparseable link goes straight to the failure path without a request.
        if (link == null) {
            onGifsFailed(category);
            return;
        }
        // The saved link gets category and offset query parameters, such as category=X and
        // offset=30.
        HttpUrl url = link.newBuilder().addQueryParameter("category", category)
                .addQueryParameter("offset", String.valueOf(offset)).build();
        progressView.setVisibility(View.VISIBLE);
        // One client is built on first use and reused for every page.
        if (httpClient == null) httpClient = new OkHttpClient();
        // The request runs asynchronously; the callback is given the category so a late reply can
        // be matched against currentCategory.
        httpClient.newCall(new Request.Builder().url(url).build()).enqueue(new GifFeedCallback(this, category));
    }

    /*** a page of GIF URLs arrived (on the main thread); an empty page is the last */
    public void onGifsLoaded(String category, List<String> urls) {
        // A reply for a category that is no longer current is dropped, leaving the current
        // request's state alone.
        if (!category.equals(currentCategory)) return;
        progressView.setVisibility(View.GONE);
        offlineLayout.setVisibility(View.GONE);
        int start = gifs.size();
        for (String url : urls) gifs.add(new GifUrl(url, category));
        // Only the newly added range is announced, so items already shown keep their place.
        contentAdapter.notifyItemRangeInserted(start, urls.size());
        // A page with no URLs marks the end of the category.
        isLastPage = urls.isEmpty();
        isLoading = false;
    }

    /*** the feed could not be read: with nothing shown, the retry buttons show */
    public void onGifsFailed(String category) {
        // A failure for a category that is no longer current is ignored.
        if (!category.equals(currentCategory)) return;
        isLoading = false;
        progressView.setVisibility(View.GONE);
        // GIFs already shown stay on screen after a failed page; the offline view shows only when
        // the list is empty.
        if (gifs.isEmpty()) offlineLayout.setVisibility(View.VISIBLE);
    }

    // ---- stickers, patterns, images

    public void onStickerClick(View v, int position, String category) throws JSONException {
        // A pattern is typed as text, taken by position from StickerData.patterns; position must
        // be an index of that array.
        if (category.equals("pattern")) {
            InputConnection ic = getCurrentInputConnection();
            inputBuffer.append(StickerData.patterns[position]);
            commitInput(ic, 0);
        } else if (category.equals("image_sticker")) {
            String name = StickerData.stickerImages[position];
            // A name with no drawable gives id 0, and the decode or compress step then ends in the
            // catch below, so nothing is sent.
            int id = getResources().getIdentifier(name, "drawable", getPackageName());
            // Each sticker is written to cache/stickers/<name>.png, overwriting an earlier copy.
            File file = new File(new File(getCacheDir(), "stickers"), name + ".png");
            try {
                file.getParentFile().mkdirs();
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), id);
                FileOutputStream out = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.close();
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            // Uri.fromFile gives a file URI; commitImage turns its path into a FileProvider URI
            // before sending.
            commitImage(Uri.fromFile(file), "image/png", this, getCurrentInputEditorInfo(),
                    getCurrentInputConnection(), targetPackage, targetActivity);
        }
    }

    /**
     * Sends an image file (a file URI or a bare path) to the editor as content when it takes that
     * MIME type, else to the editor app's share activity, else through a share chooser.
     */
    public void commitImage(Uri uri, String mimeType, Context context, EditorInfo info, InputConnection ic,
                            String packageName, String activityName) {
        // uri.getPath() gives the file path of a file URI.
        File file = new File(uri.getPath());
        Uri contentUri = getContentUri(context, file);
        // When FileProvider cannot map the file, nothing is sent.
        if (contentUri == null) return;
        String type = mimeType;
        if (type.endsWith("/*")) {
            String name = file.getName().toLowerCase();
            type = name.endsWith(".gif") ? "image/gif" : name.endsWith(".jpg") || name.endsWith(".jpeg")
                    ? "image/jpeg" : name.endsWith(".webp") ? "image/webp" : "image/png";
        }
        // Direct content commit is tried first, granting the editor read access to the URI.
        if (ic != null && info != null && acceptsMimeType(info, type)) {
            InputContentInfoCompat content = new InputContentInfoCompat(contentUri,
                    new ClipDescription(file.getName(), new String[]{type}), null);
            InputConnectionCompat.commitContent(ic, info, content,
                    InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION, null);
            return;
        }
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType(type);
        share.putExtra(Intent.EXTRA_STREAM, contentUri);
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent intent = share;
        // The editor app's share activity found in onStartInputView is used only when both its
        // package and activity name are known; otherwise a chooser opens.
        if (packageName != null && activityName != null) {
            share.setClassName(packageName, activityName);
        } else {
            intent = Intent.createChooser(share, "Share");
        }
        // Needed for starting an activity from a non-activity context, and set on the chooser
        // intent too.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /*** true when the editor's content MIME types take the given type */
    public static boolean acceptsMimeType(EditorInfo info, String mimeType) {
        if (info == null) return false;
        for (String accepted : EditorInfoCompat.getContentMimeTypes(info)) {
            if (ClipDescription.compareMimeTypes(mimeType, accepted)) return true;
        }
        return false;
    }

    /*** a content URI of this app's FileProvider for the file, or null */
    public static Uri getContentUri(Context context, File file) {
        try {
            // The authority is the package name plus ".fileprovider"; any exception yields null.
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * True only when an active network exists and is connected; no connectivity service or no
     * active network gives false.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
