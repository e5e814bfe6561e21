/*
 * Click handler that does nothing. A view given it becomes clickable but reacts to no tap.
 */
package app.activity.listeners;

import android.view.View;

import com.zendavik.ini_sinhala_sinhalakeyboard.ini_activity.MainActvity;

public class MainActivityNoOpClickListener implements View.OnClickListener {
    public final MainActvity activity;

    public MainActivityNoOpClickListener(MainActvity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

    }
}
