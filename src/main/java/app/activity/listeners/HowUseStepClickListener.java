/*
 * Leaves the how-to screen for the setup steps screen.
 */
package app.activity.listeners;

import android.content.Intent;
import android.view.View;

import com.zendavik.ini_sinhala_sinhalakeyboard.ini_activity.HowUseActivity;
import com.zendavik.ini_sinhala_sinhalakeyboard.ini_activity.StepActivity;

public class HowUseStepClickListener implements View.OnClickListener {
    public final HowUseActivity activity;

    public HowUseStepClickListener(HowUseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, StepActivity.class));
        // Finishing after the start removes the how-to screen from the back stack, so back from
        // StepActivity does not return to it.
        activity.finish();
    }
}
