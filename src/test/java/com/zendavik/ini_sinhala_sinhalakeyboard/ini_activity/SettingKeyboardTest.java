/*
 * Tests the keyboard settings screen: five check boxes that each write a boolean to default shared
 * preferences, and the voice-typing language dialog. The first test flips each box and then builds
 * a fresh screen to prove the values are read back. The second lays out the dialog's list, taps
 * the second language, and checks the saved code and name, the shown name and the closed dialog.
 */
package com.zendavik.ini_sinhala_sinhalakeyboard.ini_activity;

import static com.zendavik.ini_sinhala_sinhalakeyboard.ini_activity.ShellTestSupport.*;
import static org.junit.Assert.*;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sinhala.voice.typing.keyboard.R;
import com.zendavik.init_exitpage.MyApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ui.gallery.LanguageAdapter;
import app.voice.speech.language.LanguageHelper;

/** The keyboard settings: five saved flags and the voice-typing language dialog. */
@RunWith(RobolectricTestRunner.class)
public class SettingKeyboardTest {

    private SettingKeyboard start() {
        // Each call builds a new activity on the same application preferences, so a second start
        // sees what the first saved.
        return Robolectric.buildActivity(SettingKeyboard.class).setup().get();
    }

    @Test
    public void eachCheckboxSavesItsFlagAndIsRestored() {
        SettingKeyboard settings = start();
        // Each row holds the box id, the preference key it writes, and the value it shows before
        // anything is saved. Key preview is the only one off by default.
        Object[][] boxes = {
                {R.id.cb_auto_completion, "prefAutoComplate", true}, {R.id.cb_vibrate, "prefVibrate", true},
                {R.id.cb_sound, "prefSound", true}, {R.id.cb_prediction, "prefPrediction", true},
                {R.id.cb_key_preview, "prefKeyPreview", false}};
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app());
        for (Object[] box : boxes) {
            CheckBox checkBox = settings.findViewById((Integer) box[0]);
            boolean unset = (Boolean) box[2];
            assertEquals(box[1].toString(), unset, checkBox.isChecked());
            checkBox.performClick();
            // The fallback passed to getBoolean is the default itself, so the check passes only if
            // the click wrote the flipped value.
            assertEquals(box[1].toString(), !unset, prefs.getBoolean(box[1].toString(), unset));
        }
        SettingKeyboard again = start();
        for (Object[] box : boxes) {
            // Every box must now come back flipped from its default.
            assertEquals(!(Boolean) box[2], ((CheckBox) again.findViewById((Integer) box[0])).isChecked());
        }
    }

    @Test
    public void languageDialogListsTheLanguagesAndATapSavesOne() {
        SettingKeyboard settings = start();
        settings.findViewById(R.id.ll_select_voice_typing).performClick();
        assertTrue(settings.languageDialog.isShowing());
        RecyclerView list = settings.languageDialog.findViewById(R.id.rv_language_code);
        assertEquals(LanguageHelper.languages.length, list.getAdapter().getItemCount());

        // The RecyclerView creates view holders only after a measure and layout pass. 1600 px is
        // tall enough to lay out position 1.
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 1600);
        TextView row = ((LanguageAdapter.LanguageViewHolder) list.findViewHolderForAdapterPosition(1)).langName;
        // Each languages row holds the code at index 0 and the shown name at index 1.
        assertEquals(LanguageHelper.languages[1][1], row.getText().toString());
        row.performClick();

        // One tap saves both the code and the name through MyApp's preference keys, updates
        // countryName and dismisses the dialog.
        assertEquals(LanguageHelper.languages[1][0], MyApp.getPreference(MyApp.languageCodeKey));
        assertEquals(LanguageHelper.languages[1][1], MyApp.getPreference(MyApp.languageNameKey));
        assertEquals(LanguageHelper.languages[1][1], settings.countryName.getText().toString());
        assertFalse(settings.languageDialog.isShowing());
    }
}
