/*
 * Asks the input service to reload its content on every click, with no network check beforehand.
 */
package app.keyboard.listeners;

import android.view.View;

import com.zendavik.ini_sinhala_sinhalakeyboard.SinhalaSimpleIME;

public class ImeReloadClickListener implements View.OnClickListener {
    public final SinhalaSimpleIME ime;

    public ImeReloadClickListener(SinhalaSimpleIME ime) {
        this.ime = ime;
    }

    @Override
    public void onClick(View v) {
        ime.reloadContent();
    }
}
