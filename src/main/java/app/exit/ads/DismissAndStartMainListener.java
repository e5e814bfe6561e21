/*
 * Click handler that dismisses the dialog and then starts MainActvity with an explicit Intent
 * built from the activity, without finishing the activity itself.
 */
package app.exit.ads;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.zendavik.ini_sinhala_sinhalakeyboard.ini_activity.MainActvity;
import com.zendavik.init_exitpage.ui.ads.AdActivity;

public class DismissAndStartMainListener implements View.OnClickListener {
    public final AdActivity activity;
    public final Dialog dialog;

    public DismissAndStartMainListener(AdActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // Unlike DismissAndNavigateListener, this bypasses openActivity and calls startActivity
        // directly.
        activity.startActivity((new Intent(activity, MainActvity.class)));
    }
}
