package com.ironsource.mediationsdk;

import android.app.Activity;

import com.ironsource.mediationsdk.sdk.InterstitialListener;

/**
 * Stand-in for the ironSource SDK entry point (com.ironsource.mediationsdk.IronSource), which
 * can't be had here. It serves no ads: onPause does nothing and the interstitial listener is only
 * kept.
 */
public class IronSource {

  private static InterstitialListener interstitialListener;

  public static void onPause(Activity activity) {
  }

  public static void setInterstitialListener(InterstitialListener listener) {
    interstitialListener = listener;
  }
}
