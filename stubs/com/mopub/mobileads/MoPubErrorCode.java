package com.mopub.mobileads;

/**
 * Stand-in for MoPub's error codes (com.mopub.mobileads.MoPubErrorCode), which can't be had here.
 * The stand-in ads report NO_FILL on load and VIDEO_NOT_AVAILABLE on showing an unloaded video.
 */
public enum MoPubErrorCode {
  NO_FILL, VIDEO_NOT_AVAILABLE
}
