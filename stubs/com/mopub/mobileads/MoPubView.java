package com.mopub.mobileads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

/**
 * Stand-in for MoPub's banner view (com.mopub.mobileads.MoPubView), which can't be had here. A
 * plain, empty view; loadAd() answers NO_FILL through the banner listener on the main looper.
 */
public class MoPubView extends FrameLayout {

  private BannerAdListener bannerAdListener;

  public MoPubView(Context context) {
    super(context);
  }

  public void setAdUnitId(String adUnitId) {
  }

  public void setAdSize(MoPubAdSize adSize) {
  }

  public void setBannerAdListener(BannerAdListener listener) {
    this.bannerAdListener = listener;
  }

  public void loadAd() {
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override
      public void run() {
        if (bannerAdListener != null) {
          bannerAdListener.onBannerFailed(MoPubView.this, MoPubErrorCode.NO_FILL);
        }
      }
    });
  }

  public enum MoPubAdSize {
    HEIGHT_50
  }

  public interface BannerAdListener {
    void onBannerLoaded(MoPubView banner);

    void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode);

    void onBannerClicked(MoPubView banner);

    void onBannerExpanded(MoPubView banner);

    void onBannerCollapsed(MoPubView banner);
  }
}
