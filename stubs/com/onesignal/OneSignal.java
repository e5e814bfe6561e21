package com.onesignal;

import android.content.Context;

/**
 * Stand-in for the OneSignal 3 push SDK (com.onesignal.OneSignal), which can't be had here. The
 * builder takes the settings the app passes; init() registers nothing and no notification is ever
 * received.
 */
public class OneSignal {

  public static Builder startInit(Context context) {
    return new Builder();
  }

  public enum OSInFocusDisplayOption {
    None, InAppAlert, Notification
  }

  public static class Builder {
    public Builder inFocusDisplaying(OSInFocusDisplayOption displayOption) {
      return this;
    }

    public Builder unsubscribeWhenNotificationsAreDisabled(boolean unsubscribe) {
      return this;
    }

    public void init() {
    }
  }
}
