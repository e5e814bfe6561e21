/*
 * Moves the how-to pager forward one page on each run and wraps around, using the shared static
 * HowUseActivity.pageIndex.
 */
package app.activity.listeners;

import com.zendavik.ini_sinhala_sinhalakeyboard.ini_activity.HowUseActivity;

public class AutoScrollTask implements Runnable {
    public final HowUseActivity activity;

    public AutoScrollTask(HowUseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        if (HowUseActivity.pageIndex == HowUseActivity.stepCount) {
            HowUseActivity.pageIndex = 0;
        }
        // The post-increment shows the current index and then advances it: with stepCount 3 and
        // pageIndex 0, the runs show 0, 1, 2, then reset and show 0.
        activity.viewPager.setCurrentItem(HowUseActivity.pageIndex++, true);
    }
}
