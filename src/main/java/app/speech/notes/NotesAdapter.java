package app.speech.notes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sinhala.voice.typing.keyboard.R;

import java.util.ArrayList;

/**
 * The notes list must be assigned before the view is shown, because getItemCount reads it with no
 * null check.
 */
public class NotesAdapter extends  RecyclerView.Adapter {

    public static class NoteViewHolder extends RecyclerView.ViewHolder {
        public TextView messageText;
        public ImageView deleteButton;
        public ImageView shareButton;

        /**
         * The item layout must contain tv_note, bt_share and bt_delete, or the fields stay null
         * and binding throws.
         */
        public NoteViewHolder(View v) {
            super(v);
            messageText = (TextView) v.findViewById(R.id.tv_note);
            shareButton = (ImageView) v.findViewById(R.id.bt_share);
            deleteButton = (ImageView) v.findViewById(R.id.bt_delete);
        }
    }

    /**
     * Has no methods. The share and delete listeners cast the object to SpeechToTextActivity, so
     * any other implementation fails there.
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
        Context context = parent.getContext();

        View message_old = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.speech_to_text_note_item_adapter, null);

        NoteViewHolder viewHolder = new NoteViewHolder(message_old);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NoteViewHolder h = (NoteViewHolder) holder;
        h.messageText.setText(notes.get(position));
        // A new pair of listeners is made on every bind, and each holds the position from that
        // bind.
        h.shareButton.setOnClickListener(new ShareNoteListener(this, position));
        h.deleteButton.setOnClickListener(new DeleteNoteListener(this, position));
    }
}
