/*
 * Opens the language choice dialog. It builds the dialog with a custom style and layout, stores it
 * in SettingKeyboard.languageDialog and shows it, then fills its list and wires its close button.
 */
package app.activity.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.gallery.LanguageAdapter;

import com.zendavik.ini_sinhala_sinhalakeyboard.ini_activity.SettingKeyboard;
import com.sinhala.voice.typing.keyboard.R;

public class LanguageDialogClickListener implements View.OnClickListener {

    public final SettingKeyboard settings;

    public LanguageDialogClickListener(SettingKeyboard settings) {
        this.settings = settings;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(settings, R.style.CustomDialog);
        builder.setView(R.layout.language_dailog);
        builder.setCancelable(true);
        // Each click creates a new dialog and replaces the stored reference, which
        // CloseDialogClickListener later dismisses.
        settings.languageDialog = builder.create();
        settings.languageDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // The lookups below come after show(), because the dialog's content view from the layout
        // resource is set up when the dialog is first shown.
        settings.languageDialog.show();

        RecyclerView languageList = settings.languageDialog.findViewById(R.id.rv_language_code);
        LanguageAdapter languageAdapter = new LanguageAdapter();
        // The settings screen is the adapter's listener, so choices made in the list are reported
        // back to it.
        languageAdapter.listener = settings;
        languageList.setAdapter(languageAdapter);

        // Binding the close button here ties it to the dialog just stored in
        // settings.languageDialog.
        settings.languageDialog.findViewById(R.id.close_dialoog).setOnClickListener(new CloseDialogClickListener(settings));
    }

}
