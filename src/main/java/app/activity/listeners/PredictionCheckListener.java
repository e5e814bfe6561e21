/*
 * Saves the word prediction switch state as the "prefPrediction" boolean through the settings
 * screen's shared editor.
 */
package app.activity.listeners;

import android.widget.CompoundButton;

import com.zendavik.ini_sinhala_sinhalakeyboard.ini_activity.SettingKeyboard;

public class PredictionCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final SettingKeyboard settings;

    public PredictionCheckListener(SettingKeyboard settings) {
        this.settings = settings;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        settings.prefsEditor.putBoolean("prefPrediction", isChecked);
        // The editor is shared among the switch listeners, so this commit also writes any of their
        // unsaved changes.
        settings.prefsEditor.commit();
    }

}
