package com.applovin.sdk;

/**
 * Stand-in for AppLovin's SDK configuration (com.applovin.sdk.AppLovinSdkConfiguration), which
 * can't be had here. Handed to the initialization listener; it holds nothing.
 */
public class AppLovinSdkConfiguration {
}
