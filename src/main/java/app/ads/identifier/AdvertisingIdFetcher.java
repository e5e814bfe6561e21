/*
 * Reads the device's advertising ID and limit-ad-tracking flag through DeviceStatus, stores them
 * in the shared callback under "gaid" and "lat", and then clears the callback's inProgress flag,
 * even when the lookup throws an exception.
 */
package app.ads.identifier;

import android.content.Context;
import android.text.TextUtils;

import com.ironsource.environment.AdvertisingIdCallback;
import com.ironsource.environment.DeviceStatus;

public final class AdvertisingIdFetcher implements Runnable {
  public AdvertisingIdCallback callback;
  public Context context;

  public AdvertisingIdFetcher(AdvertisingIdCallback callback, Context context) {
    this.callback = callback;
    this.context = context;
  }

  @Override
  public final void run() {
    try {
      if (context != null) {
        try {
          String[] idInfo = DeviceStatus.getAdvertisingIdInfo(context);
          // Index 0 holds the ID; index 1 is parsed by Boolean.valueOf, so only "true" (any case)
          // gives true, and any other text or null gives false.
          String advertisingId = idInfo[0];
          Boolean limitAdTracking = Boolean.valueOf(idInfo[1]);
          // A null or empty ID leaves the callback unchanged, so neither key is written.
          if (!TextUtils.isEmpty(advertisingId)) {
            callback.put("gaid", advertisingId);
            callback.put("lat", limitAdTracking);
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    this.callback.inProgress.set(false);
  }
}
