/*
 * Click handler that dismisses the dialog first and then asks the AdActivity to open MainActvity
 * through its own openActivity method, which decides how the navigation happens.
 */
package app.exit.ads;

import android.app.Dialog;
import android.view.View;

import com.zendavik.ini_sinhala_sinhalakeyboard.ini_activity.MainActvity;
import com.zendavik.init_exitpage.ui.ads.AdActivity;

public class DismissAndNavigateListener implements View.OnClickListener {
    public final AdActivity activity;
    public final Dialog dialog;

    public DismissAndNavigateListener(AdActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        activity.openActivity(MainActvity.class);
    }
}
