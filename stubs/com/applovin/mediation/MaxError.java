package com.applovin.mediation;

/**
 * Stand-in for AppLovin MAX's error (com.applovin.mediation.MaxError), which can't be had here.
 * The stand-in ads report code 204, "No Fill".
 */
public interface MaxError {
  int getCode();

  String getMessage();
}
