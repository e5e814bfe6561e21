/*
 * Saves the key sound switch state as the "prefSound" boolean through SettingKeyboard's editor.
 */
package app.activity.listeners;

import android.widget.CompoundButton;

import com.zendavik.ini_sinhala_sinhalakeyboard.ini_activity.SettingKeyboard;

public class SoundCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final SettingKeyboard settings;

    public SoundCheckListener(SettingKeyboard settings) {
        this.settings = settings;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        settings.prefsEditor.putBoolean("prefSound", isChecked);
        // commit() is synchronous and returns only after the write has finished.
        settings.prefsEditor.commit();
    }

}
