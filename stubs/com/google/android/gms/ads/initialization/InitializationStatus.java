package com.google.android.gms.ads.initialization;

/**
 * Stand-in for Google Mobile Ads' initialization status
 * (com.google.android.gms.ads.initialization.InitializationStatus), which can't be had here. It
 * holds no adapter states.
 */
public interface InitializationStatus {
}
