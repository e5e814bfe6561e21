/*
 * Dismisses the dialog given at construction when a view is clicked, and leaves the activity
 * running.
 */
package app.activity.listeners;

import android.app.Dialog;
import android.view.View;

import com.zendavik.ini_sinhala_sinhalakeyboard.ini_activity.MainActvity;

public class DialogDismissClickListener implements View.OnClickListener {
    public final MainActvity activity;
    /**
     * This is the dialog the click closes. It is fixed at construction, so each dialog needs its
     * own listener.
     */
    public final Dialog dialog;

    public DialogDismissClickListener(MainActvity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
