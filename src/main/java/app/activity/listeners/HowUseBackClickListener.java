/*
 * Click handler that runs the how-to screen's normal back behavior, just as if the system back
 * button were pressed.
 */
package app.activity.listeners;

import android.view.View;

import com.zendavik.ini_sinhala_sinhalakeyboard.ini_activity.HowUseActivity;

public class HowUseBackClickListener implements View.OnClickListener {
    public final HowUseActivity activity;

    public HowUseBackClickListener(HowUseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
