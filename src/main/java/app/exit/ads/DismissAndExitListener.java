/*
 * Click handler that closes the given dialog and then calls finishAffinity, which finishes the
 * activity together with the activities below it that share its affinity in the task.
 */
package app.exit.ads;

import android.app.Dialog;
import android.view.View;

import com.zendavik.init_exitpage.ui.ads.AdActivity;

public class DismissAndExitListener implements View.OnClickListener {
    public final AdActivity activity;
    public final Dialog dialog;

    public DismissAndExitListener(AdActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        activity.finishAffinity();
    }
}
