package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network's banner sizes (com.facebook.ads.AdSize), which can't be
 * had here.
 */
public class AdSize {

  public static final AdSize BANNER_HEIGHT_50 = new AdSize();

  private AdSize() {
  }
}
