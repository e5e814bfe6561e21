/*
 * Feeds a RecyclerView with note strings, one row per entry in notes, each showing the text plus
 * share and delete buttons. Binding creates fresh ShareNoteListener and DeleteNoteListener objects
 * carrying this adapter and the row position. They read notes and cast listener to
 * SpeechToTextActivity, so both fields must be set before the list is shown.
 */
package app.speech.notes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sinhala.voice.typing.keyboard.R;

import java.util.ArrayList;

public class NotesAdapter extends  RecyclerView.Adapter {

    public static class NoteViewHolder extends RecyclerView.ViewHolder {
        public TextView messageText;
        public ImageView deleteButton;
        public ImageView shareButton;

        public NoteViewHolder(View itemView) {
            super(itemView);
            messageText = itemView.findViewById(R.id.tv_note);
            shareButton = itemView.findViewById(R.id.bt_share);
            deleteButton = itemView.findViewById(R.id.bt_delete);
        }
    }

    /**
     * Declares no methods; it only types the listener field, which the row listeners cast to the
     * activity.
     */
    public interface NoteActionListener {
    }


    public ArrayList<String> notes;
    public NoteActionListener listener;



    public NotesAdapter() {

    }

    @Override
    public int getItemCount() {
        return notes.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.speech_to_text_note_item_adapter, null);

        return new NoteViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Listeners are replaced on every bind, so a recycled row never keeps handlers from the
        // note it showed before.
        NoteViewHolder noteHolder = (NoteViewHolder) holder;
        noteHolder.messageText.setText(notes.get(position));
        noteHolder.shareButton.setOnClickListener(new ShareNoteListener(this, position));
        noteHolder.deleteButton.setOnClickListener(new DeleteNoteListener(this, position));
    }
}
