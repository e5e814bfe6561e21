/*
 * Forwards each click on the view it is attached to into the emoji creation activity's add-text
 * event handler, passing the clicked view unchanged.
 */
package app.emoji.click;

import android.view.View;

import com.zendavik.ini_sinhala_emoji_maker.activity.EmojiCreationActivity;

public class AddTextEventClickListener implements View.OnClickListener {
    public final EmojiCreationActivity activity;

    public AddTextEventClickListener(EmojiCreationActivity emojiActivity){
        this.activity = emojiActivity;
    }

    @Override
    public void onClick(View view){
        activity.onAddTextStickerEvent(view);
    }
}
