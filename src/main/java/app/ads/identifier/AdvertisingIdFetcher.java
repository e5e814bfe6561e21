package app.ads.identifier;

import android.content.Context;
import android.text.TextUtils;

import com.ironsource.environment.g_2;

public final class AdvertisingIdFetcher implements Runnable {
  public com.ironsource.environment.b.a callback;
  public Context context;

  public AdvertisingIdFetcher(com.ironsource.environment.b.a callback, Context context) {
    this.callback = callback;
    this.context = context;
  }

  @Override
  public final void run() {
    try {
      com.ironsource.environment.b.a callback = this.callback;
      Context context = this.context;
      if (context != null) {
        try {
          String[] idInfo = g_2.a(context);
          String advertisingId = idInfo[0];
          // Anything but "true" (case-insensitive), including null, gives false.
          Boolean limitAdTracking = Boolean.valueOf(idInfo[1]);
          // An empty id reports nothing, not even the tracking flag.
          if (!TextUtils.isEmpty(advertisingId)) {
            callback.a("gaid", advertisingId);
            callback.a("lat", limitAdTracking);
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    // Reached on every path, including failures, so this is always reset.
    this.callback.b.set(false);
  }
}
