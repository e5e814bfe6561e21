/*
 * Dismisses the activity's saveDialog on click; that field must already hold a dialog when the
 * click arrives.
 */
package app.speech.notes;

import android.view.View;

import com.zendavik.ini_sinhala_speechtotext.ui.SpeechToTextActivity;

public class DismissDialogListener implements View.OnClickListener {
    public final SpeechToTextActivity activity;

    public DismissDialogListener(SpeechToTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.saveDialog.dismiss();
    }
}
