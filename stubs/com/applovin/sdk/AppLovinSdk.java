package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the AppLovin SDK entry point (com.applovin.sdk.AppLovinSdk), which can't be had
 * here. Initialization always succeeds: the listener is called on the main looper. Ads loaded
 * afterwards never fill.
 */
public class AppLovinSdk {

  private static AppLovinSdk instance;

  private String mediationProvider;

  public static synchronized AppLovinSdk getInstance(Context context) {
    if (instance == null) {
      instance = new AppLovinSdk();
    }
    return instance;
  }

  public void setMediationProvider(String mediationProvider) {
    this.mediationProvider = mediationProvider;
  }

  public static void initializeSdk(Context context, final SdkInitializationListener listener) {
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override
      public void run() {
        if (listener != null) {
          listener.onSdkInitialized(new AppLovinSdkConfiguration());
        }
      }
    });
  }

  public interface SdkInitializationListener {
    void onSdkInitialized(AppLovinSdkConfiguration configuration);
  }
}
