package com.mopub.nativeads;

/**
 * Stand-in for MoPub's native ad loader (com.mopub.nativeads.MoPubNative), which can't be had
 * here. Nothing in the app creates one; destroy() does nothing.
 */
public class MoPubNative {
  public void destroy() {
  }
}
