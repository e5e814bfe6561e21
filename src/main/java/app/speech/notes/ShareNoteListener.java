/*
 * Passes the note at the captured position to the activity's shareText; the adapter's listener
 * must be a SpeechToTextActivity or the cast fails.
 */
package app.speech.notes;

import android.view.View;

import com.zendavik.ini_sinhala_speechtotext.ui.SpeechToTextActivity;

public class ShareNoteListener implements View.OnClickListener {
    public final NotesAdapter adapter;
    public final int position;

    public ShareNoteListener(NotesAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        ((SpeechToTextActivity) adapter.listener).shareText(adapter.notes.get(position));
    }
}
