/*
 * Adapts ChatMessage values for a ListView and picks one of four bubble layouts per message from
 * its side and whether it is a translation. Items go into both ArrayAdapter's own list and
 * messages. Count, lookup and rendering all read messages, so the two lists stay in step only
 * through add and clear here.
 */
package app.translate.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sinhala.voice.typing.keyboard.R;

import java.util.ArrayList;

public class ChatAdapter extends ArrayAdapter {
    // stores ChatMessages
    public ArrayList<ChatMessage> messages;

    public ChatAdapter(@NonNull Context context, int layout) {
        super(context, layout);
        this.messages = new ArrayList<>();
    }

    public void add(ChatMessage message) {
        super.add(message);
        messages.add(message);
    }

    /**
     * The untyped add routes through the typed one; anything other than a ChatMessage throws
     * ClassCastException.
     */
    @Override
    public void add(Object object) {
        add((ChatMessage) object);
    }



    @Override
    public void clear() {
        super.clear();
        messages.clear();
    }

    @Override
    public int getCount() {
        return this.messages.size();
    }


    @Nullable
    @Override
    public Object getItem(int position) {
        return this.messages.get(position);
    }


    @Nullable
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a fresh view from one of four layouts; for example, isTranslated true
        // with isLeft false gives chat_translate_right. A null entry returns convertView as
        // passed.
        ChatMessage message = messages.get(position);

        LayoutInflater inflater = (LayoutInflater) this.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (message != null) {
            if (message.isTranslated) {
                if (message.isLeft) {
                    convertView = inflater.inflate(R.layout.chat_translate_left, parent, false);
                } else {
                    convertView = inflater.inflate(R.layout.chat_translate_right, parent, false);
                }

            } else {
                if (message.isLeft) {
                    convertView = inflater.inflate(R.layout.chat_left, parent, false);
                } else {
                    convertView = inflater.inflate(R.layout.chat_right, parent, false);
                }
            }


            // Each of the four layouts must contain a TextView with id message.
            TextView text = convertView.findViewById(R.id.message);

            text.setText(message.text);
        }

        return convertView;
    }
}
