package com.applovin.mediation;

/**
 * Stand-in for AppLovin MAX's loaded ad (com.applovin.mediation.MaxAd), which can't be had here.
 * The stand-in never fills, so no MaxAd is ever handed out by it.
 */
public interface MaxAd {
  String getAdUnitId();

  String getFormat();
}
