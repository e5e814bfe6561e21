package com.mopub.mobileads;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for MoPub's rewarded videos (com.mopub.mobileads.MoPubRewardedVideos), which can't be
 * had here. A load answers NO_FILL, and showing answers VIDEO_NOT_AVAILABLE, through the listener
 * registered by the time the main looper runs it. No video ever completes, so nothing here grants
 * a reward.
 */
public class MoPubRewardedVideos {

  private static MoPubRewardedVideoListener listener;

  public static void setRewardedVideoListener(MoPubRewardedVideoListener rewardedVideoListener) {
    listener = rewardedVideoListener;
  }

  public static void loadRewardedVideo(final String adUnitId, Object... mediationSettings) {
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override
      public void run() {
        if (listener != null) {
          listener.onRewardedVideoLoadFailure(adUnitId, MoPubErrorCode.NO_FILL);
        }
      }
    });
  }

  public static void showRewardedVideo(final String adUnitId) {
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override
      public void run() {
        if (listener != null) {
          listener.onRewardedVideoPlaybackError(adUnitId, MoPubErrorCode.VIDEO_NOT_AVAILABLE);
        }
      }
    });
  }
}
