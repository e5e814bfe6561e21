/*
 * Shows a banner in a caller-supplied container, trying AppLovin MAX first; when that load fails,
 * it loads a MoPub banner that MoPubBannerListener later puts into the same container. It also
 * holds, in static fields, the AppLovin interstitial shared with HomeActivity and
 * ApplovinAdListener and the latest AppLovin banner view.
 */
package app.ads;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.mopub.mobileads.MoPubView;
import com.sinhala.voice.typing.keyboard.R;

public class BannerAds {

  /**
   * Created and loaded in HomeActivity.showInterstitial and reloaded by
   * ApplovinAdListener.onAdHidden; it stays null until showInterstitial first runs without a ready
   * AppLovin ad.
   */
  public static MaxInterstitialAd interstitialAd;
  /**
   * Replaced on every showBanner call, so it refers only to the most recent AppLovin banner.
   */
  public static MaxAdView bannerView;

  @SuppressLint("ResourceAsColor")
  public static void showBanner(Activity activity, ViewGroup container) {
    container.setVisibility(View.VISIBLE);
    bannerView = new MaxAdView("YOUR_APPLOVIN_BANNER_AD_UNIT_ID", activity);
    int width = ViewGroup.LayoutParams.MATCH_PARENT;
    // Height is the banner_height dimension resource converted to pixels, and width fills the
    // container.
    int height = activity.getResources().getDimensionPixelSize(R.dimen.banner_height);
    bannerView.setLayoutParams(new FrameLayout.LayoutParams(width, height));
    bannerView.setBackgroundColor(Color.TRANSPARENT);
    container.addView(bannerView);
    bannerView.loadAd();
    bannerView.setListener(new MaxAdViewAdListener() {
      @Override
      public void onAdLoaded(MaxAd ad) {
        Log.e("ApplovinBanner", "ADS BANNER onAdLoadFailed" + ad);
      }

      @Override
      public void onAdDisplayed(MaxAd ad) {

      }

      @Override
      public void onAdHidden(MaxAd ad) {
        Log.e("ApplovinBanner", "ADS BANNER onAdDisplayFailed" + ad.getAdUnitId() + " :: " + ad.getFormat());

      }

      @Override
      public void onAdClicked(MaxAd ad) {

      }

      @Override
      public void onAdLoadFailed(String adUnitId, MaxError error) {
        Log.e("ApplovinBanner",
            "ADS BANNER onAdLoadFailed" + error.getMessage() + " :: " + error.getCode());
        // Fall back to a MoPub banner when AppLovin has nothing to show
        MoPubView bannerView = new MoPubView(activity);
        bannerView.setAdUnitId("YOUR_MOPUB_BANNER_AD_UNIT_ID");
        bannerView.setAdSize(MoPubView.MoPubAdSize.HEIGHT_50);
        bannerView.setBannerAdListener(new MoPubBannerListener(container));
        bannerView.loadAd();
      }

      @Override
      public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        Log.e("ApplovinBanner",
            "ADS BANNER onAdDisplayFailed" + error.getMessage() + " :: " + error.getCode());

      }

      @Override
      public void onAdExpanded(MaxAd ad) {

      }

      @Override
      public void onAdCollapsed(MaxAd ad) {
        Log.e("ApplovinBanner", "ADS BANNER onAdCollapsed" + ad);

      }
    });
  }

}
