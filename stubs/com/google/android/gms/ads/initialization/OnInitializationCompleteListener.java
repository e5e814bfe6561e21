package com.google.android.gms.ads.initialization;

/**
 * Stand-in for Google Mobile Ads' initialization listener
 * (com.google.android.gms.ads.initialization.OnInitializationCompleteListener), which can't be
 * had here.
 */
public interface OnInitializationCompleteListener {
  void onInitializationComplete(InitializationStatus initializationStatus);
}
