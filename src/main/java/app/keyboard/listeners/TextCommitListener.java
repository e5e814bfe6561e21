/*
 * When an emoji item is picked, appends its text to the service's input buffer, then calls the
 * service's commitInput with the current input connection and 0.
 */
package app.keyboard.listeners;

import app.keyboard.emoji.adapter.OnItemSelectedListener;
import app.keyboard.emoji.model.EmojiItem;

import com.zendavik.ini_sinhala_sinhalakeyboard.SinhalaSimpleIME;

public class TextCommitListener implements OnItemSelectedListener {
    public final SinhalaSimpleIME ime;

    public TextCommitListener(SinhalaSimpleIME ime) {
        this.ime = ime;
    }

    @Override
    public void onItemSelected(EmojiItem item) {
        // The text is appended to whatever the buffer already holds, so earlier pending input is
        // committed along with it.
        ime.inputBuffer.append(item.text);
        ime.commitInput(ime.getCurrentInputConnection(), 0);
    }
}
