/*
 * Holds the input service for use as an emoji popup callback; it declares no methods of its own.
 */
package app.keyboard.listeners;

import app.keyboard.emoji.EmojiPopup;

import com.zendavik.ini_sinhala_sinhalakeyboard.SinhalaSimpleIME;

public class ImeAwareCallback implements EmojiPopup.PopupCallback {
    public final SinhalaSimpleIME ime;

    public ImeAwareCallback(SinhalaSimpleIME ime) {
        this.ime = ime;
    }
}
