/*
 * Closes the language dialog held in SettingKeyboard.languageDialog when its close control is
 * clicked.
 */
package app.activity.listeners;

import android.view.View;

import com.zendavik.ini_sinhala_sinhalakeyboard.ini_activity.SettingKeyboard;

public class CloseDialogClickListener implements View.OnClickListener {

    public final SettingKeyboard settings;

    public CloseDialogClickListener(SettingKeyboard settings) {
        this.settings = settings;
    }

    @Override
    public void onClick(View v) {
        // LanguageDialogClickListener creates and assigns this dialog before it attaches this
        // listener.
        settings.languageDialog.dismiss();
    }
}
