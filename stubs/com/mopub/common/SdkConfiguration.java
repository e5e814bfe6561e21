package com.mopub.common;

import com.mopub.common.logging.MoPubLog;

/**
 * Stand-in for MoPub's SDK configuration (com.mopub.common.SdkConfiguration), which can't be had
 * here. The builder takes the settings the app passes; the stand-in SDK reads none of them.
 */
public class SdkConfiguration {

  public static class Builder {
    public Builder(String adUnitId) {
    }

    public Builder withMediationSettings(Object... mediationSettings) {
      return this;
    }

    public Builder withLogLevel(MoPubLog.LogLevel logLevel) {
      return this;
    }

    public Builder withLegitimateInterestAllowed(boolean allowed) {
      return this;
    }

    public SdkConfiguration build() {
      return new SdkConfiguration();
    }
  }
}
