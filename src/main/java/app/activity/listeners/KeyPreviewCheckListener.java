/*
 * Saves the key preview switch state as the "prefKeyPreview" boolean through SettingKeyboard's
 * shared editor.
 */
package app.activity.listeners;

import android.widget.CompoundButton;

import com.zendavik.ini_sinhala_sinhalakeyboard.ini_activity.SettingKeyboard;

public class KeyPreviewCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final SettingKeyboard settings;

    public KeyPreviewCheckListener(SettingKeyboard settings) {
        this.settings = settings;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        settings.prefsEditor.putBoolean("prefKeyPreview", isChecked);
        // commit() saves synchronously, and because the editor is shared, any other pending edits
        // on it are written too.
        settings.prefsEditor.commit();
    }

}
