/*
 * Drives the how-to screen through Robolectric and checks its four-page pager, which a timer
 * advances with the page indicator following. The first test builds the screen twice while the
 * first stays open, and polls the main looper after real sleeps because the timer runs on its own
 * thread. It also reads the static HowUseActivity.pageIndex, which both visits share, and checks
 * that the index stops moving once the second screen is destroyed. The second test checks the back
 * and setup buttons.
 */
package com.zendavik.ini_sinhala_sinhalakeyboard.ini_activity;

import static com.zendavik.ini_sinhala_sinhalakeyboard.ini_activity.ShellTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.sinhala.voice.typing.keyboard.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The how-to pager: four step images advancing by themselves with the indicator; setup; back. */
@RunWith(RobolectricTestRunner.class)
public class HowUseActivityTest {

    @Test
    public void stepImagesAdvanceByThemselvesWithTheIndicatorOnEachVisit() throws Exception {
        // setup() runs the full create, start and resume path, so the timer is already running
        // when the asserts start.
        HowUseActivity howUse = Robolectric.buildActivity(HowUseActivity.class).setup().get();
        assertEquals(4, howUse.viewPager.getAdapter().getCount());
        // The indicator is read through reflection on its count and selection fields, so renaming
        // them breaks this test, not the screen.
        assertEquals(4, (int) ReflectionHelpers.getField(howUse.pageIndicator, "count"));
        // The timer ticks every second on its own thread; the second tick shows page 2.
        for (int i = 0; i < 80 && howUse.viewPager.getCurrentItem() < 1; i++) {
            // At most 80 rounds of 100 ms, about 8 s, are waited for the first page change; each
            // idle runs the posts the timer thread queued on the main looper.
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, howUse.viewPager.getCurrentItem());
        assertEquals(1, (int) ReflectionHelpers.getField(howUse.pageIndicator, "selection"));

        // pageIndex is static, so the second visit below starts from the value the first left.
        // With the shown page at 1, the index already holds 2.
        assertEquals("the timer goes on from the page after it", 2, HowUseActivity.pageIndex);

        // A second visit, the first screen left open: its pages go one by one, moved by one timer.
        ActivityController<HowUseActivity> secondVisit = Robolectric.buildActivity(HowUseActivity.class).setup();
        HowUseActivity again = secondVisit.get();
        List<Integer> pages = new ArrayList<>();
        // The loop records each page change once, by comparing with the last page seen, and stops
        // after four changes or about 7 s (140 rounds of 50 ms).
        for (int i = 0, last = 0; i < 140 && pages.size() < 4; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            if (again.viewPager.getCurrentItem() != last) pages.add(last = again.viewPager.getCurrentItem());
        }
        // After page 3 the next step wraps to 0. That gives 1, 2, 3, 0 with four pages.
        assertEquals(Arrays.asList(1, 2, 3, 0), pages);
        assertEquals(0, (int) ReflectionHelpers.getField(again.pageIndicator, "selection"));

        // Once the screen is gone its timer moves no page.
        secondVisit.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        // The index is taken after destroy, so a timer still running would change it within the
        // next 1.5 s, which spans more than one tick.
        int index = HowUseActivity.pageIndex;
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(index, HowUseActivity.pageIndex);
    }

    @Test
    public void setupOpensTheWizardAndBackOpensHome() {
        HowUseActivity howUse = Robolectric.buildActivity(HowUseActivity.class).setup().get();
        // Back starts MainActvity with the string extra "back" set to "true" and does not finish;
        // only setup finishes the screen below.
        howUse.findViewById(R.id.iv_back).performClick();
        Intent back = shadowOf(howUse).getNextStartedActivity();
        assertEquals(name(MainActvity.class), back.getComponent().getClassName());
        assertEquals("true", back.getStringExtra("back"));

        howUse.findViewById(R.id.bt_setup).performClick();
        // next() takes the intent queued by the setup click, since the back intent was already
        // read above.
        assertEquals(name(StepActivity.class), next(howUse));
        assertTrue(howUse.isFinishing());
    }
}
