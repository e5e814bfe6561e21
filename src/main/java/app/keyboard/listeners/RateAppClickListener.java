/*
 * Opens the store details page for this app's own package, with the link built from the running
 * package name.
 */
package app.keyboard.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zendavik.ini_sinhala_sinhalakeyboard.SinhalaSimpleIME;

public class RateAppClickListener implements View.OnClickListener {
    public final SinhalaSimpleIME ime;

    public RateAppClickListener(SinhalaSimpleIME ime) {
        this.ime = ime;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The new task flag is needed when starting from the service; the clear task flag makes
        // the target start in a fresh task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + ime.getPackageName()));
        ime.startActivity(intent);
    }
}
