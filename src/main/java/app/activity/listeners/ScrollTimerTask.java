/*
 * Timer task that forwards each tick to a Handler, so the given Runnable runs on the handler's
 * thread and not on the Timer's background thread.
 */
package app.activity.listeners;

import android.os.Handler;

import com.zendavik.ini_sinhala_sinhalakeyboard.ini_activity.HowUseActivity;

import java.util.TimerTask;

public class ScrollTimerTask extends TimerTask {
    public final HowUseActivity activity;
    public final Handler handler;
    public final Runnable task;

    public ScrollTimerTask(HowUseActivity activity, Handler handler, Runnable task) {
        this.activity = activity;
        this.handler = handler;
        this.task = task;
    }

    @Override
    public void run() {
        // The task is posted instead of being called directly, which keeps any view work off the
        // Timer thread.
        handler.post(task);
    }
}
