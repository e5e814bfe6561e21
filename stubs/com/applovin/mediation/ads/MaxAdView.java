package com.applovin.mediation.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAdViewAdListener;

/**
 * Stand-in for AppLovin MAX's banner view (com.applovin.mediation.ads.MaxAdView), which can't be
 * had here. A plain, empty view; loadAd() answers "no fill" through the listener set by the time
 * the main looper runs it.
 */
public class MaxAdView extends FrameLayout {

  private final String adUnitId;
  private MaxAdViewAdListener listener;

  public MaxAdView(String adUnitId, Context context) {
    super(context);
    this.adUnitId = adUnitId;
  }

  public void setListener(MaxAdViewAdListener listener) {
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
}
