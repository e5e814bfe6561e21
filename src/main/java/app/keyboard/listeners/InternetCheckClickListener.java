/*
 * Reloads the service's content only when a network is available; otherwise it shows a short
 * "Internet Problem..." toast and loads nothing.
 */
package app.keyboard.listeners;

import android.view.View;
import android.widget.Toast;

import com.zendavik.ini_sinhala_sinhalakeyboard.SinhalaSimpleIME;

public class InternetCheckClickListener implements View.OnClickListener {
    public final SinhalaSimpleIME ime;

    public InternetCheckClickListener(SinhalaSimpleIME ime) {
        this.ime = ime;
    }

    @Override
    public void onClick(View v) {
        // The service itself serves as the context for both the network check and the toast.
        if (SinhalaSimpleIME.isNetworkAvailable(ime)) {
            ime.reloadContent();
        } else {
            Toast.makeText(ime,"Internet Problem...",Toast.LENGTH_SHORT).show();
        }
    }
}
