/*
 * Swaps the source and target languages, both the stored codes and the two spinner selections.
 */
package app.translate.chat;

import android.view.View;

import com.zendavik.ini_sinhala_translate.ConversationActivity;

public class SwapLanguageListener implements View.OnClickListener {
    public final ConversationActivity activity;

    public SwapLanguageListener(ConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String sourceLcode = activity.sourceLanguage;
        activity.sourceLanguage = activity.targetLanguage;
        activity.targetLanguage = sourceLcode;

        // Both positions are read before either spinner moves; with the source at 3 and the target
        // at 5, the spinners end at 5 and 3.
        int sourceLanguagePosition =
                activity.fromLanguageSpinner.getSelectedItemPosition();

        int targetLanguagePosition =
                activity.toLanguageSpinner.getSelectedItemPosition();

        // Moving a spinner can fire its selection listener, which reassigns the code from the
        // newly selected label.
        activity.fromLanguageSpinner.setSelection(targetLanguagePosition);
        activity.toLanguageSpinner.setSelection(sourceLanguagePosition);
    }
}
