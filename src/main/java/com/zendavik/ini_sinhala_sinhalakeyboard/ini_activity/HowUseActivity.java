/*
 * Shows a setup guide as swipeable pages built from the four step images, with a page indicator, a
 * setup button and a back button, and moves the pages forward on a timer. onCreate gives the
 * ViewPager a StepPagerAdapter and resets the static stepCount and pageIndex. It then starts a
 * Timer that runs ScrollTimerTask, which is handed a main-thread Handler and an AutoScrollTask.
 * StepPageChangeListener is given this activity for manual swipes.
 */
package com.zendavik.ini_sinhala_sinhalakeyboard.ini_activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.rd.PageIndicatorView;
import com.sinhala.voice.typing.keyboard.R;

import app.ui.gallery.StepPagerAdapter;
import app.activity.listeners.AutoScrollTask;
import app.activity.listeners.HowUseBackClickListener;
import app.activity.listeners.HowUseStepClickListener;
import app.activity.listeners.ScrollTimerTask;
import app.keyboard.ui.listeners.StepPageChangeListener;

import java.util.Timer;

public class HowUseActivity extends AppCompatActivity {

    public ViewPager viewPager;
    public PageIndicatorView pageIndicator;

    public StepPagerAdapter stepAdapter;
    /**
     * Page order follows this array. Its length becomes stepCount in onCreate.
     */
    public int[] stepImages = {
            R.drawable.step1,
            R.drawable.step2,
            R.drawable.step3,
            R.drawable.step4

    };


    public TextView titleView;

    /**
     * These fields are static, so every instance shares them. onCreate sets stepCount to 4 and
     * pageIndex to 0 on each visit.
     */
    public static int stepCount = 0;
    public static int pageIndex = 0;
    public static Timer swipeTimer;

    @Override
    public void onBackPressed() {
        // Opens MainActvity with the extra "back" set to "true".
        Intent intent = new Intent(this, MainActvity.class);
        intent.putExtra("back", "true");
        startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The full-screen flags are set before setContentView, so the layout is shown without the
        // status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_how_to_use);
        pageIndicator = findViewById(R.id.pageIndicatorView);
        SplashActivity.launchOrigin = "main_act";
        viewPager = findViewById(R.id.viewPager_step);

        // The adapter is built from the same array whose length is stored as stepCount, so both
        // give the same page count.
        stepAdapter = new StepPagerAdapter(this, stepImages);
        viewPager.setAdapter(stepAdapter);


        findViewById(R.id.bt_setup).setOnClickListener(new HowUseStepClickListener(this));
        stepCount = stepImages.length;
        pageIndex = 0;

        final android.os.Handler handler = new android.os.Handler();

        final AutoScrollTask autoScrollTask = new AutoScrollTask(this);
        // An earlier visit's timer is cancelled, so one timer moves the shared pageIndex.
        if (swipeTimer != null) swipeTimer.cancel();
        swipeTimer = new Timer();
        // Runs the task every 1000 ms, starting after 1000 ms, on the Timer's own thread. A
        // Handler created on the main thread is passed in with the update task.
        swipeTimer.schedule(new ScrollTimerTask(this, handler, autoScrollTask), 1000, 1000);

        viewPager.setOnPageChangeListener(new StepPageChangeListener(this));


        titleView = findViewById(R.id.tv_title);
        titleView.setText("Let's Setup");

        findViewById(R.id.iv_back).setOnClickListener(new HowUseBackClickListener(this));

    }

    @Override
    public void onDestroy() {
        // The timer would go on scrolling this gone screen and holding it.
        swipeTimer.cancel();
        super.onDestroy();
    }



}
