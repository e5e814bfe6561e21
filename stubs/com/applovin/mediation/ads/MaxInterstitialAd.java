package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAdListener;

/**
 * Stand-in for AppLovin MAX's interstitial (com.applovin.mediation.ads.MaxInterstitialAd), which
 * can't be had here. loadAd() answers "no fill" through the listener set at that time on the main
 * looper; isReady() stays false and showAd() shows nothing.
 */
public class MaxInterstitialAd {

  private final String adUnitId;
  private MaxAdListener listener;

  public MaxInterstitialAd(String adUnitId, Activity activity) {
    this.adUnitId = adUnitId;
  }

  public void setListener(MaxAdListener listener) {
    this.listener = listener;
  }

  public void loadAd() {
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override
      public void run() {
        if (listener != null) {
          listener.onAdLoadFailed(adUnitId, new NoFillError());
        }
      }
    });
  }

  public boolean isReady() {
    return false;
  }

  public void showAd() {
  }
}
