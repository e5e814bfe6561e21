/*
 * Splash screen that starts the Google Mobile Ads, MoPub and AppLovin SDKs, then decides where the
 * user goes next. onCreate records a static launch marker that StepActivity reads later, picks a
 * target screen from whether this keyboard is the system default, and checks connectivity. When
 * online it loads an AppLovin interstitial and arms a 15-second fallback to StepActivity. When
 * offline it hands navigation to a SplashNavigateTask after 3 seconds. Back presses open
 * AdActivity instead of closing the screen, and destroying this activity also finishes the rest of
 * its task affinity.
 */
package com.zendavik.ini_sinhala_sinhalakeyboard.ini_activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.zendavik.ini_sinhala_emoji_maker.activity.EmojiCreationActivity;
import com.zendavik.ini_sinhala_reminder.ReminderActivity;
import com.zendavik.ini_sinhala_speechtotext.ui.SpeechToTextActivity;
import com.zendavik.ini_sinhala_translate.ConversationActivity;
import com.zendavik.ini_sinhala_translate.TranslationActivity;
import com.zendavik.init_exitpage.ui.ads.AdActivity;
import com.ironsource.mediationsdk.IronSource;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.logging.MoPubLog;
import com.sinhala.voice.typing.keyboard.R;

import app.activity.listeners.AppLovinAdListener;
import app.activity.listeners.SplashNavigateTask;
import app.ads.ApplovinAdListener;
import app.ads.BannerAds;
import app.ads.MoPubSdkInitListener;

import java.util.HashMap;
import java.util.Map;

public class SplashActivity extends AppCompatActivity {

    public String logTag = "SPLASHACTIVITY";


    /**
     * Static so other activities can see how the app was entered; onCreate sets it to
     * "splash_act", and StepActivity.refreshSetupState only forwards to MainActvity when it holds
     * that value.
     */
    public static String launchOrigin;

    /**
     * Interstitial this screen loads when a network is present; it is separate from the static
     * BannerAds.interstitialAd created once AppLovin finishes initializing.
     */
    public MaxInterstitialAd interstitialAd;

    /**
     * Runs the 15-second fallback navigation; it is only created on the connected path, so it
     * stays null when offline.
     */
    public Handler delayHandler;

    public Intent launchIntent;

    /**
     * Feature key that resolveLaunchIntent matches regardless of case; onCreate overwrites it with
     * the "keyboard_view_to_click" extra, which is null when that extra is absent.
     */
    public String keyboardViewToClick = "";

    /**
     * Set to true by onUserLeaveHint when the user leaves through Home or a similar action;
     * nothing here resets it.
     */
    public boolean userLeftHint = false;


    /**
     * True only when the default input method id is this app's keyboard: it contains both
     * "zendavik" and "ini_sinhala_sinhalakeyboard", as StepActivity checks.
     */
    public boolean isDefaultKeyboardSelected(){
        String defaultMethod = Settings.Secure.getString(getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
        if (defaultMethod.contains("zendavik") && defaultMethod.contains("ini_sinhala_sinhalakeyboard")) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Stores the next screen in launchIntent. When this keyboard is the default, the feature key
     * picks a tool screen (for example, "Translator" matches "translator" and yields
     * TranslationActivity), and any unmatched key falls back to MainActvity; otherwise the setup
     * flow in StepActivity is chosen.
     */
    public void resolveLaunchIntent(){
        if (isDefaultKeyboardSelected()){
            try{
                if (keyboardViewToClick.equalsIgnoreCase("emoji_creator")){
                    launchIntent = new Intent(SplashActivity.this, EmojiCreationActivity.class);
                }else if (keyboardViewToClick.equalsIgnoreCase("translator")){
                    launchIntent = new Intent(SplashActivity.this, TranslationActivity.class);
                }else if (keyboardViewToClick.equalsIgnoreCase("speech_to_text")){
                    launchIntent = new Intent(SplashActivity.this, SpeechToTextActivity.class);
                }else if (keyboardViewToClick.equalsIgnoreCase("conversation")){
                    launchIntent = new Intent(SplashActivity.this, ConversationActivity.class);
                }else if (keyboardViewToClick.equalsIgnoreCase("reminder_activity")){
                    launchIntent = new Intent(SplashActivity.this, ReminderActivity.class);
                }else{
                    launchIntent = new Intent(SplashActivity.this, MainActvity.class);
                }
            }catch (Exception e){
                e.printStackTrace();
                launchIntent = new Intent(SplashActivity.this, MainActvity.class);
            }
        }else{
            launchIntent = new Intent(SplashActivity.this, StepActivity.class);
        }
    }

    @Override
    public void onBackPressed() {

        // Back does not call super, so the splash stays open and AdActivity is launched over it.
        startActivity(new Intent(SplashActivity.this, AdActivity.class));

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);


        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            // The completion callback is empty, so nothing here waits for Mobile Ads to be ready.
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });


        Map<String, String> customData = new HashMap<String, String>();
        customData.put("<custom-adapter-class-data-key>", "<custom-adapter-class-data-value>");

        SdkConfiguration.Builder configBuilder = new SdkConfiguration.Builder("YOUR_MOPUB_AD_UNIT_ID")
                .withMediationSettings()
                .withLogLevel(MoPubLog.LogLevel.DEBUG)
                .withLegitimateInterestAllowed(false);

        MoPubSdkInitListener listener = new MoPubSdkInitListener();
        // Initialize the MoPub SDK.
        MoPub.initializeSdk(this, configBuilder.build(), listener);

        // Set before initializeSdk so the MAX mediation provider is in place when the SDK starts.
        AppLovinSdk.getInstance(this).setMediationProvider("max");

        AppLovinSdk.initializeSdk(this, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration)
            {
                // Runs once the SDK reports ready. The interstitial is kept in a static BannerAds
                // field that outlives this activity, and its listener comes from app.ads rather
                // than the one this screen uses below.
                BannerAds.interstitialAd = new MaxInterstitialAd( "YOUR_MAX_INTERSTITIAL_AD_UNIT_ID", SplashActivity.this );
                BannerAds.interstitialAd.setListener( new ApplovinAdListener() );
                BannerAds.interstitialAd.loadAd();
                // AppLovin SDK is initialized, start loading ads
            }
        });


        resolveLaunchIntent();

        // Marks that the app came in through the splash; StepActivity.refreshSetupState checks
        // this value before forwarding to MainActvity.
        launchOrigin = "splash_act";
        keyboardViewToClick = getIntent().getStringExtra("keyboard_view_to_click");


        ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, so the null check treats
        // that case as offline.
        boolean isConnected = networkInfo != null && networkInfo.isConnected();

        if (isConnected) {
            interstitialAd = new MaxInterstitialAd( "YOUR_MAX_INTERSTITIAL_AD_UNIT_ID" ,this);
            interstitialAd.setListener(new AppLovinAdListener(this));
            interstitialAd.loadAd();


            delayHandler = new Handler();
            // Fallback: after 15000 ms it logs that the ad did not load, opens StepActivity
            // directly rather than launchIntent, and finishes the splash.
            delayHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Log.e(logTag, "Ad Not Loaded");
                    startActivity(new Intent(SplashActivity.this, StepActivity.class));
                    finish();
                }
            }, 15000);
        } else {



            // Offline there is no ad to wait for, so navigation is handed to SplashNavigateTask
            // after a shorter 3000 ms delay.
            new Handler().postDelayed(new SplashNavigateTask(this), 3000);
        }

    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onPause() {
        // Whenever the activity is no longer in focus, IronSource's onPause is called.
        IronSource.onPause(this);
        // Clears the IronSource interstitial listener so no callbacks reach this screen while it
        // is paused; super.onPause runs last.
        IronSource.setInterstitialListener(null);

        super.onPause();
    }

    @Override
    public void onDestroy() {
        // finishAffinity also finishes the activities below this one in the task that share its
        // affinity, not just the splash.
        finishAffinity();

        super.onDestroy();
    }


    @Override
    public void onUserLeaveHint() {

        // Logs the flag before it is set, so the first leave logs false.
        Log.e("splash", "userLeavehint :: "+userLeftHint);

        userLeftHint = true;
        super.onUserLeaveHint();
    }
}
