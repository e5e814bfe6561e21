/*
 * Stores the code of the chosen target language. The spinner's label is looked up in the
 * activity's languageMap, and element 0 of the mapped array becomes targetLanguage.
 */
package app.translate.chat;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.zendavik.ini_sinhala_translate.ConversationActivity;

public class TargetLanguageSelectedListener implements AdapterView.OnItemSelectedListener {
    public final ConversationActivity activity;

    public TargetLanguageSelectedListener(ConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The label must be a key in languageMap; an unknown one yields null and the indexing
        // throws.
        String language = (String) parent.getItemAtPosition(position);
        activity.targetLanguage = activity.languageMap.get(language)[0];
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        //Display for invalid input
        Toast.makeText(activity.getApplicationContext(), "No option selected",
                Toast.LENGTH_SHORT).show();
    }
}
