package app.keyboard.listeners;

import android.view.View;

import com.zendavik.ini_sinhala_sinhalakeyboard.SinhalaSimpleIME;

/**
 * Shows the emoji popup over the keyboard, or closes it when it shows.
 */
public class EmojiPopupClickListener implements View.OnClickListener {
    public final SinhalaSimpleIME ime;

    public EmojiPopupClickListener(SinhalaSimpleIME ime) {
        this.ime = ime;
    }

    @Override
    public void onClick(View v) {
        if (SinhalaSimpleIME.popupShowing) {
            ime.popup.dismiss();
            SinhalaSimpleIME.popupShowing = false;
        } else {
            ime.popup.show();
            SinhalaSimpleIME.popupShowing = true;
        }
    }
}
