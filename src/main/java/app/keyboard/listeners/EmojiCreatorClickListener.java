/*
 * Opens the emoji creation activity from the keyboard, passing "emoji_creator" under the
 * "keyboard_view_to_click" extra.
 */
package app.keyboard.listeners;

import android.content.Intent;
import android.view.View;

import com.zendavik.ini_sinhala_emoji_maker.activity.EmojiCreationActivity;
import com.zendavik.ini_sinhala_sinhalakeyboard.SinhalaSimpleIME;

public class EmojiCreatorClickListener implements View.OnClickListener {
    public final SinhalaSimpleIME ime;

    public EmojiCreatorClickListener(SinhalaSimpleIME ime) {
        this.ime = ime;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(ime.getApplicationContext(), EmojiCreationActivity.class);
        // Starting from a service context requires the new task flag.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("keyboard_view_to_click","emoji_creator");
        ime.startActivity(intent);

    }
}
