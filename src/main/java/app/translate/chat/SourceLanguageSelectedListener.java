/*
 * Stores the code of the chosen source language. The spinner's label is looked up in the
 * activity's languageMap, and element 0 of the mapped array becomes sourceLanguage.
 */
package app.translate.chat;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.zendavik.ini_sinhala_translate.ConversationActivity;

public class SourceLanguageSelectedListener implements AdapterView.OnItemSelectedListener {
    public final ConversationActivity activity;

    public SourceLanguageSelectedListener(ConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The label must be a key in languageMap; an unknown one yields null and the indexing
        // throws.
        String language = (String) parent.getItemAtPosition(position);
        activity.sourceLanguage = activity.languageMap.get(language)[0];
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        //Display for invalid input
        Toast.makeText(activity.getApplicationContext(), "No option selected",
                Toast.LENGTH_SHORT).show();
    }
}
