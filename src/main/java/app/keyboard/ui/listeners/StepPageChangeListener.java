package app.keyboard.ui.listeners;

import androidx.viewpager.widget.ViewPager;

import com.zendavik.ini_sinhala_sinhalakeyboard.ini_activity.HowUseActivity;

/**
 * Keeps HowUseActivity's page index and page indicator on the page shown, whether it was swiped
 * or advanced by the auto-scroll timer.
 */
public class StepPageChangeListener implements ViewPager.OnPageChangeListener {
    public final HowUseActivity activity;

    public StepPageChangeListener(HowUseActivity activity) {
        this.activity = activity;
        activity.pageIndicator.setCount(activity.stepImages.length);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The auto-scroll task goes on from the page after the one shown.
        HowUseActivity.pageIndex = position + 1;
        activity.pageIndicator.setSelection(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
