package com.applovin.mediation.ads;

import com.applovin.mediation.MaxError;

/**
 * Part of the AppLovin MAX stand-in: the "no fill" error every stand-in load reports (code 204).
 */
class NoFillError implements MaxError {
  @Override
  public int getCode() {
    return 204;
  }

  @Override
  public String getMessage() {
    return "No Fill";
  }
}
