/*
 * Saves the days chosen in the dialog as a 7-bit mask on the current alarm. It then persists the
 * alarm and refreshes the screen. The array index for each bit depends on whether the week starts
 * on Sunday.
 */
package app.reminder.ui;

import android.content.DialogInterface;

import com.zendavik.ini_sinhala_reminder.EditAlarm;

public class SaveDaysListener implements DialogInterface.OnClickListener {

    public final EditAlarm activity;
    public final boolean[] checked;

    public SaveDaysListener(EditAlarm activity, boolean[] checkedItems) {
        this.activity = activity;
        this.checked = checkedItems;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Pack the checked days into a bit mask, rotated by one unless sundayFirst is set.
        int offset = activity.weekSettings.sundayFirst ? 0 : 1;
        int days = 0;
        // Example with offset 1: bit 0 takes checked[1], and bit 6 takes checked[0]. With offsets
        // 0 and 1 all seven entries are read, and the largest mask is 127.
        for (int day = 0; day < 7; day++) {
            if (checked[(day + offset) % 7]) {
                days |= 1 << day;
            }
        }
        activity.currentAlarm.days = days;
        // The mask is stored on the alarm before update runs, so the saved record holds the new
        // days. refresh then shows that record.
        activity.currentAlarm.update();
        activity.refresh();
    }
}
