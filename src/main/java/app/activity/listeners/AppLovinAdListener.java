package app.activity.listeners;

import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.zendavik.ini_sinhala_sinhalakeyboard.ini_activity.SplashActivity;

/**
 * Interstitial callbacks for SplashActivity. A loaded ad is shown only if userLeftHint is not set.
 */
public class AppLovinAdListener implements MaxAdListener {
    public final SplashActivity activity;

    public AppLovinAdListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        Log.e("Applovin", "ADS SID LOADED");

        // Interstitial ad is ready to be shown. interstitialAd.isReady() will now return 'true'

        if (!activity.userLeftHint && activity.interstitialAd.isReady()) {
            // The launch intent is resolved before the ad shows. When userLeftHint is set, neither
            // step happens.
            activity.resolveLaunchIntent();
            activity.interstitialAd.showAd();
        }
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        Log.e("Applovin", "ADS SID onAdLoadFailed" + error.getCode() + " :: " + error.getMessage());
        // A failed load still resolves the launch intent, the same step the loaded path takes,
        // and opens it at once in place of the pending 15 s fallback.
        activity.resolveLaunchIntent();
        activity.delayHandler.removeCallbacksAndMessages(null);
        activity.startActivity(activity.launchIntent);
        activity.finish();
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        // Only logs. The loaded path already resolved the launch intent before showAd.
        Log.e("Applovin", "ADS SID onAdDisplayFailed" + error.getMessage() + " :: " + error.getCode());
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        Log.e("Applovin", "ADS SID onAdDisplayed");
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        Log.e("Applovin", "ADS SID onAdClicked");
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        // Interstitial Ad is hidden. Pre-load the next ad
        activity.interstitialAd.loadAd();
        Log.e("Applovin", "ADS SID onAdHidden");
    }

}
