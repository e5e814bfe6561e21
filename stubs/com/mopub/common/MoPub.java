package com.mopub.common;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the MoPub SDK entry point (com.mopub.common.MoPub), which can't be had here.
 * Initialization always finishes (the listener is called on the main looper); the lifecycle
 * calls do nothing.
 */
public class MoPub {

  public static void initializeSdk(Context context, SdkConfiguration configuration,
      final SdkInitializationListener listener) {
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override
      public void run() {
        if (listener != null) {
          listener.onInitializationFinished();
        }
      }
    });
  }

  public static void onPause(Activity activity) {
  }

  public static void onStop(Activity activity) {
  }

  public static void onResume(Activity activity) {
  }
}
