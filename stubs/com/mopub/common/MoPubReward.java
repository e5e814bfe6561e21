package com.mopub.common;

/**
 * Stand-in for MoPub's reward (com.mopub.common.MoPubReward), which can't be had here. The
 * stand-in SDK never completes a rewarded video, so it never creates one; a test may.
 */
public class MoPubReward {
}
