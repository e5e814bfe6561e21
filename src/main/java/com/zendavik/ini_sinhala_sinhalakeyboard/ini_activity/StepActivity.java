/*
 * Keyboard setup screen that walks the user through enabling this input method and then selecting
 * it as the default. refreshSetupState reads the enabled list from InputMethodManager and the
 * default from secure settings, then shows the matching step views and animations. Once both steps
 * are done and SplashActivity.launchOrigin is "splash_act", it leaves for MainActvity with an
 * interstitial. It runs on creation and on every window focus change, so returning from the system
 * picker or from settings updates the screen. Click listeners for the picker, the permission
 * button and the skip link are separate classes that receive this activity.
 */
package com.zendavik.ini_sinhala_sinhalakeyboard.ini_activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.sinhala.voice.typing.keyboard.R;

import app.activity.listeners.InputMethodPickerClickListener;
import app.activity.listeners.PermissionRequestClickListener;
import app.activity.listeners.StepToMainClickListener;
import app.ads.BannerAds;
import app.home.HomeActivity;

public class StepActivity extends HomeActivity
{

    public ImageView enableKeyboardIcon, stepDoneIcon;
    public Animation zoomInAnimation, stopAnimation;
    public TextView configureImesButton, setupInputLangView;
    public View unfollowView, followView;
    /**
     * Request code 100, the only code onRequestPermissionsResult accepts.
     */
    public int permissionRequestCode = 100;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        switch (requestCode)
        {
            case 100:
                // The first grant result is read, or -1 when the array is empty, as happens when a
                // request is interrupted; any other request code throws IllegalStateException.
                int grantResult = grantResults.length > 0 ? grantResults[0] : -1;
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + requestCode);
        }
    }

    @Override
    public void onBackPressed()
    {
        // Back goes to MainActvity through HomeActivity.openActivity instead of returning to the
        // previous screen.
        openActivity(MainActvity.class);
    }

    @Override
    @SuppressLint("NewApi")
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, otherwise Android throws; the
        // fullscreen flag then hides the status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_step);
        Log.w("sbg", "Step");

        // zoomInAnimation highlights the step the user should do next, and stopAnimation is played
        // on the configure button once that step is no longer current.
        this.zoomInAnimation = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.zoom_in);
        this.stopAnimation = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.stop_anim);
        this.enableKeyboardIcon = findViewById(R.id.iv_enable_keyboard);
        this.stepDoneIcon = findViewById(R.id.iv_step_done2);
        this.unfollowView = findViewById(R.id.unfollow);
        this.followView = findViewById(R.id.follow);
        this.configureImesButton = findViewById(R.id.configure_imes_setup_btn);
        this.setupInputLangView = findViewById(R.id.setup_input_lang);
        this.setupInputLangView.setEnabled(true);
        this.setupInputLangView.setOnClickListener(new InputMethodPickerClickListener(this));
        this.configureImesButton.setOnClickListener(new PermissionRequestClickListener(this));
        // Sets the initial step state after the views above are found, since refreshSetupState
        // changes their visibility and animations.
        this.refreshSetupState();
        this.findViewById(R.id.tv_skip).setOnClickListener(new StepToMainClickListener(this));

        BannerAds.showBanner(this, findViewById(R.id.adView));



    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    // Updates the setup steps from the enabled and the default input methods,
    // and moves on to the main screen once the keyboard is selected.
    public final void refreshSetupState() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The enabled list is matched on its toString text, so both fragments only need to appear
        // somewhere in it; for example, one entry containing
        // "com.zendavik.ini_sinhala_sinhalakeyboard" satisfies both checks.
        String enabledMethods = imm.getEnabledInputMethodList().toString();
        if (enabledMethods.contains("zendavik") && enabledMethods.contains("ini_sinhala_sinhalakeyboard"))
        {
            // Step one is done: the follow view replaces the unfollow view and the enable icon is
            // shown.
            this.followView.setVisibility(View.VISIBLE);
            this.unfollowView.setVisibility(View.GONE);
            this.enableKeyboardIcon.setVisibility(View.VISIBLE);
            String defaultMethod = Settings.Secure.getString(getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
            if (defaultMethod.contains("ini_sinhala_sinhalakeyboard") && defaultMethod.contains("zendavik"))
            {
                this.stepDoneIcon.setVisibility(View.VISIBLE);
                // Only a launch that came through SplashActivity forwards to MainActvity;
                // finishing afterwards keeps this step screen off the back stack.
                if (this.stepDoneIcon.getVisibility() == View.VISIBLE && SplashActivity.launchOrigin.equals("splash_act"))
                {
                    startActivity(new Intent(this, MainActvity.class));
                    showInterstitial(this);
                    finish();
                }
                return;
            }
            // The keyboard is enabled but not yet the default, so the language setup view is
            // animated as the next step.
            this.setupInputLangView.startAnimation(this.zoomInAnimation);
            this.configureImesButton.startAnimation(this.stopAnimation);
            return;
        }
        // The keyboard is not enabled yet, so the configure button is animated as the first step.
        this.configureImesButton.startAnimation(this.zoomInAnimation);
    }

    @Override
    public void onWindowFocusChanged(boolean focus)
    {
        // Runs both when the window gains focus and when it loses it, so closing the system
        // input-method picker or returning from settings refreshes the steps.
        this.refreshSetupState();
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void onPause()
    {
        super.onPause();
    }
}
