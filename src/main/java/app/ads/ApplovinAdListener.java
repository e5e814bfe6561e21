/*
 * Listener for an AppLovin MAX interstitial that logs each callback under the tag "Applovin" at
 * error level. HomeActivity.showInterstitial attaches it to BannerAds.interstitialAd, and when
 * that ad is closed it requests the next ad on the same shared instance instead of creating a new
 * object.
 */
package app.ads;

import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

public class ApplovinAdListener implements MaxAdListener {
  @Override
  public void onAdLoaded(MaxAd ad) {
    Log.e("Applovin",
        "ADS SID LOADED");
  }

  @Override
  public void onAdDisplayed(MaxAd ad) {
    Log.e("Applovin",
        "ADS SID onAdDisplayed");
  }

  @Override
  public void onAdHidden(MaxAd ad) {
    // Preload the next interstitial once the current one is closed
    BannerAds.interstitialAd.loadAd();
    Log.e("Applovin",
        "ADS SID onAdHidden");
  }

  @Override
  public void onAdClicked(MaxAd ad) {
    Log.e("Applovin",
        "ADS SID onAdClicked");
  }

  @Override
  public void onAdLoadFailed(String adUnitId, MaxError error) {
    // The code and message come from the MaxError; adUnitId is not part of the log line.
    Log.e("Applovin",
        "ADS SID onAdLoadFailed" + error.getCode() + " :: " + error.getMessage());
  }

  @Override
  public void onAdDisplayFailed(MaxAd ad, MaxError error) {
    Log.e("Applovin", "ADS SID onAdDisplayFailed" + error.getMessage() + " :: " + error.getCode());
  }
}
