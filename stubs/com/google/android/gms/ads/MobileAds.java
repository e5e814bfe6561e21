package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Stand-in for Google Mobile Ads (com.google.android.gms.ads.MobileAds), which can't be had here.
 * Initialization completes on the main looper with an empty status; no ad is ever served.
 */
public class MobileAds {

  public static void initialize(Context context, final OnInitializationCompleteListener listener) {
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override
      public void run() {
        if (listener != null) {
          listener.onInitializationComplete(new InitializationStatus() {});
        }
      }
    });
  }
}
