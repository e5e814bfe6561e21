/*
 * Opens the language picker. Each click builds a new dialog and stores it in the activity's
 * alertDialog. It fills the dialog's list with a LanguageAdapter reporting to the activity and
 * wires the close button to dismiss that same field.
 */
package app.speech.notes;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.gallery.LanguageAdapter;

import com.zendavik.ini_sinhala_speechtotext.ui.SpeechToTextActivity;
import com.sinhala.voice.typing.keyboard.R;

public class ShowLanguageDialogListener implements View.OnClickListener {
    public final SpeechToTextActivity activity;

    public ShowLanguageDialogListener(SpeechToTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity,
                R.style.CustomDialog);

        dialogBuilder.setView(R.layout.language_dailog);
        dialogBuilder.setCancelable(true);
        activity.alertDialog = dialogBuilder.create();
        // The transparent window background lets the layout's own shapes show instead of the
        // default dialog frame.
        activity.alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        activity.alertDialog.show();

        // Looked up only after show(), since an AlertDialog's content views exist once it has been
        // shown; an earlier lookup returns null.
        RecyclerView languageRecycle =
                activity.alertDialog.findViewById(R.id.rv_language_code);

        LanguageAdapter adapter = new LanguageAdapter();
        adapter.listener = activity;

        languageRecycle.setAdapter(adapter);

        activity.alertDialog
                .findViewById(R.id.close_dialoog)
                .setOnClickListener(new CloseDialogListener(activity));
    }
}
