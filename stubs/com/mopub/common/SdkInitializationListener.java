package com.mopub.common;

/**
 * Stand-in for MoPub's initialization listener (com.mopub.common.SdkInitializationListener),
 * which can't be had here.
 */
public interface SdkInitializationListener {
  void onInitializationFinished();
}
