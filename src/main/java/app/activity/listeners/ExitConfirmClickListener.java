/*
 * Handles the exit confirmation: it closes the dialog, then finishes this activity together with
 * the activities below it that share its task affinity.
 */
package app.activity.listeners;

import android.app.Dialog;
import android.view.View;

import com.zendavik.ini_sinhala_sinhalakeyboard.ini_activity.MainActvity;

public class ExitConfirmClickListener implements View.OnClickListener {
    public final MainActvity activity;
    public final Dialog dialog;

    public ExitConfirmClickListener(MainActvity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed first so its window closes before the activity that owns it is
        // finished.
        dialog.dismiss();
        activity.finishAffinity();
    }
}
