package com.applovin.mediation;

/**
 * Stand-in for AppLovin MAX's ad listener (com.applovin.mediation.MaxAdListener), which can't be
 * had here. The stand-in ads only ever call onAdLoadFailed.
 */
public interface MaxAdListener {
  void onAdLoaded(MaxAd ad);

  void onAdDisplayed(MaxAd ad);

  void onAdHidden(MaxAd ad);

  void onAdClicked(MaxAd ad);

  void onAdLoadFailed(String adUnitId, MaxError error);

  void onAdDisplayFailed(MaxAd ad, MaxError error);
}
