/*
 * Relays every click on its view to the emoji creation activity's close handler, passing the
 * clicked view and keeping no other state.
 */
package app.emoji.click;

import android.view.View;

import com.zendavik.ini_sinhala_emoji_maker.activity.EmojiCreationActivity;

public class CloseClickListener implements View.OnClickListener {

    public final EmojiCreationActivity activity;

    public CloseClickListener(EmojiCreationActivity emojiActivity){
        this.activity =emojiActivity;
    }

    @Override
    public void onClick(View view){
        activity.onCloseEvent(view);
    }
}
