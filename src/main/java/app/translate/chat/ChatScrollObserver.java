/*
 * Keeps the chat list on the newest message by selecting the last row each time the adapter
 * reports a change.
 */
package app.translate.chat;

import android.database.DataSetObserver;

import com.zendavik.ini_sinhala_translate.ConversationActivity;

public class ChatScrollObserver extends DataSetObserver {
    public final ConversationActivity activity;

    public ChatScrollObserver(ConversationActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onChanged() {
        super.onChanged();
        // scroll automatically
        activity.chatListView.setSelection(activity.chatAdapter.getCount() - 1);
    }
}
