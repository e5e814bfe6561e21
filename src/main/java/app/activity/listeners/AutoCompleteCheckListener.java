/*
 * Saves the auto-complete switch state as the "prefAutoComplate" boolean through the settings
 * screen's shared editor and commits at once.
 */
package app.activity.listeners;

import android.widget.CompoundButton;

import com.zendavik.ini_sinhala_sinhalakeyboard.ini_activity.SettingKeyboard;

public class AutoCompleteCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final SettingKeyboard settings;

    public AutoCompleteCheckListener(SettingKeyboard settings) {
        this.settings = settings;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        settings.prefsEditor.putBoolean("prefAutoComplate", isChecked);
        // commit() writes synchronously, so the value is on disk before this callback returns.
        settings.prefsEditor.commit();
    }

}
