package com.ironsource.environment;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Part of the ironSource stand-in (the SDK can't be had here): receives the device values a
 * fetch reports ("gaid", "lat"); inProgress is true while a fetch runs.
 */
public class AdvertisingIdCallback {

  public final AtomicBoolean inProgress = new AtomicBoolean();
  public final Map<String, Object> values = new HashMap<>();

  public void put(String key, Object value) {
    values.put(key, value);
  }
}
