/*
 * Holds the input service for use as an emoji popup listener; it declares no methods of its own.
 */
package app.keyboard.listeners;

import app.keyboard.emoji.EmojiPopup;

import com.zendavik.ini_sinhala_sinhalakeyboard.SinhalaSimpleIME;

public class ImeBoundCallback implements EmojiPopup.PopupListener {
    public final SinhalaSimpleIME ime;

    public ImeBoundCallback(SinhalaSimpleIME ime) {
        this.ime = ime;
    }
}
