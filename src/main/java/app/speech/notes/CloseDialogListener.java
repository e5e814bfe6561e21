/*
 * Dismisses whichever dialog the activity holds in alertDialog, which ShowLanguageDialogListener
 * sets to the language picker before wiring this listener.
 */
package app.speech.notes;

import android.view.View;

import com.zendavik.ini_sinhala_speechtotext.ui.SpeechToTextActivity;

public class CloseDialogListener implements View.OnClickListener {
    public final SpeechToTextActivity activity;

    public CloseDialogListener(SpeechToTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.alertDialog.dismiss();
    }
}
