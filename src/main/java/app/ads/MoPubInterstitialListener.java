/*
 * Keeps the shared MoPub interstitial in MoPubInterstitialHolder current. A loaded ad fills an
 * empty holder, and a dismissed one is replaced by a new interstitial for the same activity with a
 * new listener, so the load-show-reload cycle repeats after each show. Failures are only logged.
 */
package app.ads;

import android.app.Activity;
import android.util.Log;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

public class MoPubInterstitialListener implements MoPubInterstitial.InterstitialAdListener {
    public final Activity activity;

    public MoPubInterstitialListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialLoaded(MoPubInterstitial interstitial) {
        // Keep the loaded interstitial only if none is held yet
        if (MoPubInterstitialHolder.interstitial == null) {
            MoPubInterstitialHolder.interstitial = interstitial;
        }

    }

    @Override
    public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
        Log.e("mopub", "  moPubInterstitial : onInterstitialFailed" + errorCode);

    }

    @Override
    public void onInterstitialShown(MoPubInterstitial interstitial) {
    }

    @Override
    public void onInterstitialClicked(MoPubInterstitial interstitial) {
    }

    @Override
    public void onInterstitialDismissed(MoPubInterstitial interstitial) {
        // Load a fresh interstitial for the next show
        MoPubInterstitialHolder.interstitial = new MoPubInterstitial(activity, "YOUR_MOPUB_INTERSTITIAL_AD_UNIT_ID");
        MoPubInterstitialHolder.interstitial.load();
        MoPubInterstitialHolder.interstitial.setInterstitialAdListener(new MoPubInterstitialListener(activity));
    }
}
