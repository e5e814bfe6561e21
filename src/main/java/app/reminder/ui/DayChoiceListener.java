/*
 * Receives each tick or untick in the day-selection dialog and ignores it. The chosen days are
 * read from the checked array only when SaveDaysListener runs.
 */
package app.reminder.ui;

import android.content.DialogInterface;

import com.zendavik.ini_sinhala_reminder.EditAlarm;

public class DayChoiceListener implements DialogInterface.OnMultiChoiceClickListener {

    public final EditAlarm activity;

    public DayChoiceListener(EditAlarm activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
        //Do nothing
    }
}
