/*
 * Click handler without a dialog: it only delegates to AdActivity.openActivity with MainActvity,
 * the same call DismissAndNavigateListener makes after dismissing its dialog.
 */
package app.exit.ads;

import android.view.View;

import com.zendavik.ini_sinhala_sinhalakeyboard.ini_activity.MainActvity;
import com.zendavik.init_exitpage.ui.ads.AdActivity;

public class MainActivityClickListener implements View.OnClickListener {
    public final AdActivity activity;

    public MainActivityClickListener(AdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openActivity(MainActvity.class);
    }
}
