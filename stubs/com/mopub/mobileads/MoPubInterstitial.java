package com.mopub.mobileads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for MoPub's interstitial (com.mopub.mobileads.MoPubInterstitial), which can't be had
 * here. load() answers NO_FILL through the listener set by the time the main looper runs it;
 * isReady() stays false and show() shows nothing.
 */
public class MoPubInterstitial {

  private final String adUnitId;
  private InterstitialAdListener listener;

  public MoPubInterstitial(Activity activity, String adUnitId) {
    this.adUnitId = adUnitId;
  }

  public void setInterstitialAdListener(InterstitialAdListener listener) {
    this.listener = listener;
  }

  public void load() {
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override
      public void run() {
        if (listener != null) {
          listener.onInterstitialFailed(MoPubInterstitial.this, MoPubErrorCode.NO_FILL);
        }
      }
    });
  }

  public boolean isReady() {
    return false;
  }

  public boolean show() {
    return false;
  }

  public void destroy() {
    listener = null;
  }

  public interface InterstitialAdListener {
    void onInterstitialLoaded(MoPubInterstitial interstitial);

    void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode);

    void onInterstitialShown(MoPubInterstitial interstitial);

    void onInterstitialClicked(MoPubInterstitial interstitial);

    void onInterstitialDismissed(MoPubInterstitial interstitial);
  }
}
