/*
 * Screen for trying out the keyboard: a fullscreen layout with the shared HomeActivity header
 * titled "Test My Keyboard" and a banner ad, where back returns the user to MainActvity.
 */
package com.zendavik.ini_sinhala_sinhalakeyboard.ini_activity;

import android.os.Bundle;
import android.view.WindowManager;

import com.sinhala.voice.typing.keyboard.R;

import app.ads.BannerAds;
import app.home.HomeActivity;

public class TestActivity extends HomeActivity
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_test);
        bindViews();
        // titleView is static on HomeActivity, so the text is set on whichever view it currently
        // holds.
        HomeActivity.titleView.setText("Test My Keyboard");

        BannerAds.showBanner(this, findViewById(R.id.adView));

    }

    @Override
    public void onBackPressed()
    {
        openActivity(MainActvity.class);
        // Unlike StepActivity, back also finishes this screen so it is not left on the stack.
        finish();
    }

    @Override
    public void onDestroy()
    {
        // The native ad is destroyed whether or not a network is available.
        if (nativeAd != null)
        {
            nativeAd.destroy();
            nativeAd = null;
        }
        super.onDestroy();
    }
}
