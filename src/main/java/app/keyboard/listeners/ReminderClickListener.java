/*
 * Opens the splash activity from the keyboard, tagging the request with "reminder_activity" under
 * the "keyboard_view_to_click" extra.
 */
package app.keyboard.listeners;

import android.content.Intent;
import android.view.View;

import com.zendavik.ini_sinhala_sinhalakeyboard.SinhalaSimpleIME;
import com.zendavik.ini_sinhala_sinhalakeyboard.ini_activity.SplashActivity;

public class ReminderClickListener implements View.OnClickListener {
    public final SinhalaSimpleIME ime;

    public ReminderClickListener(SinhalaSimpleIME ime) {
        this.ime = ime;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(ime.getApplicationContext(), SplashActivity.class);
        // Starting from a service context requires the new task flag.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("keyboard_view_to_click","reminder_activity");
        ime.startActivity(intent);
    }
}
