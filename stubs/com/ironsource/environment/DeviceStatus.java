package com.ironsource.environment;

import android.content.Context;

/**
 * Stand-in for ironSource's device status helper (com.ironsource.environment.DeviceStatus), which
 * can't be had here. There is no advertising-id provider: the id is empty and ad tracking is
 * limited.
 */
public class DeviceStatus {

  /** Returns {advertising id, "true"/"false" for limit ad tracking}. */
  public static String[] getAdvertisingIdInfo(Context context) {
    return new String[] {"", "true"};
  }
}
