package com.facebook.ads;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Facebook Audience Network's settings (com.facebook.ads.AdSettings), which can't be
 * had here. Test device hashes are only kept.
 */
public class AdSettings {

  private static final List<String> testDevices = new ArrayList<>();

  public static void addTestDevice(String deviceIdHash) {
    testDevices.add(deviceIdHash);
  }
}
