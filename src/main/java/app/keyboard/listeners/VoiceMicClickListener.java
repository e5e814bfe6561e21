package app.keyboard.listeners;

import android.view.View;

import com.zendavik.ini_sinhala_sinhalakeyboard.SinhalaSimpleIME;

/**
 * The voice panel's mic: starts voice typing, or stops it while it listens.
 */
public class VoiceMicClickListener implements View.OnClickListener {
    public final SinhalaSimpleIME ime;

    public VoiceMicClickListener(SinhalaSimpleIME ime) {
        this.ime = ime;
    }

    @Override
    public void onClick(View v) {
        ime.toggleListening();
    }
}
