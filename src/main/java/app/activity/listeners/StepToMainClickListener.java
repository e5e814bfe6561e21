package app.activity.listeners;

import android.content.Intent;
import android.view.View;

import com.zendavik.ini_sinhala_sinhalakeyboard.ini_activity.MainActvity;
import com.zendavik.ini_sinhala_sinhalakeyboard.ini_activity.StepActivity;

/* Listener for the Step screen that opens the Main screen and closes the Step screen. */
public class StepToMainClickListener implements View.OnClickListener {
    public final StepActivity activity;

    public StepToMainClickListener(StepActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // The Main screen is started before this screen finishes, and the interstitial is
        // requested last, from the Step activity that is already finishing.
        activity.startActivity(new Intent(activity, MainActvity.class));
        activity.finish();
        activity.showInterstitial(activity);
    }
}
