/*
 * Forwards each click to the service's static toggleKeyboard, passing in the bound service
 * instance.
 */
package app.keyboard.listeners;

import android.view.View;

import com.zendavik.ini_sinhala_sinhalakeyboard.SinhalaSimpleIME;

public class KeyboardToggleListener implements View.OnClickListener {
    public final SinhalaSimpleIME ime;

    public KeyboardToggleListener(SinhalaSimpleIME ime) {
        this.ime = ime;
    }

    @Override
    public void onClick(View view) {
        SinhalaSimpleIME.toggleKeyboard(ime);
    }
}
