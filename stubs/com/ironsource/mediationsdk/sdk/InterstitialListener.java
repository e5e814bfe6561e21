package com.ironsource.mediationsdk.sdk;

/**
 * Stand-in for ironSource's interstitial listener
 * (com.ironsource.mediationsdk.sdk.InterstitialListener), which can't be had here. The stand-in
 * SDK never calls it, so it declares no callbacks.
 */
public interface InterstitialListener {
}
