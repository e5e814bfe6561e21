/*
 * Saves the vibrate switch state as the "prefVibrate" boolean through the settings screen's shared
 * editor.
 */
package app.activity.listeners;

import android.widget.CompoundButton;

import com.zendavik.ini_sinhala_sinhalakeyboard.ini_activity.SettingKeyboard;

public class VibrateCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final SettingKeyboard settings;

    public VibrateCheckListener(SettingKeyboard settings) {
        this.settings = settings;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        settings.prefsEditor.putBoolean("prefVibrate", isChecked);
        // The value is committed on every toggle, so each change is stored at once as the switch's
        // new state.
        settings.prefsEditor.commit();
    }

}
