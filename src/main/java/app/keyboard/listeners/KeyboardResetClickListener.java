/*
 * Forwards each click to the input service's resetKeyboard, which decides what a reset does.
 */
package app.keyboard.listeners;

import android.view.View;

import com.zendavik.ini_sinhala_sinhalakeyboard.SinhalaSimpleIME;

public class KeyboardResetClickListener implements View.OnClickListener {
    public final SinhalaSimpleIME ime;

    public KeyboardResetClickListener(SinhalaSimpleIME ime) {
        this.ime = ime;
    }

    @Override
    public void onClick(View v) {
        ime.resetKeyboard();
    }
}
