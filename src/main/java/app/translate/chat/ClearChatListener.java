/*
 * Empties the conversation: clearing the adapter drops messages from both its lists, and the
 * change notice redraws the list and reaches registered observers.
 */
package app.translate.chat;

import android.view.View;

import com.zendavik.ini_sinhala_translate.ConversationActivity;

public class ClearChatListener implements View.OnClickListener {
    public final ConversationActivity activity;

    public ClearChatListener(ConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.chatAdapter.clear();
        activity.chatAdapter.notifyDataSetChanged();
    }
}
