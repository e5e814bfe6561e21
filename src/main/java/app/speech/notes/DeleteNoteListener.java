package app.speech.notes;

import android.view.View;
import android.widget.Toast;

import com.zendavik.ini_sinhala_speechtotext.ui.SpeechToTextActivity;

/**
 * The database row and the list entry are matched by note text, not by NOTE_NO.
 */
public class DeleteNoteListener implements View.OnClickListener {
    public final NotesAdapter adapter;
    public final int position;

    public DeleteNoteListener(NotesAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        String note = adapter.notes.get(position);
        SpeechToTextActivity activity = (SpeechToTextActivity) adapter.listener;
        // remove the note from the database first, then from the list
        try {
            // Rows whose text equals the note go. Two notes with equal text both go, and the
            // count of 2 shows "Some problem".
            if (activity.databaseHelper.getWritableDatabase()
                    .delete("save_data", "NOTE_TEXT = ? ", new String[]{note}) == 1) {
                Toast.makeText(activity.getApplicationContext(), "Deleted Successfully",
                        Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(activity.getApplicationContext(), "Some problem",
                        Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            // database errors are ignored
        }
        // The list entry is removed even when the delete fails or throws.
        adapter.notes.remove(position);
        adapter.notifyDataSetChanged();
        adapter.notifyItemRemoved(position);
    }
}
