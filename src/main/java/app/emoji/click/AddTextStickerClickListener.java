/*
 * Forwards each click to the activity's onAddTextSticker handler with the clicked view, keeping no
 * state besides the activity given at construction.
 */
package app.emoji.click;

import android.view.View;

import com.zendavik.ini_sinhala_emoji_maker.activity.EmojiCreationActivity;

public class AddTextStickerClickListener implements View.OnClickListener{
    public final EmojiCreationActivity activity;

    public AddTextStickerClickListener(EmojiCreationActivity emojiCustomActivity){
        this.activity = emojiCustomActivity;
    }

    @Override
    public void onClick(View v) {
        activity.onAddTextSticker(v);

    }
}
