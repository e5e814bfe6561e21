/*
 * Drives the letters keyboard, long presses, the symbols layout, the top bar's panels and emoji
 * popup, the tool buttons, voice input and saved themes, checking the editor's text, visible
 * panels and launched activities. Key codes go through the harness's keys, which calls the
 * service's listener directly. Buttons are clicked by view id, and long presses go straight to the
 * keyboard view. Each test starts from a harness bound to the editor's own connection; tests that
 * save preferences call start again so the service picks them up.
 */
package app.keyboard;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.speech.SpeechRecognizer;
import android.view.View;
import android.widget.PopupWindow;

import com.sinhala.voice.typing.keyboard.R;
import com.zendavik.ini_sinhala_emoji_maker.activity.EmojiCreationActivity;
import com.zendavik.ini_sinhala_sinhalakeyboard.SinhalaSimpleIME;
import com.zendavik.ini_sinhala_sinhalakeyboard.ini_activity.SettingKeyboard;
import com.zendavik.ini_sinhala_sinhalakeyboard.ini_activity.SplashActivity;
import com.zendavik.ini_sinhala_sinhalakeyboard.ini_activity.ThemeskeyboardActivity;
import com.zendavik.init_exitpage.MyApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSpeechRecognizer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.voice.speech.language.LanguageHelper;

@RunWith(RobolectricTestRunner.class)
public class KeyboardTypingTest {
    ImeHarness h;

    @Before
    public void setUp() {
        // start(null) binds the editor's own connection.
        h = new ImeHarness().start(null);
    }

    Keyboard.Key key(int code) {
        // Searches only the keyboard currently shown, so the right layout must be up for the code;
        // the first key whose primary code matches is returned.
        for (Keyboard.Key k : h.ime.keyboardView.getKeyboard().getKeys()) if (k.codes[0] == code) return k;
        throw new AssertionError("no key " + code);
    }

    void click(int id) {
        h.ime.inputView.findViewById(id).performClick();
    }

    Intent nextActivity() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void typesKeysSpaceDotDeleteEnter() {
        // क ा space म . (delete) enter
        h.keys(2325, 2366, 32, 2350, 46, 46, -5, 10);
        // Codes equal the characters' code points: 2325 is 0x0915, 2366 is 0x093E and 2350 is
        // 0x092E; two dots and one delete leave one dot, and 10 types a newline.
        assertEquals("\u0915\u093e \u092e.\n", h.text());
        // Each delete removes one character from the end: first the newline, then the dot.
        h.keys(-5, -5);
        assertEquals("\u0915\u093e \u092e", h.text());
    }

    @Test
    public void everyLetterKeyTypesItsLabel() {
        StringBuilder expected = new StringBuilder();
        for (Keyboard.Key k : h.ime.lettersKeyboard.getKeys()) {
            // Skips space, enter and the negative function codes, all at or below 32, so only keys
            // that type their label remain.
            if (k.codes[0] <= 32) continue;
            expected.append(k.label);
            h.keys(k.codes[0]);
        }
        assertEquals(expected.toString(), h.text());
        // The layout's typing keys add up to 31 UTF-16 units.
        assertEquals(31, expected.length());
    }

    @Test
    public void longPressTypesTheSecondCharacter() {
        // These three keys type their second character at once on long press, one each in order,
        // with no popup.
        h.ime.keyboardView.onLongPress(key(2407));
        h.ime.keyboardView.onLongPress(key(2359));
        h.ime.keyboardView.onLongPress(key(46));
        assertEquals("\u0945(,", h.text());
        // other keys: the popup mini keyboard holds the second character
        assertTrue(h.ime.keyboardView.onLongPress(key(0x0915)));
        // The shadow application keeps the last PopupWindow shown, whose content holds the mini
        // keyboard under android.R.id.keyboardView.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        KeyboardView mini = popup.getContentView().findViewById(android.R.id.keyboardView);
        // Its first key is 0x0916, the code right after the pressed 0x0915 key's.
        Keyboard.Key alternate = mini.getKeyboard().getKeys().get(0);
        assertEquals(0x0916, alternate.codes[0]);
        ((KeyboardView.OnKeyboardActionListener) org.robolectric.util.ReflectionHelpers.callInstanceMethod(
                KeyboardView.class, mini, "getOnKeyboardActionListener")).onKey(alternate.codes[0], null);
        // The mini keyboard's own listener types into the same editor, after the three earlier
        // characters.
        assertEquals("\u0945(,\u0916", h.text());
    }

    @Test
    public void spaceAfterThePickerIsNotTyped() {
        // Long press on space returns false, and the static flag records that the picker was
        // shown.
        assertFalse(h.ime.keyboardView.onLongPress(key(32)));
        assertTrue(SinhalaSimpleIME.inputMethodPickerShown);
        // The first space after the picker is dropped; the letter and the second space are typed.
        h.keys(32, 2325, 32);
        assertEquals("\u0915 ", h.text());
    }

    @Test
    public void layoutKeysSwitchHideAndOpenSettings() {
        // -2 switches to the symbols layout.
        h.keys(-2);
        assertSame(h.ime.symbolsKeyboard, h.ime.keyboardView.getKeyboard());
        // Char literals serve as codes: '1' is 49 and '@' is 64.
        h.keys('1', '@');
        click(R.id.btn_symbols);
        assertSame(h.ime.lettersKeyboard, h.ime.keyboardView.getKeyboard());
        // Back to symbols, then the menu's keyboard button must return to letters and show the
        // keyboard instead of the menu.
        click(R.id.btn_symbols);
        click(R.id.btn_gif);
        click(R.id.btn_menu_keyboard);
        assertSame(h.ime.lettersKeyboard, h.ime.keyboardView.getKeyboard());
        assertEquals(View.VISIBLE, h.ime.keyboardView.getVisibility());
        assertEquals(View.GONE, h.ime.menuPanel.getVisibility());

        // -3 types nothing, so the text stays 1@.
        h.keys(-3);
        assertEquals("1@", h.text());
        // key(-3) now searches the letters layout; its long press opens the settings screen.
        h.ime.keyboardView.onLongPress(key(-3));
        assertEquals(SettingKeyboard.class.getName(), nextActivity().getComponent().getClassName());
    }

    @Test
    public void topBarSwitchesPanelsAndClosesTheEmojiPopup() {
        View kb = h.ime.keyboardView, menu = h.ime.menuPanel, tools = h.ime.toolsPanel, voice = h.ime.voicePanel;
        View input = h.ime.inputView, bar = (View) input.findViewById(R.id.btn_emoji).getParent();
        // Laid out first so the heights compared below are real.
        h.layout();
        click(R.id.btn_emoji);
        assertTrue(h.ime.popup.isShowing());
        // the popup rises from the bottom to the top bar, whose Emoji button closes it
        assertEquals(input.getHeight() - bar.getBottom(), h.ime.popup.getHeight());
        click(R.id.btn_emoji);
        assertFalse(h.ime.popup.isShowing());
        click(R.id.btn_emoji);
        // Opening the menu while the popup is up also closes it and clears the static popupShowing
        // flag.
        click(R.id.btn_gif);
        assertFalse(h.ime.popup.isShowing());
        assertFalse(SinhalaSimpleIME.popupShowing);
        assertEquals(View.VISIBLE, menu.getVisibility());
        click(R.id.btn_tools);   // menu -> tools
        assertEquals(View.VISIBLE, tools.getVisibility());
        assertEquals(View.GONE, menu.getVisibility());
        click(R.id.btn_voice);   // tools -> voice
        assertEquals(View.VISIBLE, voice.getVisibility());
        assertEquals(View.GONE, tools.getVisibility());
        click(R.id.btn_voice);   // voice -> keyboard
        assertEquals(View.VISIBLE, kb.getVisibility());
        assertEquals(View.GONE, voice.getVisibility());
        click(R.id.btn_tools);
        click(R.id.btn_tools);   // tools -> keyboard
        assertEquals(View.VISIBLE, kb.getVisibility());
        click(R.id.btn_menu);    // keyboard -> menu with the banner
        assertEquals(View.VISIBLE, menu.getVisibility());
        assertSame(h.ime.adView, h.ime.adContainer.getChildAt(0));
        click(R.id.btn_gif);     // menu -> keyboard
        assertEquals(View.VISIBLE, kb.getVisibility());
        assertEquals(View.GONE, menu.getVisibility());
    }

    @Test
    public void toolsOpenTheirScreens() {
        int[] ids = {R.id.btn_conversation, R.id.btn_translator, R.id.btn_speech_to_text, R.id.btn_reminder};
        String[] extras = {"conversation", "translator", "speech_to_text", "reminder_activity"};
        // Each button must start SplashActivity with the extra at the same index; nextActivity
        // consumes one intent per round.
        for (int i = 0; i < ids.length; i++) {
            click(ids[i]);
            Intent intent = nextActivity();
            assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(extras[i], intent.getStringExtra("keyboard_view_to_click"));
        }
        click(R.id.btn_emoji_creator);
        assertEquals(EmojiCreationActivity.class.getName(), nextActivity().getComponent().getClassName());
        // The rate button opens the store page of the app's package as the intent's data.
        click(R.id.btn_rate);
        assertEquals("https://play.google.com/store/apps/details?id=com.sinhala.voice.typing.keyboard",
                nextActivity().getDataString());
    }

    @Test
    public void pickedEmojiIsCommitted() {
        h.keys(2325);
        click(R.id.btn_emoji);
        // Position and id 2 pick the third emoji, which is appended after the typed letter as a
        // surrogate pair.
        h.ime.popup.grid.performItemClick(null, 2, 2);
        assertEquals("\u0915\ud83d\ude02", h.text());
        // One delete removes both UTF-16 units of the emoji, leaving the letter.
        h.keys(-5);
        assertEquals("\u0915", h.text());
    }

    @Test
    public void micTypesWhatIsRecognisedInTheSavedLanguage() {
        // Saved before the mic is tapped; the recognizer intent below must carry this code.
        MyApp.putPreference(MyApp.languageCodeKey, "hi-IN");
        h.keys(2325);
        click(R.id.btn_voice);
        click(R.id.iv_mic);
        SpeechRecognizer recognizer = ShadowSpeechRecognizer.getLatestSpeechRecognizer();
        assertEquals("hi-IN", shadowOf(recognizer).getLastRecognizerIntent().getStringExtra("android.speech.extra.LANGUAGE"));
        // While listening, the mic shows the stop icon.
        assertEquals(R.drawable.voice_stop_mice_icon, shadowOf(h.ime.micButton.getDrawable()).getCreatedFromResId());
        Bundle results = new Bundle();
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList("\u0928\u092e\u0938\u094d\u0924\u0947")));
        // The recognised text is appended after a space, behind the letter typed earlier.
        shadowOf(recognizer).triggerOnResults(results);
        assertEquals("\u0915 \u0928\u092e\u0938\u094d\u0924\u0947", h.text());
        // A second tap stops listening and restores the mic icon.
        click(R.id.iv_mic);
        assertFalse(h.ime.recognizer.isListening());
        assertEquals(R.drawable.voice_mice_icon, shadowOf(h.ime.micButton.getDrawable()).getCreatedFromResId());

        // With the value "0", LanguageHelper's default language is used instead.
        MyApp.putPreference(MyApp.languageCodeKey, "0");
        click(R.id.iv_mic);
        assertEquals(LanguageHelper.defaultLanguage, shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer())
                .getLastRecognizerIntent().getStringExtra("android.speech.extra.LANGUAGE"));
    }

    @Test
    public void savedThemeAndSettingsApply() {
        Context app = RuntimeEnvironment.getApplication();
        // commit() writes synchronously, so the re-bind below reads theme 4 with preview and
        // vibrate on.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("theme", 4)
                .putBoolean("prefKeyPreview", true).putBoolean("prefVibrate", true).commit();
        // Bound again because setUp's bind came before these settings were saved.
        h.start(null);
        assertEquals(ThemeskeyboardActivity.themeColors[4], ((ColorDrawable) h.ime.inputView.getBackground()).getColor());
        assertTrue(h.ime.keyboardView.isPreviewEnabled());
        // With vibrate on, pressing a key starts the vibrator.
        h.ime.onPress(2325);
        assertTrue(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());

        // second characters and the space label in the theme's colours
        List<String> drawn = new ArrayList<>();
        // Records each drawText call of this String overload as text|colour; other overloads are
        // not caught.
        Canvas canvas = new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                drawn.add(text + "|" + paint.getColor());
            }
        };
        // A fixed 1080 by 800 layout gives the keys a size before drawing.
        h.ime.keyboardView.layout(0, 0, 1080, 800);
        h.ime.keyboardView.onDraw(canvas);
        // 0x0916 is the second character on the 0x0915 key, drawn in theme 4's alternate label
        // colour, and Space in its space label colour.
        assertTrue(drawn.contains("\u0916|" + app.getColor(SinhalaSimpleIME.alternateLabelColors[4])));
        assertTrue(drawn.contains("Space|" + app.getColor(SinhalaSimpleIME.spaceLabelColors[4])));

        // a light theme takes the keyboard view with dark labels; a locked theme's image background
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("theme", 1).putBoolean("prefKeyPreview", false).commit();
        h.start(null);
        assertEquals(R.layout.keyboard_view_light, h.ime.keyboardLayout);
        assertFalse(h.ime.keyboardView.isPreviewEnabled());
        // Typing still reaches the editor after the switch to the light layout.
        h.keys(2325);
        assertEquals("\u0915", h.text());
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("theme", 15).commit();
        h.start(null);
        // Theme 15 takes its background from a drawable resource instead of a colour.
        assertEquals(R.drawable.keyboard_bg2, shadowOf(h.ime.inputView.getBackground()).getCreatedFromResId());
    }
}
